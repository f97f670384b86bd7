/*
 * Keeps the shared, ordered list of maps and finds maps, and the player, within it. Map id n is
 * stored at list index n - 1, so lookups by id depend on the order in which maps were added.
 */
package code.Gestores;

import code.entorno.Mapa;
import code.seres.Jugador;

import java.util.ArrayList;

public class GestorMapas {

    //////ATRIBUTOS//////

    // Singleton
    private static GestorMapas gestorM;

    // Mapas
    private ArrayList<Mapa> lMapas;

    // Mas
    private boolean updateMapa;

    //////CONSTRUCTORES//////

    public GestorMapas() {
        lMapas = new ArrayList<>();
    }

    //////GETTERS//////

    public ArrayList<Mapa> getlMapas() {
        return lMapas;
    }
    ////////////////

    public boolean getUpdateMapa() {
        return updateMapa;
    }

    //////SETTERS//////

    public void setlMapas(ArrayList<Mapa> lMapas) {
        this.lMapas = lMapas;
    }
    ////////////////

    private void setUpdateMapa(boolean updateMapa) {
        this.updateMapa = updateMapa;
    }

    //////METODOS SINGLETON//////

    public static GestorMapas getInstancia() {
        if (gestorM == null) {
            gestorM = new GestorMapas();
        }
        return gestorM;
    } // Singleton

    //////METODOS//////

    // PREESTABLECIDOS:
    public Mapa getMapaObjetivo(int idMapaObjetivo) {
        // Ids start at 1, so id 1 gives index 0; an id of 0 or one above the list size throws
        // IndexOutOfBoundsException.
        return lMapas.get(idMapaObjetivo - 1);
    } // Seleccionar el mapa donde estas

    public void insertarEntidad(Jugador pj) {
        int idMapaObjetivo = pj.getIdMapa();

        // Places the player on the map named by their idMapa.
        lMapas.get(idMapaObjetivo - 1).insertarEntidad(pj);
    } // Insertar Entidad

    // COMUNES:
    public Jugador buscarJugador() {
        GestorMapas gestorM = GestorMapas.getInstancia();
        boolean esJugador = false;

        // Scans maps by id from 1, then rows and columns, and returns the first cell whose
        // selecionarCosa index points at a Jugador. A negative index skips the cell, and the
        // method returns null if no player is found.
        for (int mapa = 1; mapa <= gestorM.getlMapas().size(); mapa++) {
            for (int i = 0; i < getMapaObjetivo(mapa).getlCasilla().length; i++) {
                for (int j = 0; j < getMapaObjetivo(mapa).getlCasilla()[i].length; j++) {
                    int n = getMapaObjetivo(mapa).getlCasilla()[i][j].selecionarCosa();
                    esJugador = n >= 0 && (getMapaObjetivo(mapa).getlCasilla()[i][j].getlCosas().get(n)) instanceof Jugador;
                    if (esJugador) {
                        return (Jugador) getMapaObjetivo(mapa).getlCasilla()[i][j].getlCosas().get(n);
                    }
                }
            }
        }

        return null;
    } // Buscar Jugador en Mapa
}
