package code.Items;

import code.principal.Cosas;

/**
 * Todo objeto que se puede llevar en el inventario; en el mapa se puede atravesar y el jugador lo recoge al pisarlo
 */
public abstract class Objeto extends Cosas {
    private String nombre;

    public Objeto(String marca, String grafico, String nombre) {
        super(marca, grafico, true);
        this.nombre = nombre;
    }

    public String getNombre() {
        return nombre;
    }

    @Override
    public void interaccionJugador() {

    }
}
