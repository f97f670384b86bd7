/*
 * Holds one game map as a grid of Casilla layer stacks, plus lists of placed objects and doors,
 * and runs the per-step game logic on it. The grid is filled row by row with rellenarMapa and
 * populated through the insert methods. ejecucionMapa then scans every square to start battles,
 * pick up items or travel through doors, and finally redraws the map the player ends up on. Layer
 * positions carry meaning throughout: index 0 is terrain, index 1 an enemy, object or the player,
 * and index 2 the player when something else shares the square. Other maps are reached by id
 * through the GestorMapas singleton.
 */
package code.entorno;

import code.Gestores.GestorMapas;
import code.Items.Objeto;
import code.principal.Batalla;
import code.principal.Cosas;
import code.seres.Enemigos;
import code.seres.Entidades;
import code.seres.Jugador;

import java.util.ArrayList;

public class Mapa {
    private int idMapa;
    /**
     * Indexed [fila][columna], and entities use posX as the row and posY as the column.
     */
    private Casilla[][] lCasilla;
    /**
     * Objects placed through insertarObjeto, tracked alongside their squares.
     */
    private ArrayList<Objeto> objetosEnEjecucion;
    /**
     * Doors of this map; Puerta.trasladarJugador searches this list on the destination map to find
     * the arrival door.
     */
    private ArrayList<Puerta> puertasEnEjecucion;
    private String terreno;
    /**
     * Background image path for battles, chosen from the terrain name.
     */
    private String escenarioBatalla;

    /**
     * Fixed 7x8 grid with id 1, and this constructor does not choose a battle background.
     */
    public Mapa(String terreno) {
        idMapa = 1;
        lCasilla = new Casilla[7][8];
        objetosEnEjecucion = new ArrayList<>();
        puertasEnEjecucion = new ArrayList<>();
        this.terreno = terreno;

    }

    public Mapa(int filas, int columnas, int idMapa, String terreno) {
        this.idMapa = idMapa;
        lCasilla = new Casilla[filas][columnas];
        objetosEnEjecucion = new ArrayList<>();
        puertasEnEjecucion = new ArrayList<>();
        this.terreno = terreno;
        seleccionarEscenarioBatalla(terreno);
    }

    public int getIdMapa() {
        return idMapa;
    }

    public String getEscenarioBatalla() {
        return escenarioBatalla;
    }

    public Casilla[][] getlCasilla() {
        return lCasilla;
    }

    public Casilla getCasilla(int fila, int columna) {
        return lCasilla[fila][columna];
    }

    public ArrayList<Objeto> getObjetosEnEjecucion() {
        return objetosEnEjecucion;
    }

    public ArrayList<Puerta> getPuertasEnEjecucion() {
        return puertasEnEjecucion;
    }

    public void setlCasilla(Casilla[][] lCasilla) {
        this.lCasilla = lCasilla;
    }

    public void setIdMapa(int idMapa) {
        this.idMapa = idMapa;
    }

    /**
     * Only "Bosque" has an image, and any other terrain leaves escenarioBatalla as it was.
     */
    public void seleccionarEscenarioBatalla(String terreno) {
        switch (terreno){
            case "Bosque":
                escenarioBatalla = "/images/Bosque.png";
                break;
        }
    }

    /**
     * Fills row indiceFila from the split codes of one text line: 0 is floor, 1 wall, 7 boundary
     * and 4 a square of type 3. The column count is read from row fila-1, so fila must be at least
     * 1, and rows built by the constructor all share that length.
     */
    public void rellenarMapa(String[] linea, int fila, int indiceFila){
        int f = fila - 1;
        //Se rellena el mapa con las casillas de suelo, obstáculos con colision y limites
        for(int j  = 0; j < lCasilla[f].length; j++){
            if(Integer.parseInt(linea[j]) == 0){
                lCasilla[indiceFila][j] = new Casilla(0, this);
            }
            if(Integer.parseInt(linea[j]) == 1){
                lCasilla[indiceFila][j] = new Casilla(1, this);
            }
            if(Integer.parseInt(linea[j]) == 7){  //Se considera que los límites son los bordes de abajo
                lCasilla[indiceFila][j] = new Casilla(2, this);
            }
            // Casilla has no case for type 3, so this square starts with an empty layer list.
            if(Integer.parseInt(linea[j]) == 4){
                lCasilla[indiceFila][j] = new Casilla(3, this);
            }




        }

    }


