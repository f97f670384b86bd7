/*
 * Walkable floor tile shown as a blank space; player interaction does nothing.
 */
package code.entorno;

import code.principal.Cosas;

public class Camino extends Cosas{

    public Camino() {
        super(" ", "/images/suelo.png", true);
    }

    @Override
    public void interaccionJugador() {

    }
}
