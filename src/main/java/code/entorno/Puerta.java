/*
 * Walkable door tile with a blank mark, linking two maps by ids. Each door knows its own map, its
 * destination map, its own id (idPuertaOrigen), the id of its paired door on the other side
 * (idPuertaDestino) and its grid position. trasladarJugador uses that pairing to move the player.
 * It finds the paired door on the destination map, builds a new Jugador next to it, removes the
 * old player and inserts the new one, then returns it for the caller to use.
 */
package code.entorno;

import code.Gestores.GestorMapas;
import code.principal.Cosas;
import code.seres.Jugador;

public class Puerta extends Cosas {
    private int idMapaDestino;
    private int idMapa;
    /**
     * Id of this door, matched against other doors' idPuertaDestino.
     */
    private int idPuertaOrigen;
    /**
     * Id of the door this one leads to, found on map idMapaDestino.
     */
    private int idPuertaDestino;
    /**
     * Row and column of this door, used as the arrival point when another door leads here.
     */
    private int posX;
    private int posY;



    public Puerta(int idMapa, int idMapaDestino, int idPuertaOrigen, int idPuertaDestino, int posX, int posY) {
        super(" ", "/images/puerta.png", true);
        this.idMapa = idMapa;
        this.idMapaDestino = idMapaDestino;
        this.idPuertaOrigen = idPuertaOrigen;
        this.idPuertaDestino = idPuertaDestino;
        this.posX = posX;
        this.posY = posY;
    }

    public int getIdMapaDestino() {
        return idMapaDestino;
    }

    public int getIdMapa() {
        return idMapa;
    }


    public int getIdPuertaOrigen() {
        return idPuertaOrigen;
    }

    public int getIdPuertaDestino() {
        return idPuertaDestino;
    }

    public int getPosX() {
        return posX;
    }

    public int getPosY() {
        return posY;
    }

    public void setIdMapaDestino(int idMapaDestino) {
        this.idMapaDestino = idMapaDestino;
    }

    public void setIdMapa(int idMapa) {
        this.idMapa = idMapa;
    }

    public void setIdPuertaOrigen(int idPuertaOrigen) {
        this.idPuertaOrigen = idPuertaOrigen;
    }

    public void setIdPuertaDestino(int idPuertaDestino) {
        this.idPuertaDestino = idPuertaDestino;
    }

    public void setPosX(int posX) {
        this.posX = posX;
    }

    public void setPosY(int posY) {
        this.posY = posY;
    }

    @Override
    public void interaccionJugador() {

    }

    /**
     * Requires a door on the destination map whose idPuertaOrigen equals idPuertaDestino, because
     * puertaDestino is used right after the search. If several doors match, the last one wins.
     */
    public Jugador trasladarJugador(Jugador jugador){
        GestorMapas gestorM = GestorMapas.getInstancia();
        Puerta puertaDestino = null;

        // Copies the player's figures into a new Jugador and hands it the inventory lists and the
        // four equipped pieces, so the caller must keep the returned object rather than the
        // original.
        Jugador pj = new Jugador(jugador.getMarca(), jugador.getNombre(),jugador.getPv(), jugador.getAtk(),jugador.getDef(), jugador.getAgl(),jugador.getExp(),jugador.getPosX(),jugador.getPosY(), jugador.getIdMapa(), jugador.isVivo(), jugador.getNivel());
        pj.getlObjetos().clear();
        pj.getlObjetos().addAll(jugador.getlObjetos());
        pj.setArmaEquipada(jugador.getArmaEquipada());
        pj.setCascoEquipado(jugador.getCascoEquipado());
        pj.setTorsoEquipado(jugador.getTorsoEquipado());
        pj.setPiernasEquipadas(jugador.getPiernasEquipadas());
        for (int i = 0; i < gestorM.getMapaObjetivo(idMapaDestino).getPuertasEnEjecucion().size(); i++){
            if (gestorM.getMapaObjetivo(idMapaDestino).getPuertasEnEjecucion().get(i).getIdPuertaOrigen() == idPuertaDestino){
                puertaDestino = gestorM.getMapaObjetivo(idMapaDestino).getPuertasEnEjecucion().get(i);
            }
        }

        // The player starts on the door's square and is then stepped one square inward from the
        // edge the door sits on. On a 7x8 map, a door at (6,2) puts the player at (5,2), and a
        // door at (3,7) puts it at (3,6).
        pj.setPosX(puertaDestino.getPosX());
        pj.setPosY(puertaDestino.getPosY());
        if (puertaDestino.getPosX()==0) {
            pj.setPosX(puertaDestino.getPosX() + 1);
            pj.setPosY(puertaDestino.getPosY());
        }

        else if (puertaDestino.getPosX()==gestorM.getMapaObjetivo(idMapaDestino).getlCasilla().length - 1) {
            pj.setPosX(puertaDestino.getPosX() - 1);
            pj.setPosY(puertaDestino.getPosY());
        }

        System.out.println(puertaDestino.getPosY());
        System.out.println(gestorM.getMapaObjetivo(idMapaDestino).getlCasilla()[1].length - 1);

        // The column check runs second and resets the row to the door's row, so on a corner door
        // only the column step applies. The map width is read from row 1 of the destination grid.
        if (puertaDestino.getPosY()==0) {
            pj.setPosX(puertaDestino.getPosX());
            pj.setPosY(puertaDestino.getPosY() + 1);
        }

        else if (puertaDestino.getPosY()==gestorM.getMapaObjetivo(idMapaDestino).getlCasilla()[1].length - 1) {
            pj.setPosX(puertaDestino.getPosX());
            pj.setPosY(puertaDestino.getPosY() - 1);
        }
        // Removes layer 1 of the player's old square, where the player stands on the door.
        gestorM.getMapaObjetivo(jugador.getIdMapa()).borrarCosa(jugador.getPosX(),jugador.getPosY(), 1);
        // The map id comes from the destination door itself, and the copy is then inserted at its
        // new row and column.
        pj.setIdMapa(puertaDestino.getIdMapa());
        gestorM.getMapaObjetivo(pj.getIdMapa()).insertarEntidad(pj);

        return pj;
    }

}
