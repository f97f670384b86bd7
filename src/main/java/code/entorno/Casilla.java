/*
 * One map square, held as a stack of Cosas layers. Index 0 is the terrain created from the
 * constructor's type code, and later entries are stacked on top by the map. The last entry is the
 * visible top layer, and insCosa caps the stack at four.
 */
package code.entorno;

import code.principal.Cosas;

import java.util.ArrayList;

public class Casilla {
    private ArrayList<Cosas> lCosas;



    public Casilla(int tipo, Mapa mapa) {
        lCosas = new ArrayList<>();

        // Codes 0, 1 and 2 seed floor, wall and boundary, and any other code leaves the square
        // with no layers.
        switch (tipo){
            case 0:
                sueloCasilla();
                break;
            case 1:
                muroCasilla();
                break;
            case 2:
                limiteCasilla();
                break;
            default:
                break;
        }
    }

    public ArrayList<Cosas> getlCosas() {
        return lCosas;
    }

    public void setlCosas(ArrayList<Cosas> lEntidades) {
        this.lCosas = lEntidades;
    }

    //Cuando se crea una casilla con 0 crea un suelo
    public void sueloCasilla(){
        lCosas.add(new Camino());
    }

    //Cuando se crea una casilla con 2 crea un limite
    public void limiteCasilla(){
        lCosas.add(new Limite());
    }
    // Cuando se crea una casilla con 1 crea un muro
    public void muroCasilla(){
        lCosas.add(new Muro());
    }




    //capacidad de selección de las capas oscilará desde el suelo hasta las entidades, los objetos y la capa del player.
    public void insCosa(Cosas e){
        if(lCosas.size() != 4){
            lCosas.add(e);
        }else{
            System.out.println("La casilla está llena");
        }


    }

    public int selecionarCosa(){
        // Index of the top layer, or -1 when the square is empty.
        int n = lCosas.size() - 1;

        return n;
    }

}
