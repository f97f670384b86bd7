/*
 * Holds the shared string constants for console output, the battle display, menus, map marks and
 * commands, file markers and item names, all as public static final Strings with no behaviour.
 * Batalla builds its field strip, health line and attack and defence logs from these pieces, and
 * InicioJuego prints the closing banners and uses MARCA_JUGADOR for a new player. Joined text
 * depends on each piece's exact spacing, so editing a value changes every message built from it.
 */
package code.principal;

public class ConstantesTexto 
{
  /**
   * CONSTANTES DE NUMEROS 
   */
  public final static String CERO = "0";
  public final static String UNO = "1";
  public final static String DOS = "2";
  public final static String TRES = "3";
  public final static String CUATRO = "4";
  public final static String CINCO = "5";
  public final static String SEIS = "6";
  public final static String SIETE = "7";
  public final static String OCHO = "8";
  public final static String NUEVE = "9";
  
  
  /**
   * CONSTANTES USADAS EN LOS SYSTEM.OUT.PRINTLN
   */
  public final static String HAS_MUERTO = "\n\n\n\n|---------------------------|\n|         Has muerto        |\n|---------------------------|\n";
  /**
   * Printed by InicioJuego.ejecucion after the loop ends because cerrarJuego is set; HAS_MUERTO
   * above is printed when the loop ends on gameOver instead. Both start with four newlines, and
   * every row of each box is 29 characters wide.
   */
  public final static String VUELVA_PRONTO = "\n\n\n\n|---------------------------|\n|       Vuelva pronto       |\n|---------------------------|\n";
 
  /**
   * CONSTANTES DE ESPACIOS
   */
  public final static String ESPACIO_1 = "\n";
  public final static String ESPACIO_2 = "\n\n";
  public final static String GRAN_ESPACIO = "\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n";
  
  /**
   * CONSTANTES DE PROMPTS DE TEXTO
   */
  public final static String ELECCION = "- Elección: ";
  public final static String BARRA_DIAGONAL = "/";
  public final static String ABRIR_PARENTESIS = "(";
  public final static String CERRAR_PARENTESIS = ")";
  public final static String SIGNO_MAS = "+";
  public final static String SIGNO_MENOS = "-";
  public final static String DOS_PUNTOS = ": ";
  public final static String PARED_MENU = "|";
  public final static String TABULADO = "\t";
  public final static String HUECO_1 = " ";
  public final static String HUECO_2 = "  ";
  public final static String HUECO_3 = "   ";
  public final static String ATK = "ATK";
  public final static String DEF = "DEF";
  public final static String AGL = "AGL";
  public final static String PV = "PV";
  public final static String VACIO = "Vacio";
  
  /**
   * CONSTANTES DE ARCHIVOS
   */
  public final static String SALTAR_LINEA = "--";
  public final static String SEPARAR_ENTRADA = "#";
  /**
   * Holds the same "->" as FLECHA, so any comparison against either one matches the same text.
   */
  public final static String MARCADOR = "->";
  public final static String TRUE = "T";
  public final static String FALSE = "F";
  public final static String ERROR_LECTURA = "ERROR DE LECTURA";
  public final static String ERROR_ESCRITURA = "ERROR DE ESCRITURA";
  public final static String ERROR_LECTURA_O_ESCRITURA = "ERROR DE LECTURA O ESCRITURA";
  public final static String FINALIZADOR = "$$";
  public final static String FLECHA = "->";
  public final static String ERROR_ARMA_NO_ENCONTRADA = "ERROR: No se ha encontrado el arma designada";
 
  /**
   * CONSTANTES DE TIPOS DE ITEM
   */
  public final static String ARM = "ARM";
  public final static String CASC = "CASC";
  public final static String TORS = "TORS";
  public final static String PIER = "PIER";
  