    //Recorre el mapa entero
    public boolean ejecucionMapa(){
        // gameOver starts false and is not changed here, so the final redraw always runs and false
        // is returned.
        GestorMapas gestorM = GestorMapas.getInstancia();
        Jugador pj = gestorM.buscarJugador();
        boolean gameOver = false;

        for(int i = 0; i < lCasilla.length; i++){
            for(int j = 0; j < lCasilla[i].length; j++){

                //En caso de que el array de la casilla sea superior a 2 significará que habrá un enemigo o un objeto declarado
                if(lCasilla[i][j].getlCosas().size() == 3){
                    // Three layers means terrain, an enemy or object at 1, and the player at 2.
                    // For an enemy, a Batalla is requested for the player and for layer 1 of the
                    // player's own square, looked up through the player's map id and position. For
                    // an object, the player at layer 2 picks it up and the object leaves the square,
                    // dropping the player to layer 1.
                    if(lCasilla[i][j].getlCosas().get(1) instanceof Enemigos){
                        Batalla.getInstancia(gestorM.buscarJugador(), (Enemigos) gestorM.getMapaObjetivo(gestorM.buscarJugador().getIdMapa()).getCasilla(gestorM.buscarJugador().getPosX(), gestorM.buscarJugador().getPosY()).getlCosas().get(1));

                    } else if (lCasilla[i][j].getlCosas().get(1) instanceof Objeto) {
                        ((Jugador)lCasilla[i][j].getlCosas().get(2)).recogerObjeto((Objeto) lCasilla[i][j].getlCosas().get(1));
                        borrarCosa(i, j, 1);

                    }

                }else if(lCasilla[i][j].getlCosas().size() == 2 && lCasilla[i][j].getlCosas().get(0) instanceof  Puerta){
                    // A door at layer 0 with exactly one thing on it moves the player to another
                    // map, and pj is replaced by the copy the door returns, so the redraw below
                    // shows the destination map.
                    pj = ((Puerta)lCasilla[i][j].getlCosas().get(0)).trasladarJugador(gestorM.buscarJugador());
                }
            }
        }


        if(!gameOver){
            gestorM.getMapaObjetivo(pj.getIdMapa()).mostrarMapa();
        }



        return gameOver;
    }


    public void mostrarMapa(){
        // The blank lines push the previous frame off the console before redrawing.
        System.out.print("\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n");
        for(int i = 0; i < lCasilla.length; i++){
            for(int j = 0; j < lCasilla[i].length; j++){

                // Each square shows the mark of its top layer, or a space when it has none.
                int n = lCasilla[i][j].selecionarCosa();

                if(n >= 0){
                    System.out.print(lCasilla[i][j].getlCosas().get(n).getMarca());
                }else{
                    System.out.print(" ");
                }



                //mostrar límites
                if(i != 0 && i != lCasilla.length - 1) {
                    // On interior rows a ▓ joins this square to its right neighbour when both hold
                    // a Limite at the same layer index, so boundary runs look continuous.
                    // Otherwise a space separates the columns, and nothing is printed after the
                    // last column.
                    if (j + 1 < lCasilla[i].length) {
                        if (n >= 0 && lCasilla[i][j].getlCosas().get(n) instanceof Limite && lCasilla[i][j + 1].getlCosas().get(n) instanceof Limite) {
                            System.out.print("▓");
                        } else {
                            if (j != lCasilla[i].length - 1) {
                                System.out.print(" ");
                            }
                        }

                    }
                }

                else{



                                // The first and last rows print a ▓ between every pair of columns,
                                // drawing solid top and bottom borders; for example, 8 columns get
                                // 7 fillers.
                                if (j != lCasilla[i].length - 1){
                                    System.out.print("▓");
                                }

                    }

                }
            System.out.println();
            }

        }

    /**
     * Places the object on the square's layer stack and records it, and the object is added to the
     * list even when a full square refuses it.
     */
    public void insertarObjeto(Objeto o, int fila, int columna){

        lCasilla[fila][columna].insCosa(o);
        objetosEnEjecucion.add(o);

    }







    public void insertarEntidad(Entidades e){
        // The entity's own posX and posY pick the row and column.
        lCasilla[e.getPosX()][e.getPosY()].insCosa(e);

    }

    public void insertarPuerta(Puerta p, int fila, int columna){
        // Records the door in puertasEnEjecucion so doors on other maps can find it as a
        // destination.
        lCasilla[fila][columna].insCosa(p);
        puertasEnEjecucion.add(p);
    }

    public void movEntidad(int fila, int columna, Entidades e){
        // Appends straight to the list, so the four-layer cap of insCosa is not applied.
        lCasilla[fila][columna].getlCosas().add(e);

    }

    //Comprobación de la casilla
    public boolean casillaAtravesable(int fila, int columna){
        // Walkability is decided by layer 1 when present and by the terrain otherwise, and layers
        // above 1 are ignored. For example, floor with an enemy on it takes the enemy's flag.
        boolean atravesable = false;
        atravesable =  lCasilla[fila][columna].getlCosas().get(0).isAtravesable();
        if(lCasilla[fila][columna].getlCosas().size() > 1){
            atravesable =  lCasilla[fila][columna].getlCosas().get(1).isAtravesable();

        }

        return atravesable;
    }

