/*
 * Weapon item: an Objeto whose graphic path is always empty, holding a damage value and a type
 * string, and able to print itself as a numbered menu line.
 */
package code.Items;

public class Armas extends Objeto{

    private int dmg;
    private String tipo;

    public Armas(String marca, String nombre, int dmg, String tipo) {
        super(marca, "", nombre);
        this.dmg = dmg;
        this.tipo = tipo;
    }

    public int getDmg() {
        return dmg;
    }

    public String getTipo() {
        return tipo;
    }

    public void setDmg(int dmg) {
        this.dmg = dmg;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public void mostrarArmas(int pos) {

        // Shown numbering starts at 1, so index 0 prints as "1- " and only the local copy of pos
        // changes.
        pos++;
        System.out.println("|\t" + pos + "- " + getNombre() + "   ATK: " + getDmg());
    }
}
