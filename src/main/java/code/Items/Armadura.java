/*
 * Abstract base for armour pieces. It extends Objeto with three mutable integer stats, PV, DEF and
 * AGL, which are set at construction, and each subclass supplies its own console listing line.
 */
package code.Items;

public abstract class Armadura extends Objeto {
    private int pv;
    private int def;
    private int agl;

    public Armadura(String marca, String grafico, String nombre, int pv, int def, int agl) {
        super(marca, grafico, nombre);
        this.pv = pv;
        this.def = def;
        this.agl = agl;
    }

    public int getPv() {
        return pv;
    }

    public int getDef() {
        return def;
    }

    public int getAgl() {
        return agl;
    }

    public void setPv(int pv) {
        this.pv = pv;
    }

    public void setDef(int def) {
        this.def = def;
    }

    public void setAgl(int agl) {
        this.agl = agl;
    }


    /**
     * Subclasses print one menu line, where pos is the zero-based index and is shown plus one.
     */
    public abstract void mostrarInfoArmadura(int pos);


}
