/*
 * Loads the game's content from classpath text resources, and saves or restores the player by Java
 * object serialization in a folder under the user's home directory. inicializarCosas fills
 * GestorMapas with maps first, then doors, objects, NPCs and enemies, reading '#'-separated fields
 * line by line and skipping lines that start with '--'. gestionFicheros must run before
 * comprobarPartidaGuardada so that the folder and an empty player file exist, and an empty file
 * reads as no saved game. Maps must already be loaded when a player is read, because leerJugador
 * looks up the player's map.
 */
package code.Gestores;

import code.entorno.Mapa;
import code.entorno.Puerta;
import code.seres.Enemigos;
import code.seres.Jugador;
import code.seres.NPC;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Objects;

/**
 * A shared instance comes from getInstancia, but the constructor is also public, and each new
 * object builds its own path list.
 */
public class GestorFicheros {

    //////ATRIBUTOS//////

    // Singleton
    private static GestorFicheros miGestor;

    // RUTAS DE ACCESO:
    private static final Path DIRECTORIO_GUARDADO =
            Paths.get(System.getProperty("user.home"), "Documents", "JuegoIxionGuardado", "Info_Partida"); // Directorio de la partida guardada dentro de la carpeta del usuario
    private static final String NOMBRE_JUGADOR_OBJ = "Datos_Jugador.obj"; // Fichero con el jugador guardado

    // DATOS DE RUTAS:
    private ArrayList<File> lInfo; // 0: directorio de guardado, 1: fichero del jugador

    // FICHEROS:
    private FileReader fr;
    /**
     * The stream fields are shared by leerJugador and guardarJugador. Each call opens them and
     * closes them in finally, but does not set them back to null; the setXNull methods below only
     * drop a reference and close nothing.
     */
    private BufferedReader br;
    private FileWriter fw;
    private PrintWriter pw;
    private FileOutputStream fos;
    private ObjectOutputStream oos;
    private FileInputStream fis;
    private ObjectInputStream ois;

    //////CONSTRUCTORES//////

    public GestorFicheros() {
        lInfo = new ArrayList<>();
        // lInfo must exist before this call, which puts the save folder at index 0 and the player
        // file at index 1; gestionFicheros, comprobarPartidaGuardada and guardarJugador all read
        // index 1.
        rellenarListaInfo();
        fr = null;
        br = null;
        fos = null;
        oos = null;
        fis = null;
        ois = null;
        fw = null;
        pw = null;
    }

    //////GETTERS//////

    public ArrayList<File> getLinfo() {
        return lInfo;
    }

    //////METODOS DE INSTACIA SINGLETON//////

    public void setBrNull() {
        br = null;
    }

    public void setFosNull() {
        fos = null;
    }

    public void setOosNull() {
        oos = null;
    }

    public void setFisNull() {
        fis = null;
    }

    public void setOisNull() {
        ois = null;
    }

    public void setPwNull() {
        pw = null;
    }

    public void setFwNull() {
        fw = null;
    }

    //////METODOS SINGLETON//////

    // AUTOMATICOS:
    public static GestorFicheros getInstancia() {
        // Created lazily on the first call; later calls return the same object, so every caller
        // shares the path list and stream fields.
        if (miGestor == null) {
            miGestor = new GestorFicheros();
        }
        return miGestor;
    } // Singleton

    // PREESTABLECIDOS:
    private void rellenarListaInfo() {
        try {
            lInfo.add(DIRECTORIO_GUARDADO.toFile());
            Path jugadorPath = DIRECTORIO_GUARDADO.resolve(NOMBRE_JUGADOR_OBJ);
            // Adding in this order keeps the player file at index 1; resolve only builds the path,
            // and nothing is created on disk here.
            lInfo.add(jugadorPath.toFile());
        } catch (Exception e) {
            System.err.println("Error al construir rutas de guardado: " + e.getMessage());
        }
    } // Preestablecidos

    //////METODOS//////

    // COMUNES:
    public void gestionFicheros() throws IOException {

        // Asegurar que el directorio existe
        if (!Files.exists(DIRECTORIO_GUARDADO)) {
            // createDirectories also makes any missing parent folders, and the call is skipped
            // when the folder already exists.
            Files.createDirectories(DIRECTORIO_GUARDADO);
        }

        // Crear el fichero del jugador si no existe
        if (!lInfo.get(1).exists()) {
            // The new file is empty, so a later leerJugador hits EOFException and returns null
            // instead of a player.
            lInfo.get(1).createNewFile();
        }
    } // Gestion Ficheros

