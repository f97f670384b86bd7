package code.principal;

import java.io.Serializable;

/**
 * Todo lo que está presente en un mapa, debe heredar de esta clase
 *
 */
public abstract class Cosas implements Serializable
{
  private String marca;
  private String grafico;
  private boolean atravesable;
  
  /**
   * @param marca Para el mapa en ASCII
   * @param grafico Identificador del gráfico en el mapa en JavaFX
   * @param atravesable Si true, el jugador puede andar por encima, si false, el jugador no puede atravesarlo
   */
  public Cosas(String marca,String grafico,boolean atravesable)
  {
	this.marca=marca;
	this.grafico=grafico;
	this.atravesable=atravesable;
  }
  public String getMarca() {return this.marca;}
  public boolean isAtravesable() {return this.atravesable;}
  public String getGrafico() {return this.grafico;}
  public void setMarca(String marca){this.marca=marca;}
  public void setAtravesable(boolean atravesable){this.atravesable=atravesable;}
  public void setGrafico(String grafico){this.grafico=grafico;}
  /**
   * MODO DE INTERACCION ENTRE EL JUGADOR Y ELEMENTO AL QUE PUEDE ATRAVESAR
   * 
   */
  public abstract void interaccionJugador();
}
