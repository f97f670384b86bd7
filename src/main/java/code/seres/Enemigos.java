/*
 * An enemy entity that always uses the same image and passes true for the atravesable flag; on its
 * battle turn it randomly chooses between attacking and defending through the given Batalla.
 */
package code.seres;

import code.principal.Batalla;

import graficos.controladores.Controlador_Batalla;

public class Enemigos extends Entidades {


    public Enemigos(String marca, String nombre, int pv, int atk, int def, int agl, int exp, int posX, int posY, int idMapa, boolean vivo) {
        super(marca, "/images/monstruo1.png", nombre, true, pv, atk, def, agl, exp, posX, posY, idMapa, vivo);
    }

    public void moverEnemigos() {

    }

    @Override
    public void interaccionJugador() {

    }

    public void accionesBatalla(int atk_Atacante, int def_Defensor, int pv_Defensor, int def_Atacante,  Batalla b, Jugador pj) {
        // 70% de probabilidad de atacar, 30% de defender
        int eleccionRandom;
        // Math.random() times 10 lies in [0, 10), so the cast plus one gives an integer from 1 to
        // 10. For example, 0.75 gives 7.5, then 7, then 8, which falls in the defend branch.
        eleccionRandom = (int)(Math.random() * 10) + 1;
        if (eleccionRandom <=7) {
            eleccionRandom = 1;
        } else {
            eleccionRandom = 2;
        }
        System.out.print("\n");
        switch (eleccionRandom) {
            case 1:
                b.atacarGeneral(atk_Atacante, def_Defensor, pv_Defensor, pj, this);
                break;
            case 2:
                Controlador_Batalla.textoDef(this);
                b.defenderGeneral(this);
                break;
        }
    }

}