    public Jugador comprobarPartidaGuardada() {

        Jugador jugador = null;

        // Null means no saved game: the file was empty or missing, or it could not be
        // deserialized.
        jugador = leerJugador(lInfo.get(1)); // Como el PJ es el unico que guardamos, solo se le pasa a si el archivo Jugador, solo siendo comprobado

        return jugador;
    } // Comprobar Partida Guardada

    // LECTURA:
    public Jugador leerJugador(File pj) {
        Mapa mapa = null;
        GestorMapas gestorM = GestorMapas.getInstancia();
        Jugador jugador = null;

        try {
            fis = new FileInputStream(pj);
            ois = new ObjectInputStream(fis);

            // The cast needs the file to hold a Jugador written by guardarJugador.
            jugador = (Jugador) ois.readObject();

            // getMapaObjetivo uses index idMapa - 1, so the maps must already be in GestorMapas;
            // mapa stays null only when no player was read.
            mapa = gestorM.getMapaObjetivo(jugador.getIdMapa());
        } catch (FileNotFoundException | ClassNotFoundException e) {
            e.printStackTrace();
        } catch (EOFException ignored) { // El fichero recien creado esta vacio: no hay partida guardada
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing the ObjectInputStream also closes the FileInputStream under it, and closing
            // a FileInputStream a second time does nothing.
            if (ois != null) {
                try {
                    ois.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Runs only when a player was read and their cell holds two entries, meaning the player
        // shares the cell with something else. The final break makes it run at most once, and
        // every move returns at once.
        while (jugador != null && (mapa.getCasilla(jugador.getPosX(), jugador.getPosY()).getlCosas().size() == 2)) { // En caso de que el jugador no existiera no se colocaría en el mapa y se evita el cierre del juego

            // The eight neighbour tests below do not depend on i or j, so they decide on the first
            // pass, and later passes only try the scan test. The scan starts at the player's cell
            // and covers columns from posY onward in each following row: a player at (3, 5) on a
            // 10 by 10 map tries (3, 5) to (3, 9), then (4, 5) to (4, 9), and so on.
            for (int i = jugador.getPosX(); i < mapa.getlCasilla().length; i++) {
                for (int j = jugador.getPosY(); j < mapa.getlCasilla()[i].length; j++) {
                    // Neighbours are tried left, right, up, down, then the four diagonals. A cell
                    // counts as free when it holds one entry and that entry is atravesable.
                    if (mapa.getCasilla(jugador.getPosX() - 1, jugador.getPosY()).getlCosas().size() == 1 && mapa.getCasilla(jugador.getPosX() - 1, jugador.getPosY()).getlCosas().get(0).isAtravesable()) { // Mover Jugador a Izquierda
                        jugador.setPosX(jugador.getPosX() - 1);
                        return jugador;
                    }
                    if (mapa.getCasilla(jugador.getPosX() + 1, jugador.getPosY()).getlCosas().size() == 1 && mapa.getCasilla(jugador.getPosX() + 1, jugador.getPosY()).getlCosas().get(0).isAtravesable()) { // Mover Jugador a Derecha
                        jugador.setPosX(jugador.getPosX() + 1);
                        return jugador;
                    }
                    if (mapa.getCasilla(jugador.getPosX(), jugador.getPosY() - 1).getlCosas().size() == 1 && mapa.getCasilla(jugador.getPosX(), jugador.getPosY() - 1).getlCosas().get(0).isAtravesable()) { // Mover Jugador Arriba
                        jugador.setPosY(jugador.getPosY() - 1);
                        return jugador;
                    }
                    if (mapa.getCasilla(jugador.getPosX(), jugador.getPosY() + 1).getlCosas().size() == 1 && mapa.getCasilla(jugador.getPosX(), jugador.getPosY() + 1).getlCosas().get(0).isAtravesable()) { // Mover Jugador Abajo
                        jugador.setPosY(jugador.getPosY() + 1);
                        return jugador;
                    }
                    if (mapa.getCasilla(jugador.getPosX() - 1, jugador.getPosY() + 1).getlCosas().size() == 1 && mapa.getCasilla(jugador.getPosX() - 1, jugador.getPosY() + 1).getlCosas().get(0).isAtravesable()) { // Mover Jugador Diagonal Abajo-Izquierda
                        jugador.setPosX(jugador.getPosX() - 1);
                        jugador.setPosY(jugador.getPosY() + 1);
                        return jugador;
                    }
                    if (mapa.getCasilla(jugador.getPosX() + 1, jugador.getPosY() + 1).getlCosas().size() == 1 && mapa.getCasilla(jugador.getPosX() + 1, jugador.getPosY() + 1).getlCosas().get(0).isAtravesable()) { // Mover Jugador Diagonal Abajo-Derecha
                        jugador.setPosX(jugador.getPosX() + 1);
                        jugador.setPosY(jugador.getPosY() + 1);
                        return jugador;
                    }
                    if (mapa.getCasilla(jugador.getPosX() - 1, jugador.getPosY() - 1).getlCosas().size() == 1 && mapa.getCasilla(jugador.getPosX() - 1, jugador.getPosY() - 1).getlCosas().get(0).isAtravesable()) { // Mover Jugador Diagonal Arriba-Izquierda
                        jugador.setPosX(jugador.getPosX() - 1);
                        jugador.setPosY(jugador.getPosY() - 1);
                        return jugador;
                    }
                    if (mapa.getCasilla(jugador.getPosX() + 1, jugador.getPosY() - 1).getlCosas().size() == 1 && mapa.getCasilla(jugador.getPosX() + 1, jugador.getPosY() - 1).getlCosas().get(0).isAtravesable()) { // Mover Jugador Diagonal Arriba-Derecha
                        jugador.setPosX(jugador.getPosX() + 1);
                        jugador.setPosY(jugador.getPosY() - 1);
                        return jugador;
                    }
                    // Applies the same free-cell rule as the neighbour tests to the scanned cell
                    // (i, j).
                    if (mapa.getCasilla(i, j).getlCosas().size() == 1 && mapa.getCasilla(i, j).getlCosas().get(0).isAtravesable()) { // Sin vecina libre, la siguiente casilla libre del mapa
                        jugador.setPosX(i);
                        jugador.setPosY(j);
                        return jugador;
                    }
                }
            }
            // Reached when no scanned cell is free, which leaves posX and posY as they were saved.
            break; // Sin casilla libre el jugador se queda donde estaba
        }

        return jugador;
    } // Leer Jugador

    public void inicializarCosas() {
        GestorObjetos gestorO = GestorObjetos.getInstancia();

        // Maps come first because doors, NPCs and enemies fetch their map by id through
        // getMapaObjetivo.
        inicializarMapas();
        inicializarPuertas();
        gestorO.inicializarObjetos();
        inicializarNPC();
        inicializarEnemigos();
    }  // Inicializar Todo Juego

    public void inicializarEnemigos() {
        GestorMapas gestorM = GestorMapas.getInstancia();
        Mapa mapa;
        String linea;
        String[] l;

        try (
                InputStream is = GestorFicheros.class.getResourceAsStream("/Info_Partida/Info_Enemigos.txt"); // Recurso con datos de enemigos
                BufferedReader br = new BufferedReader(new InputStreamReader(Objects.requireNonNull(is)));

        ) {
            // Each non-'--' line has '#' fields: 0 and 1 go to the Enemigos constructor as text, 2
            // to 6 as numbers, 7 and 8 are the x and y of the cell, 9 is the map id and 10 is the
            // 'T' flag. A missing resource makes requireNonNull throw NullPointerException, which
            // the catches here do not handle.
            linea = br.readLine();

            while (linea != null) {
                if (!linea.startsWith("--")) {
                    l = linea.split("#");

                    mapa = gestorM.getMapaObjetivo(Integer.parseInt(l[9]));

                    // Only rows flagged T, in either case, are placed; other rows are read and
                    // skipped.
                    if (l[10].equalsIgnoreCase("T")) {
                        // One entry means only the cell's base content is there; otherwise
                        // borrarCosa(x, y, 1) runs before the same insertion.
                        if (mapa.getCasilla(Integer.parseInt(l[7]), Integer.parseInt(l[8])).getlCosas().size() == 1) {
                            mapa.insertarEntidad(new Enemigos(l[0], l[1], Integer.parseInt(l[2]), Integer.parseInt(l[3]), Integer.parseInt(l[4]), Integer.parseInt(l[5]), Integer.parseInt(l[6]), Integer.parseInt(l[7]), Integer.parseInt(l[8]), Integer.parseInt(l[9]), true));
                        } else {
                            mapa.borrarCosa(Integer.parseInt(l[7]), Integer.parseInt(l[8]), 1);
                            mapa.insertarEntidad(new Enemigos(l[0], l[1], Integer.parseInt(l[2]), Integer.parseInt(l[3]), Integer.parseInt(l[4]), Integer.parseInt(l[5]), Integer.parseInt(l[6]), Integer.parseInt(l[7]), Integer.parseInt(l[8]), Integer.parseInt(l[9]), true));
                        }
                    }
                }
                linea = br.readLine();
            }
        } catch (FileNotFoundException e) {
            System.out.println("ERROR DE LECTURA");
        } catch (IOException e) {
            System.out.println("ERROR DE LECTURA O ESCRITURA");
        }
    } // Inicializar Enemigos

    public void inicializarNPC() {
        GestorMapas gestorM = GestorMapas.getInstancia();
        Mapa mapa;
        String linea;
        String[] l;
        String[] l2;

        try (
                InputStream is = GestorFicheros.class.getResourceAsStream("/Info_Partida/Info_NPC.txt"); // Recurso con datos de NPC
                BufferedReader br = new BufferedReader(new InputStreamReader(Objects.requireNonNull(is)));
        ) {
            // NPC lines use the enemy layout for fields 0 to 10. Field 11 is the dialogue text,
            // and field 12 holds actions joined by '->', which are split into l2 for elegirAccion.
            linea = br.readLine();

            while (linea != null) {
                if (!linea.startsWith("--")) {
                    l = linea.split("#");
                    l2 = l[12].split("->");

                    mapa = gestorM.getMapaObjetivo(Integer.parseInt(l[9]));

                    if (l[10].equalsIgnoreCase("T")) {

                        if (mapa.getCasilla(Integer.parseInt(l[7]), Integer.parseInt(l[8])).getlCosas().size() == 1) {
                            // The NPC is then read back from entry 1 of the cell's list, so the
                            // cell must hold exactly one entry before insertion and
                            // insertarEntidad must add the NPC right after it.
                            mapa.insertarEntidad(new NPC(l[0], l[1], Integer.parseInt(l[2]), Integer.parseInt(l[3]), Integer.parseInt(l[4]), Integer.parseInt(l[5]), Integer.parseInt(l[6]), Integer.parseInt(l[7]), Integer.parseInt(l[8]), Integer.parseInt(l[9]), true));
                            ((NPC) mapa.getCasilla(Integer.parseInt(l[7]), Integer.parseInt(l[8])).getlCosas().get(1)).rellenarDialogo(l[11]);
                            ((NPC) mapa.getCasilla(Integer.parseInt(l[7]), Integer.parseInt(l[8])).getlCosas().get(1)).elegirAccion(l2);
                        } else {
                            mapa.borrarCosa(Integer.parseInt(l[7]), Integer.parseInt(l[8]), 1);
                            mapa.insertarEntidad(new NPC(l[0], l[1], Integer.parseInt(l[2]), Integer.parseInt(l[3]), Integer.parseInt(l[4]), Integer.parseInt(l[5]), Integer.parseInt(l[6]), Integer.parseInt(l[7]), Integer.parseInt(l[8]), Integer.parseInt(l[9]), true));
                            ((NPC) mapa.getCasilla(Integer.parseInt(l[7]), Integer.parseInt(l[8])).getlCosas().get(1)).rellenarDialogo(l[11]);
                            ((NPC) mapa.getCasilla(Integer.parseInt(l[7]), Integer.parseInt(l[8])).getlCosas().get(1)).elegirAccion(l2);
                        }
                    }
                }
                linea = br.readLine();
            }
        } catch (FileNotFoundException e) {
            System.out.println("ERROR DE LECTURA");
        } catch (IOException e) {
            System.out.println("ERROR DE LECTURA O ESCRITURA");
        }
    } // Inicializar NPC

    public void inicializarMapas() {
        GestorMapas gestorM = GestorMapas.getInstancia();
        String linea;
        String[] l;
        String linea2;
        String[] l2;
        boolean cerrarMapa;

        try (
                InputStream is = GestorFicheros.class.getResourceAsStream("/Info_Partida/Info_Mapas.txt"); // Recurso con datos de mapas
                BufferedReader br = new BufferedReader(new InputStreamReader(Objects.requireNonNull(is)));

        ) {
            linea = br.readLine();

            while (linea != null) {
                if (!linea.startsWith("--")) {
                    if (linea.startsWith("->")) {
                        // Header lines start with '->' and supply, through '#' fields 1 to 4, the
                        // arguments of a new Mapa; the lines after a header are its rows of cells.
                        l = linea.split("#");

                        // Maps are appended in file order, and getMapaObjetivo(n) returns the n-th
                        // map appended.
                        gestorM.getlMapas().add(new Mapa(Integer.parseInt(l[2]), Integer.parseInt(l[3]), Integer.parseInt(l[1]), l[4]));

                        linea2 = br.readLine();
                        cerrarMapa = false;

                        // Rellenar Mapa
                        for (int i = 0; i < gestorM.getlMapas().get(gestorM.getlMapas().size() - 1).getlCasilla().length && !cerrarMapa; i++) {
                            // Up to getlCasilla().length row lines are read, one per row index i.
                            // A '--' line still uses up an index, with no rellenarMapa call for
                            // that row.
                            if (!linea2.startsWith("--")) {
                                l2 = linea2.split(" "); // Cada línea es una fila de casillas

                                // Each row line is split on single spaces, and rellenarMapa
                                // receives those tokens, the row count and the row index.
                                gestorM.getlMapas().get(gestorM.getlMapas().size() - 1).rellenarMapa(l2, gestorM.getlMapas().get(gestorM.getlMapas().size() - 1).getlCasilla().length, i);
                            }

                            // A row ending in '$$' stops the fill early. Either way, the line read
                            // after the last row is dropped, because the outer loop then reads a
                            // fresh line.
                            cerrarMapa = linea2.endsWith("$$");

                            linea2 = br.readLine();
                        }
                    }
                }

                linea = br.readLine();
            }
        } catch (IOException e) {
            System.out.println("ERROR DE LECTURA O ESCRITURA");
        }
    } // Inicializar Mapas

    public void inicializarPuertas() {
        GestorMapas gestorM = GestorMapas.getInstancia();
        String linea;
        String[] l;

        try (
                InputStream is = GestorFicheros.class.getResourceAsStream("/Info_Partida/Info_Puertas.txt"); // Recurso con datos de puertas
                BufferedReader br = new BufferedReader(new InputStreamReader(Objects.requireNonNull(is)));

        ) {
            linea = br.readLine();

            while (linea != null) {
                if (!linea.startsWith("--")) {
                    l = linea.split("#");

                    // Field 0 is the map id, and fields 4 and 5 are the cell where the door goes;
                    // all six fields go to the Puerta constructor.
                    gestorM.getMapaObjetivo(Integer.parseInt(l[0])).insertarPuerta(new Puerta(Integer.parseInt(l[0]), Integer.parseInt(l[1]), Integer.parseInt(l[2]), Integer.parseInt(l[3]), Integer.parseInt(l[4]), Integer.parseInt(l[5])), Integer.parseInt(l[4]), Integer.parseInt(l[5]));
                }
                linea = br.readLine();
            }
        } catch (IOException e) {
            System.out.println("ERROR DE LECTURA O ESCRITURA");
        }
    } // Inicializar Puertas

    // ESCRITURA:
    public void finalizarJuego(Jugador pj) {
        // Ending the game only saves the player.
        guardarJugador(pj);
    } // Agrupar Fin de Juego

    public void guardarJugador(Jugador pj) {
        try {
            // FileOutputStream truncates the file, so each save replaces the previous content.
            fos = new FileOutputStream(lInfo.get(1));
            oos = new ObjectOutputStream(fos);

            // writeObject serializes the whole object graph reachable from the player; a
            // non-serializable field throws NotSerializableException, an IOException caught below.
            oos.writeObject(pj);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (oos != null) {
                try {
                    oos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Closing the ObjectOutputStream already flushed its buffer and closed fos, so this
            // second close does nothing.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
    } // Guardar Jugador
}
