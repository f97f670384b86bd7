/*
 * Non-walkable boundary tile shown as ▓; player interaction does nothing.
 */
package code.entorno;

import code.principal.Cosas;

public class Limite extends Cosas{


    public Limite() {
        super("▓", "/images/arbol.png", false);
    }

    @Override
    public void interaccionJugador() {

    }
}
