/*
 * Abstract base for creatures placed on a map: it holds a name, combat stats, experience, grid
 * position, map id and an alive flag, and forwards marca, grafico and atravesable to Cosas.
 * Subclasses such as Enemigos supply fixed values for some of these. Every setter writes its field
 * directly without checks, and implementing Serializable marks the object as savable.
 */
package code.seres;

import code.principal.Cosas;

import java.io.Serializable;

public abstract class Entidades extends Cosas implements Serializable {
    private String nombre;
    private int pv;
    private int atk;
    private int def;
    private int agl;
    private int exp;
    private int posY;
    private int posX;
    private int idMapa;
    /**
     * Stored independently of pv: setPv never changes it, so it can disagree with entidadViva.
     */
    private boolean vivo;

    public Entidades(String marca, String grafico, String nombre, boolean atravesable, int pv, int atk, int def, int agl, int exp, int posX, int posY, int idMapa, boolean vivo) {
        super(marca, grafico, atravesable);
        this.nombre = nombre;
        this.pv = pv;
        this.atk = atk;
        this.def = def;
        this.agl = agl;
        this.exp = exp;
        this.posX = posX;
        this.posY = posY;
        this.idMapa = idMapa;
        this.vivo = vivo;
    }


    public String getNombre() {
        return nombre;
    }

    public int getPv() {
        return pv;
    }

    public int getAtk() {
        return atk;
    }

    public int getDef() {
        return def;
    }

    public int getAgl() {
        return agl;
    }

    public int getExp() {
        return exp;
    }

    public int getPosX() {
        return posX;
    }

    public int getPosY() {
        return posY;
    }

    public int getIdMapa() {
        return idMapa;
    }

    public boolean isVivo() {
        return vivo;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    /**
     * Stores the value as given with no clamping, so damage may push pv to zero or below.
     */
    public void setPv(int pv) {
        this.pv = pv;
    }

    public void setAtk(int atk) {
        this.atk = atk;
    }

    public void setDef(int def) {
        this.def = def;
    }

    public void setAgl(int agl) {
        this.agl = agl;
    }

    public void setExp(int exp) {
        this.exp = exp;
    }

    public void setPosX(int posX) {
        this.posX = posX;
    }

    public void setPosY(int posY) {
        this.posY = posY;
    }

    public void setIdMapa(int idMapa) {
        this.idMapa = idMapa;
    }

    public void setVivo(boolean vivo) {
        this.vivo = vivo;
    }

    /**
     * Derives life from hit points alone and ignores vivo: pv 1 counts as alive, while 0 or -3
     * does not.
     */
    public boolean entidadViva() {
        return pv > 0;
    }

}