  /**
   * CONSTANTES DE LA INFORMACION JUGADOR
   */
  public final static String SEPARADOR = "-------------------------------------------";
  /**
   * Batalla's constructor builds the field as DISTANCIA_FONDO + player mark + DISTANCIA_CENTRAL +
   * enemy mark + DISTANCIA_FONDO; with marks J and E that gives "____J________E____".
   */
  public final static String DISTANCIA_CENTRAL = "________";
  public final static String DISTANCIA_FONDO ="____";
  /**
   * In generarDatos, a player named Player1 with 12 PV facing Lobo with 8 PV gives "Player1 PV:
   * 12" + ESPACIO_INFO_BATALLA + "Lobo PV: 8".
   */
  public final static String ESPACIO_PV_ESPACIO = " PV: ";
  public final static String ESPACIO_PV = " PV";
  public final static String TURNO = "TURNO: ";
  /**
   * Ten spaces that separate the player's entry from the enemy's in the health line.
   */
  public final static String ESPACIO_INFO_BATALLA = "          ";
  /**
   * atacarGeneral logs enemy name + this + amount + ESPACIO_PV, where the amount is the player's
   * remaining PV whenever the damage is larger than it, e.g. 5 damage against 3 PV logs 3.
   */
  public final static String TE_HA_ATACADO_HAS_PERDIDO = " te ha atacado, has perdido ";
  /**
   * atacarJugador writes a literal "¡" before the player's name and then this, giving for example
   * "¡Player1 ataca! Lobo a perdido 3 PV", with the same cap at the enemy's remaining PV.
   */
  public final static String ATACA_EXCLAMACION = " ataca! ";
  public final static String A_PERDIDO = " a perdido ";
  /**
   * Opening mark that defenderGeneral puts before the enemy's name, followed by
   * AUMENTA_SU_DEFENSA.
   */
  public final static String EXCLAMACION = "¡";
  public final static String AUMENTA_SU_DEFENSA = " aumenta su defensa!";
  public final static String HAS_AUMENTADO_TU_DEFENSA = "Has aumentado tu defensa";
  /**
   * Mark given to the new Jugador that iniciar builds when there is no saved game; it shows up as
   * the player's mark in the battle field strip.
   */
  public final static String MARCA_JUGADOR = "J";
  public final static String INFO_NOMBRE = "|\t";
  public final static String INFO_NIVEL = "|\t- Nivel: ";
  public final static String INFO_PV = "|\t- PV: ";
  public final static String INFO_ATK = "|\t- ATK: ";
  public final static String INFO_DEF = "|\t- DEF: ";
  public final static String INFO_AGL = "|\t- AGL: ";
  
  
  /**
   * CONSTANTES DE SENTIDOS DEL MAPA
   */
  public final static String ABAJO = "ABAJO";
  public final static String ARRIBA = "ARRIBA";
  public final static String DERECHA = "DER";
  public final static String IZQUIERDA = "IZQ";
  
  /**
   * CONSTANTES DE COMANDOS ACCIONES DE MAPA
   */
  public final static String W = "w";
  public final static String S = "s";
  public final static String A = "a";
  public final static String D = "d";
  public final static String C = "c";
  public final static String E = "e";
  public final static String W_MAYUS = "W";
  public final static String S_MAYUS = "S";
  public final static String A_MAYUS = "A";
  public final static String D_MAYUS = "D";
  
  /**
   * CONSTANTES DE MENU DEL JUGADOR
   */
  public final static String INVENTARIO = "|         Inventario        "; 
  public final static String EQUIPAMIENTO = "|        Equipamiento       ";
  public final static String EQUIPAMIENTO_2 = "Equipamiento";
  public final static String CONSUMIBLES = "Consumibles"; 
  public final static String VOLVER = "Volver";
  public final static String VOLVER_AL_JUEGO = "Volver al juego";
  public final static String SEPARADOR_MENU = "|---------------------------";
  /**
   * Each option sits on its own line starting with a bar and a tab, and there is no trailing
   * newline after the last option.
   */
  public final static String DESCRIPCION_MENU= 			"|\t1- Info jugador\n"
  										                +"|\t2- Inventario\n"
  										                +"|\t3- Volver al juego\n"
  										                +"|\t4- Cerrar juego";
  public final static String DESCRIPCION_INVENTARIO =	 "|\t1- Equipamiento\n"
  										                +"|\t2- Objetos\n"
  										                +"|\t3- Volver\n"
  										                +"|\t4- Volver al juego"; 
  public final static String EQUIPAMIENTO_CASCO = "Cabeza";
  public final static String EQUIPAMIENTO_CORAZA = "Torso";
  public final static String EQUIPAMIENTO_PIERNAS = "Piernas";
  public final static String EQUIPAMIENTO_ARMA = "Arma";
  public final static String DESCRIPCION_EQUIPAMIENTO = "|\t1- Cambiar Equipamiento\n"
														+	"|\t2- Volver";
  public final static String PULSAR_INTRO = "(Pulsa intro para continuar)";										                
  public final static String NO_HAY_PIEZAS_DE_ARMADURA = "No hay piezas de armaduras";
  										
  /**
   * CONSTANTES DE COMBATE:
   */ 								                
   public final static String ACCION = "- Acción: ";
   /**
    * The two battle options shown after ACCION, numbered 1 and 2.
    */
   public final static String ACCION_ATK = "\t1- Atacar";
   public final static String ACCION_DEF = "\t2- Defender";
   public final static String DARITEM = "DARITEM";
   
   /**
    * CONSTANTES DE CREACION DE MAPA
    */
   public final static String MARCA_CAMINO = " ";
   public final static String LA_CASILLA_ESTA_LLENA = "La casilla está llena";
   public final static String MARCA_LIMITE = "▓";
   
   
   
   
   /**
    * NOMBRE DE ITEMS PARA DAR POR COMANDO
    */
   public final static String ESPADA_DE_HIERRO = "Espada de hierro";
   public final static String ESPADA_DE_ACERO = "Espada de Acero";
   public final static String CASCO_DE_HIERRO = "Casco de hierro";
   public final static String ARMADURA_DE_HIERRO = "Armadura de hierro";
   public final static String GREBAS_DE_HIERRO = "Grebas de hierro";
  }