    //Borrado de la entidad para poder desplazarse a otra casilla
    public void borrarCosa(int fila, int columna, int n){
        // Removing index n shifts the higher layers down; for example, removing a defeated enemy
        // at 1 moves the player from 2 to 1.
        lCasilla[fila][columna].getlCosas().remove(n);
    }


    //Sirve para poder saber en que fila se encuentra el jugador
    public int posicionJugadorX(){
        // Row-major scan for the first square whose top layer is a Jugador. It returns 0 when none
        // is found, which looks the same as a player in row 0.
        boolean esJugador = false;
        for(int i = 0; i < lCasilla.length; i++) {
            for (int j = 0; j < lCasilla[i].length; j++) {
                int n = lCasilla[i][j].selecionarCosa();
                 esJugador = n >= 0 && lCasilla[i][j].getlCosas().get(n) instanceof Jugador;
                if(esJugador){
                    return i;
                }
            }
        }
        return 0;
    }

    //Sirve para poder saber en que columna se encuentra el jugador
    public int posicionJugadorY(){
        // Same scan as posicionJugadorX but returns the column, and each call rescans the whole
        // grid.
        boolean esJugador = false;
        for(int i = 0; i < lCasilla.length; i++) {
            for (int j = 0; j < lCasilla[i].length; j++) {
                int n = lCasilla[i][j].selecionarCosa();
                esJugador = n >= 0 && lCasilla[i][j].getlCosas().get(n) instanceof Jugador;
                if(esJugador){
                    return j;
                }
            }
        }
        return 0;
    }


    public Jugador getJugador() {
        // The player sits at layer 2 when an enemy or an object shares the square, and at layer 1 otherwise.
        int i = posicionJugadorX();
        int j = posicionJugadorY();
        if (lCasilla[i][j].getlCosas().get(1) instanceof  Enemigos || lCasilla[i][j].getlCosas().get(1) instanceof Objeto){
            return (Jugador) lCasilla[i][j].getlCosas().get(2);
        }
        else {
            return (Jugador) lCasilla[i][j].getlCosas().get(1);
        }
    }

    public Jugador getJugadorMuerto() {
        // Reads layer 2 unconditionally, so it expects the enemy to still lie beneath the player.
        int i = posicionJugadorX();
        int j = posicionJugadorY();
        return (Jugador) lCasilla[i][j].getlCosas().get(2);
    }


    public boolean ejecucionBatalla(int fila, int columna) {
        // Returns true when the player lost and false on victory. The player is taken from layer 2
        // and the enemy from layer 1 of the given square.
        boolean vivo = true;
        boolean victoria = false;
        Jugador pj = (Jugador) lCasilla[fila][columna].getlCosas().get(2);
        Enemigos x = (Enemigos) lCasilla[fila][columna].getlCosas().get(1);


        Batalla batalla = Batalla.getInstancia(pj, x);
        int turnoB = batalla.getTurno();

            // Each pass checks hit points first, and the loop ends only when one side is at zero
            // or below. The player is checked first, so if both are down it counts as a defeat.
            while (vivo) {
                if (pj.getPv() <= 0){
                    vivo = false;
                }
                else if (x.getPv() <= 0){
                    vivo = false;
                    victoria = true;
                } else {
                    System.out.print("\n");

                    System.out.println("-------------------------------------------");

                    batalla.mostrarBatalla(pj, x);

                    if (pj.entidadViva()) {
                    }

                    if (x.entidadViva()) {


                        // Waits four seconds before the enemy acts, and an interrupt is rethrown
                        // as an unchecked exception.
                        try {
                            Thread.sleep(4000);
                        } catch (InterruptedException e) {
                            throw new RuntimeException(e);
                        }
                        // The enemy acts using its attack against the player's total defence from
                        // calcularDefTotal and the player's current PV.
                        x.accionesBatalla(x.getAtk(), pj.calcularDefTotal(), pj.getPv(), x.getDef(), batalla, pj);


                    }


                    System.out.println("-------------------------------------------");
                    // The turn counter advances once per round and is stored back on the shared
                    // Batalla.
                    turnoB++;
                    batalla.setTurno(turnoB);
                }




            }

        // The battle is ended before the board changes. On victory the enemy at layer 1 is
        // removed, dropping the player to layer 1, and comprobarNivel then receives the defeated
        // enemy.
        Batalla.acabarBatalla();
        if (victoria){
            borrarCosa(fila, columna, 1);
            pj.comprobarNivel(x);
            return false;
        }
        return true;
    }
}
