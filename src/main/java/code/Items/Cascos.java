/*
 * Helmet armour piece with an empty graphic path, printed as one line with its name, PV, DEF and
 * AGL, numbered from 1.
 */
package code.Items;

public class Cascos extends Armadura {


    public Cascos(String marca, String nombre, int pv, int def, int agl) {
        super(marca, "", nombre, pv, def, agl);
    }

    @Override
    public void mostrarInfoArmadura(int pos) {
        pos++;
        System.out.println("|\t" + pos + "- " + getNombre() + "   PV: " + getPv() + "   DEF: " + getDef() + "   AGL: " + getAgl());
    }
}
