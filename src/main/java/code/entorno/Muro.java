/*
 * Non-walkable wall tile, drawn with the same ▓ mark and image as the boundary; interaction does
 * nothing.
 */
package code.entorno;

import code.principal.Cosas;

public class Muro extends Cosas {


        public Muro() {
            super("▓", "/images/arbol.png", false);
        }

        @Override
        public void interaccionJugador() {

   }
}
