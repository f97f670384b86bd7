/*
 * Models the player character: base stats inherited from Entidades, plus a level that indexes two
 * fixed tables for experience thresholds and maximum health, four equipment slots and an inventory
 * of five typed lists. Console menus (menuJugador, mostrarInventario, mostrarEquipamiento,
 * cambiarEquipamiento) read choices through leerInt and move between screens by calling one
 * another, and the pieces chosen there feed the calcular* totals. acciones turns a key into an
 * action: movement keys go through mover against the map held by the GestorMapas singleton and
 * then update direccion, which interactuar later reads to pick the cell in front. comprobarNivel
 * adds an enemy's experience and, on reaching the threshold, raises nivel before subirNivel reads
 * it.
 */
package code.seres;

import code.Gestores.GestorMapas;
import code.Items.Armadura;
import code.Items.Armas;
import code.Items.Cascos;
import code.Items.Objeto;
import code.Items.Piernas;
import code.Items.Torsos;
import code.entorno.Mapa;
import code.principal.Batalla;
import code.principal.InicioJuego;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.InputMismatchException;
import java.util.Scanner;

public class Jugador extends Entidades implements Serializable {

    /**
     * Used directly as an index into SUBIDA_DE_NIVEL and VIDA_POR_NIVEL, so it must stay within
     * 0..6.
     */
    private int nivel;
    /**
     * Total accumulated experience needed to leave each level, indexed by nivel; experience is
     * never reset, so each entry is compared against the running total.
     */
    private static final int[] SUBIDA_DE_NIVEL = {0, 30, 60, 120, 240, 480, 960};
    /**
     * Maximum base health for each level, indexed by nivel; for example level 3 gives 19.
     */
    private static final int[] VIDA_POR_NIVEL = {0, 15, 17, 19, 21, 23, 25};
    /**
     * Base maximum health from VIDA_POR_NIVEL only; armour PV is added on top in calcularPvTotal.
     */
    private int pvMax;
    /**
     * Five lists in fixed positions: 0 weapons, 1 helmets, 2 torsos, 3 legs, 4 consumables. The
     * typed getters below depend on this order, which crearInventario sets up.
     */
    private ArrayList<ArrayList<Objeto>> lObjetos;
    /**
     * Facing as one of "ARRIBA", "ABAJO", "IZQ" or "DER"; interactuar switches on these exact
     * strings.
     */
    private String direccion;
    /**
     * Each equipped slot is null while nothing is equipped, and every stat method checks for that
     * before reading the piece.
     */
    private Armas armaEquipada;
    private Cascos cascoEquipado;
    private Torsos torsoEquipado;
    private Piernas piernasEquipadas;

    public Jugador(String marca, String nombre, int pv,
                   int atk, int def, int agl, int exp,
                   int posX, int posY, int idMapa, boolean vivo, int nivel) {
        // Always passes the same image path and false for the inherited flag, whatever arguments
        // are given.
        super(marca, "/images/pj.png", nombre, false, pv, atk, def, agl, exp, posX, posY, idMapa, vivo);
        this.nivel = nivel;
        // Must run after nivel is assigned, because it reads VIDA_POR_NIVEL[nivel].
        asignarPvMax();
        // The list has to exist before crearInventario adds the five sublists to it.
        lObjetos = new ArrayList<>();
        // A new player starts facing down, so interactuar looks at the cell below until the first
        // movement key is pressed.
        direccion = "ABAJO";
        crearInventario();
    }

    ///////////////////////////////////GETTER//SETTER/////////////////////////

    public int getNivel() {
        return nivel;
    }

    public int getPvMax() {
        return pvMax;
    }

    /**
     * Returns the live list, so a caller that adds or removes items changes the player's
     * inventory.
     */
    public ArrayList<ArrayList<Objeto>> getlObjetos() {
        return lObjetos;
    }

    /**
     * Fixed index 0 of lObjetos; the index getters that follow use 1 to 4 in the same way.
     */
    public ArrayList<Objeto> getlArmas() {
        return lObjetos.get(0);
    }

    public ArrayList<Objeto> getlCascos() {
        return lObjetos.get(1);
    }

    public ArrayList<Objeto> getlTorsos() {
        return lObjetos.get(2);
    }

    public ArrayList<Objeto> getlPiernas() {
        return lObjetos.get(3);
    }

    public ArrayList<Objeto> getlConsumibles() {
        return lObjetos.get(4);
    }

    public String getDireccion() {
        return direccion;
    }

    public Armas getArmaEquipada() {
        return armaEquipada;
    }

    public Cascos getCascoEquipado() {
        return cascoEquipado;
    }

    public Torsos getTorsoEquipado() {
        return torsoEquipado;
    }

    public Piernas getPiernasEquipadas() {
        return piernasEquipadas;
    }

    /**
     * Returns the shared static array itself, not a copy.
     */
    public int[] getSubidaDeNivel() {
        return SUBIDA_DE_NIVEL;
    }

    public void setNivel(int nivel) {
        this.nivel = nivel;
    }

    public void setPvMax(int pvMax) {
        this.pvMax = pvMax;
    }

    public void setDireccion(String direccion) {
        this.direccion = direccion;
    }

    public void setArmaEquipada(Armas armaEquipada) {
        this.armaEquipada = armaEquipada;
    }

    public void setCascoEquipado(Cascos cascoEquipado) {
        this.cascoEquipado = cascoEquipado;
    }

    public void setTorsoEquipado(Torsos torsoEquipado) {
        this.torsoEquipado = torsoEquipado;
    }

    public void setPiernasEquipadas(Piernas piernasEquipadas) {
        this.piernasEquipadas = piernasEquipadas;
    }

    //////////////////////////////////////////////////////////////////////////////////

    @Override
    public void interaccionJugador() {
    }

    /**
     * Opens a fresh Scanner on System.in on every call and returns the next full line; an empty
     * string means the user pressed Enter alone.
     */
    public String leerString(){
        Scanner t = new Scanner(System.in);
        String n = t.nextLine();
        return n;
    }

    /**
     * Reads one integer; non-numeric input becomes 0, which no menu uses as an option, so it falls
     * through to the do-nothing branch.
     */
    public int leerInt(){
        Scanner t = new Scanner(System.in);
        int n;
        try {
            n = t.nextInt();
        } catch (InputMismatchException e) {
            n = 0;
        }
        return n;
    }

    /**
     * Same behaviour as leerInt, including returning 0 on non-numeric input.
     */
    public int leerIntBatalla(){
        Scanner t = new Scanner(System.in);
        int n;
        try {
            n = t.nextInt();
        } catch (InputMismatchException e) {
            n = 0;
        }
        return n;
    }

    /**
     * Keeps reading lines until an empty one arrives, so any typed text is thrown away and the
     * prompt waits again.
     */
    public void presionarIntro(){
        boolean entradaCorrecta = false;
        while (!entradaCorrecta){
            String entradaPorTeclado = leerString();
            if (entradaPorTeclado.isEmpty()){ //Si se presiona intro, pasa al siguiente dialogo
                entradaCorrecta = true;
            }
        }
    }

    /**
     * Bonus only, without base attack: the equipped weapon's damage, or 0 with no weapon;
     * mostrarInfoPj prints it in brackets next to getAtk.
     */
    public int calcularDmgArma() {
        if (getArmaEquipada() != null) {
            return getArmaEquipada().getDmg();
        }
        return 0;
    }

    /**
     * Adds the DEF of each armour piece in its slot, counting empty slots as 0; base defence is
     * not included, unlike calcularDefTotal.
     */
    public int calcularDefEquipamiento() {
        int cascoDef = 0;
        int torsoDef = 0;
        int piernasDef = 0;
        if (getCascoEquipado() != null) {
            cascoDef = getCascoEquipado().getDef();
        }
        if (getTorsoEquipado() != null) {
            torsoDef = getTorsoEquipado().getDef();
        }
        if (getPiernasEquipadas() != null) {
            piernasDef = getPiernasEquipadas().getDef();
        }
        return cascoDef + torsoDef + piernasDef;
    }

    /**
     * Armour-only agility bonus, built the same way as calcularDefEquipamiento.
     */
    public int calcularAglEquipamiento() {
        int cascoAgl = 0;
        int torsoAgl = 0;
        int piernasAgl = 0;
        if (getCascoEquipado() != null) {
            cascoAgl = getCascoEquipado().getAgl();
        }
        if (getTorsoEquipado() != null) {
            torsoAgl = getTorsoEquipado().getAgl();
        }
        if (getPiernasEquipadas() != null) {
            piernasAgl = getPiernasEquipadas().getAgl();
        }
        return cascoAgl + torsoAgl + piernasAgl;
    }

    /**
     * Overwrites pvMax from the table and returns it, so callers can use the new value directly;
     * at level 0 the result is 0.
     */
    public int asignarPvMax() {
        pvMax = VIDA_POR_NIVEL[nivel]; //esta es la vida maxima del jugador (no se tiene en cuenta la pieza de equipamiento)
        return pvMax;
    }

    /**
     * Total health capacity is base pvMax plus each armour piece's PV; for example level 2 (17)
     * with a helmet giving 3 and nothing else returns 20.
     */
    public int calcularPvTotal() {
        int cascoPv = 0;
        int torsoPv = 0;
        int piernasPv = 0;
        if (getCascoEquipado() != null) {
            cascoPv = getCascoEquipado().getPv();
        }
        if (getTorsoEquipado() != null) {
            torsoPv = getTorsoEquipado().getPv();
        }
        if (getPiernasEquipadas() != null) {
            piernasPv = getPiernasEquipadas().getPv();
        }
        return getPvMax() + cascoPv + torsoPv + piernasPv;
    }

    /**
     * Base attack plus weapon damage; with base 5 and a weapon of 3 the result is 8.
     */
    public int calcularAtkTotal() {
        if (getArmaEquipada() != null) {
            return getAtk() + getArmaEquipada().getDmg();
        }
        return getAtk();
    }

    public int calcularDefTotal() {
        int cascoDef = 0;
        int torsoDef = 0;
        int piernasDef = 0;
        if (getCascoEquipado() != null) {
            cascoDef = getCascoEquipado().getDef();
        }
        if (getTorsoEquipado() != null) {
            torsoDef = getTorsoEquipado().getDef();
        }
        if (getPiernasEquipadas() != null) {
            piernasDef = getPiernasEquipadas().getDef();
        }
        return getDef() + cascoDef + torsoDef + piernasDef;
    }

    public int calcularAglTotal() {
        int cascoAgl = 0;
        int torsoAgl = 0;
        int piernasAgl = 0;
        if (getCascoEquipado() != null) {
            cascoAgl = getCascoEquipado().getAgl();
        }
        if (getTorsoEquipado() != null) {
            torsoAgl = getTorsoEquipado().getAgl();
        }
        if (getPiernasEquipadas() != null) {
            piernasAgl = getPiernasEquipadas().getAgl();
        }
        return getAgl() + cascoAgl + torsoAgl + piernasAgl;
    }

    /**
     * Reads the current cell from the map rather than from this object's own fields. W and S
     * change X, the row, while A and D change Y, the column. The player is moved only when the map
     * reports the target cell as passable, otherwise nothing changes.
     */
    public void mover(String dir) throws ArrayIndexOutOfBoundsException {
        GestorMapas gestorM = GestorMapas.getInstancia();
        Mapa mapa = gestorM.getMapaObjetivo(getIdMapa());
        int posX = mapa.posicionJugadorX();
        int posY = mapa.posicionJugadorY();
        // Example: standing at (3,5), "w" gives row 2; if (2,5) is passable the player is removed
        // from (3,5), placed at (2,5), and posX/posY become 2 and 5.
        if (dir.equalsIgnoreCase("W") || dir.equalsIgnoreCase("S")) {
            int newPosX = direccionX(posX, dir);
            boolean atravesable = mapa.casillaAtravesable(newPosX, posY);
            if (atravesable) {
                // The player is removed from the old cell before being placed in the new one, so
                // the entity is never listed in two cells at once.
                mapa.borrarCosa(posX, posY, 1);
                mapa.movEntidad(newPosX, posY, this);
                // Keeps the inherited coordinates in step with the map; interactuar computes the
                // facing cell from these fields.
                setPosX(newPosX); //AQUI SETEAMOS MI POSICIÓN FINAL DEL MAPA
                setPosY(posY);
            }
        }
        if (dir.equalsIgnoreCase("A") || dir.equalsIgnoreCase("D")) {
            int newPosY = direccionY(posY, dir);
            boolean atravesable = mapa.casillaAtravesable(posX, newPosY);
            if (atravesable) {
                mapa.borrarCosa(posX, posY, 1);
                mapa.movEntidad(posX, newPosY, this);
                setPosX(posX); //AQUI SETEAMOS MI POSICIÓN FINAL DEL MAPA
                setPosY(newPosY);
            }
        }
    }

    /**
     * Case-insensitive; W moves one row up (minus 1) and S one row down (plus 1), and any other
     * key returns x unchanged.
     */
    public int direccionX(int x, String dir) {
        int nuevaPos = x;
        dir = dir.toLowerCase();
        switch (dir) {
            case "w"://Ir hacia delante
                nuevaPos--;
                break;
            case "s"://Ir hacia atras
                nuevaPos++;
                break;
            default:
                break;
        }

        return nuevaPos;
    }

    /**
     * Case-insensitive; D adds 1 to the column and A subtracts 1, and any other key returns y
     * unchanged.
     */
    public int direccionY(int y, String dir) {
        int nuevaPos = y;
        dir = dir.toLowerCase();
        switch (dir) {
            case "d"://Ir hacia la derecha
                nuevaPos++;
                break;
            case "a"://Ir hacia la izquierda
                nuevaPos--;
                break;
            default:
                break;
        }

        return nuevaPos;
    }

    /**
     * Matches lowercase keys only, so uppercase input leaves the facing as it was; acciones
     * lowercases before calling. It runs even when mover was blocked, so the player can turn to
     * face a wall or object without moving.
     */
    public void actualizarDireccion(String dir) {
        switch (dir) {
            case "a"://Ir hacia la izquierda
                setDireccion("IZQ");
                break;
            case "w"://Ir hacia delante
                setDireccion("ARRIBA");
                break;
            case "s"://Ir hacia atras
                setDireccion("ABAJO");
                break;
            case "d"://Ir hacia la derecha
                setDireccion("DER");
                break;
            default:
                break;
        }
    }

    /**
     * Called once from the constructor; calling it again would append five more lists after index
     * 4 without changing what the getters return.
     */
    public void crearInventario() {
        //RECORDAR: EN LA LISTA lObjetos[0] SON ARMAS, [1] SON CASCOS, [2] SON TORSOS, [3] SON PIERNAS, [4] SON CONSUMIBLES
        //Creo un arrayList para cada uno de los objetos. Ej: arrayList<Objeto> lArmas y así sucesivamente en los 5.
        ArrayList<Objeto> lArmas = new ArrayList<>();
        ArrayList<Objeto> lCascos = new ArrayList<>();
        ArrayList<Objeto> lTorsos = new ArrayList<>();
        ArrayList<Objeto> lPiernas = new ArrayList<>();
        ArrayList<Objeto> lConsumibles = new ArrayList<>();
        //Los añado a mi arrayList principal.
        lObjetos.add(lArmas);
        lObjetos.add(lCascos);
        lObjetos.add(lTorsos);
        lObjetos.add(lPiernas);
        lObjetos.add(lConsumibles);
    }

    /**
     * Returns true for option 4, which acciones passes to InicioJuego to close the game, or when the
     * inventory of option 2 hands that choice back; option 1, 3 or any invalid input returns false.
     */
    public boolean menuJugador() {
        //La variable cerrarJuego indica si se quiere cerrar o no el juego.
        boolean cerrarJuego = false;
        // The run of newlines scrolls old output off a console that cannot be cleared; every
        // screen in this class starts this way.
        System.out.print("\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n");
        System.out.println("|---------------------------");
        System.out.println("|\t" + getNombre());
        System.out.println("|---------------------------");
        System.out.println("|\t1- Info jugador\n" +
                "|\t2- Inventario\n" +
                "|\t3- Volver al juego\n" +
                "|\t4- Cerrar juego");
        System.out.println("|---------------------------");
        System.out.print("\n");
        System.out.print("- Elección: ");
        int eleccion = leerInt();
        switch (eleccion) {
            case 1:
                mostrarInfoPj();
                break;
            case 2:
                cerrarJuego = mostrarInventario();
                break;
            case 4:
                cerrarJuego = true;
                break;
            default:
                break;
        }
        return cerrarJuego;
    }

    /**
     * Menus chain through direct calls instead of a loop, so each "back" choice opens a new call
     * on top of the current one; option 4 and invalid input just return to the game. Returns what the
     * player menu reopened by "Volver" returns, so "Cerrar juego" chosen there still closes the game.
     */
    public boolean mostrarInventario() {
        boolean cerrarJuego = false;
        System.out.print("\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n");
        System.out.println("|---------------------------");
        System.out.println("|         Inventario        ");
        System.out.println("|---------------------------");
        System.out.println("|\t1- Equipamiento\n" +
                "|\t2- Objetos\n" +
                "|\t3- Volver\n" +
                "|\t4- Volver al juego");
        System.out.println("|---------------------------");
        System.out.print("\n");
        System.out.print("- Elección: ");
        int eleccion = leerInt();

        switch (eleccion) {
            case 1:
                mostrarEquipamiento();
                break;
            case 2:
                mostrarObjetos();
                break;
            case 3:
                cerrarJuego = menuJugador();
                break;
            default:
                break;
        }
        return cerrarJuego;
    }

    /**
     * Option 1 lists all carried equipment and option 3 goes back to the inventory screen; every
     * other choice returns straight to the game.
     */
    public void mostrarObjetos() {

        System.out.print("\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n");
        System.out.println("|---------------------------");
        System.out.println("|         Inventario        ");
        System.out.println("|---------------------------");
        System.out.println("|\t1- Equipamiento");
                System.out.println("|\t2- Consumibles");

        System.out.println("|\t3- Volver");

        System.out.println("|\t4- Volver al juego");

        System.out.println("|---------------------------");
        System.out.println("- Elección: ");
        int n = leerInt();
        switch (n) {
            case 1:
                mostrarEquipamientoEnInventario();
                break;
            case 3:
                mostrarInventario();
                break;
            default: //Volver al juego
                break;
        }
    }

    /**
     * Walks only lists 0 to 3, leaving consumables out, and prints "Vacio" once for each empty
     * category.
     */
    public void mostrarEquipamientoEnInventario() {
        System.out.print("\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n");
        System.out.println("|---------------------------");
        System.out.println("|        Equipamiento       ");
        System.out.println("|---------------------------");
        for (int i = 0; i < 4; i++) { //Recorro todos los items contando a cada item como una lista (0-armas, 1-cabeza, 2-torso, 3-piernas)
            if (!lObjetos.get(i).isEmpty()) { //Si la lista contiene items...
                for (int j = 0; j < lObjetos.get(i).size(); j++) {
                    // Any item that is not Armas is cast to Armadura, so lists 1 to 3 must only
                    // ever contain Armadura subtypes, which recogerObjeto provides by routing on
                    // type.
                    if (lObjetos.get(i).get(j) instanceof Armas) { //Si los items son armas...
                        System.out.println("|\t- " + getlObjetos().get(i).get(j).getNombre() + "   ATK: " + ((Armas) getlObjetos().get(i).get(j)).getDmg());
                    } else {
                        System.out.println("|\t- " + getlObjetos().get(i).get(j).getNombre() + "   PV: " + ((Armadura) getlObjetos().get(i).get(j)).getPv() + "   DEF: " + ((Armadura) getlObjetos().get(i).get(j)).getDef() + "   AGL: " + ((Armadura) getlObjetos().get(i).get(j)).getAgl());
                    }
                }
            } else {
                System.out.println("|\tVacio");
            }
        }
        System.out.println("|---------------------------");
        System.out.println("(Pulsa intro para continuar)");
        presionarIntro();
    }

    /**
     * Empty slots are shown as blank names instead of null, which is why each name starts as an
     * empty string.
     */
    public void mostrarEquipamiento() {
        String nombreCasco = "";
        String nombreTorso = "";
        String nombrePiernas = "";
        String nombreArma = "";

        if (getCascoEquipado() != null) {
            nombreCasco = getCascoEquipado().getNombre();
        }
        if (getTorsoEquipado() != null) {
            nombreTorso = getTorsoEquipado().getNombre();
        }
        if (getPiernasEquipadas() != null) {
            nombrePiernas = getPiernasEquipadas().getNombre();
        }
        if (getArmaEquipada() != null) {
            nombreArma = getArmaEquipada().getNombre();
        }
        System.out.print("\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n");
        System.out.println("|---------------------------");
        System.out.println("|        Equipamiento       ");
        System.out.println("|---------------------------");
        System.out.println("|\t- Cabeza: " + nombreCasco);
        System.out.println("|\t- Torso: " + nombreTorso);
        System.out.println("|\t- Piernas: " + nombrePiernas);
        System.out.println("|\t- Arma: " + nombreArma);
        System.out.println("|---------------------------");
        System.out.println("|\t1- Cambiar Equipamiento\n" +
                "|\t2- Volver");
        System.out.println("|---------------------------");
        System.out.print("- Elección: ");
        int n = leerInt();
        // Option 1 continues to cambiarEquipamiento and option 2 goes back to the inventory
        // screen; any other input returns to the game.
        switch (n) {
            case 1:
                cambiarEquipamiento();
                break;
            case 2:
                mostrarInventario();
            default:
        }
    }

    /**
     * Equipping only stores a reference in the slot; the piece stays in its inventory list and the
     * previously equipped one is not returned anywhere. Every branch except invalid input ends by
     * reopening mostrarEquipamiento.
     */
    public void cambiarEquipamiento() {
        System.out.print("\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n");
        System.out.println("|---------------------------");
        System.out.println("|        Equipamiento       ");
        System.out.println("|---------------------------");
        System.out.println("|\t1- Cabeza");
        System.out.println("|\t2- Torso");
        System.out.println("|\t3- Piernas");
        System.out.println("|\t4- Arma");
        System.out.println("|---------------------------");
        System.out.print("- Elección: ");
        int n = leerInt();
        System.out.print("\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n");
        System.out.println("|-------------------------------------------");
        switch (n) {
            case 1: //Si todos los String tuviesen la misma longitud, podría estar más cuadrado al intentar imprimirlo.
                if (!getlCascos().isEmpty()) {
                    // Each piece prints its own line and receives its zero-based position i for
                    // the listing.
                    for (int i = 0; i < getlCascos().size(); i++) {
                        ((Cascos) getlCascos().get(i)).mostrarInfoArmadura(i);
                    }
                    System.out.println("|-------------------------------------------");
                    System.out.print("- Elección: ");
                    // The user types a one-based number: 2 selects index 1, while 0 or non-numeric
                    // input (read as 0) gives -1 and leaves the slot unchanged.
                    n = leerInt() - 1;
                    if (n >= 0 && n < getlCascos().size()) { //Solo se equipa si la elección es válida
                        setCascoEquipado((Cascos) getlCascos().get(n));
                    }
                    mostrarEquipamiento();
                } else {
                    System.out.println("|\tNo hay piezas de armaduras");
                    System.out.println("|-------------------------------------------");
                    System.out.println("\n");
                    System.out.println("(Pulsa intro para continuar)");
                    presionarIntro();
                    mostrarEquipamiento();
                }
                break;
            case 2:
                if (!getlTorsos().isEmpty()) {
                    for (int i = 0; i < getlTorsos().size(); i++) {
                        ((Torsos) getlTorsos().get(i)).mostrarInfoArmadura(i);
                    }
                    System.out.println("|-------------------------------------------");
                    System.out.print("- Elección: ");
                    n = leerInt() - 1;
                    if (n >= 0 && n < getlTorsos().size()) {
                        setTorsoEquipado((Torsos) getlTorsos().get(n));
                    }
                    mostrarEquipamiento();
                } else {
                    System.out.println("|\tNo hay piezas de armaduras");
                    System.out.println("|-------------------------------------------");
                    System.out.println("\n");
                    System.out.println("(Pulsa intro para continuar)");
                    presionarIntro();
                    mostrarEquipamiento();
                }
                break;
            case 3:
                if (!getlPiernas().isEmpty()) {
                    for (int i = 0; i < getlPiernas().size(); i++) {
                        ((Piernas) getlPiernas().get(i)).mostrarInfoArmadura(i);
                    }
                    System.out.println("|-------------------------------------------");
                    System.out.print("- Elección: ");
                    n = leerInt() - 1;
                    if (n >= 0 && n < getlPiernas().size()) {
                        setPiernasEquipadas((Piernas) getlPiernas().get(n));
                    }
                    mostrarEquipamiento();
                } else {
                    System.out.println("|\tNo hay piezas de armaduras");
                    System.out.println("|-------------------------------------------");
                    System.out.println("\n");
                    System.out.println("(Pulsa intro para continuar)");
                    presionarIntro();
                    mostrarEquipamiento();
                }
                break;
            case 4:
                if (!getlArmas().isEmpty()) {
                    for (int i = 0; i < getlArmas().size(); i++) {
                        ((Armas) getlArmas().get(i)).mostrarArmas(i);
                    }
                    System.out.println("|-------------------------------------------");
                    System.out.print("- Elección: ");
                    n = leerInt() - 1;
                    // Same bounds check as for armour, so a number above the list size equips
                    // nothing.
                    if (n >= 0 && n < getlArmas().size()) {
                        setArmaEquipada((Armas) getlArmas().get(n));
                    }
                    mostrarEquipamiento();
                } else {
                    System.out.println("|\tNo hay piezas de armaduras");
                    System.out.println("|-------------------------------------------");
                    System.out.println("\n");
                    System.out.println("(Pulsa intro para continuar)");
                    presionarIntro();
                    mostrarEquipamiento();
                }
                break;
            // Not offered in the printed menu; it only reopens the equipment screen when typed.
            case 5: //Volver a mostrarEquipamiento
                mostrarEquipamiento();
            default:
                break;
        }
    }

    /**
     * Shows base stat plus equipment bonus separately, for example "ATK: 5 + (3)"; PV is shown
     * only as the combined total from calcularPvTotal.
     */
    public void mostrarInfoPj() {
        System.out.print("\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n");
        System.out.println("|---------------------------");
        System.out.println("|\t" + getNombre());
        System.out.println("|---------------------------");
        // Experience is shown against the threshold of the current level, for example 35/60 at
        // level 2.
        System.out.println("|\t- Nivel: " + nivel + "   " + getExp() + "/" + SUBIDA_DE_NIVEL[nivel]);
        System.out.println("|\t- PV: " + calcularPvTotal());
        System.out.println("|\t- ATK: " + getAtk() + " + " + "(" + calcularDmgArma() + ")");
        System.out.println("|\t- DEF: " + getDef() + " + " + "(" + calcularDefEquipamiento() + ")");
        System.out.println("|\t- AGL: " + getAgl() + " + " + "(" + calcularAglEquipamiento() + ")");
        System.out.println("|---------------------------");
        System.out.println("(Pulsa intro para continuar)");
        presionarIntro();
    }

    /**
     * Adds the defeated enemy's experience and checks only the current level's threshold, so at
     * most one level is gained per call. Example: level 1 with 20 experience and an enemy worth 15
     * gives 35, which reaches 30, so nivel becomes 2. At level 0 the threshold is 0, so any call
     * levels up. Level 6 is the last one in the tables, so from there experience only adds up.
     */
    public void comprobarNivel(Enemigos x) {
        int expConseguida = x.getExp();
        int nuevaExp = getExp() + expConseguida;
        setExp(nuevaExp);
        if (nivel < SUBIDA_DE_NIVEL.length - 1 && nuevaExp >= SUBIDA_DE_NIVEL[nivel]) {
            // nivel must be raised before subirNivel, because asignarPvMax reads the table at the
            // new level.
            nivel++;
            subirNivel();
        }
    }

    /**
     * Max health comes from the table at the already raised nivel, and current health and every
     * base stat rise by a flat 2; current health is not refilled to the new maximum. With 10 PV at
     * level 1 going to level 2, pvMax becomes 17 and PV becomes 12.
     */
    public void subirNivel() {
        int newPvMax = asignarPvMax();
        int newPv = getPv() + 2;
        int newAtk = getAtk() + 2;
        int newDef = getDef() + 2;
        int newAgl = getAgl() + 2;
        pvMax = newPvMax;
        setPv(newPv);
        setAtk(newAtk);
        setDef(newDef);
        setAgl(newAgl);
    }

    /**
     * Routes the item to the list of its type using separate checks; an Objeto that is none of the
     * four types, such as a consumable, is not stored anywhere.
     */
    public void recogerObjeto(Objeto item) {
        if (item instanceof Armas) {
            getlArmas().add(item);
        }
        if (item instanceof Cascos) {
            getlCascos().add(item);
        }
        if (item instanceof Torsos) {
            getlTorsos().add(item);
        }
        if (item instanceof Piernas) {
            getlPiernas().add(item);
        }
    }

    /**
     * Finds the map through the player that GestorMapas locates, then uses the same convention as
     * mover (row minus 1 is up, column plus 1 is right) to choose the cell in front.
     */
    public void interactuar() {
        //Método usado para detectar objetos que estén en su dirección
        GestorMapas gestorM = GestorMapas.getInstancia();
        Mapa mapa = gestorM.getMapaObjetivo(gestorM.buscarJugador().getIdMapa());
        int objX = 0, objY = 0;
        switch (getDireccion()) {
            case "ARRIBA": //Si la dirección es hacia arriba, la variable obj se inizializará en la casilla que hay
                //por encima de la coordenada actual.
                objX = getPosX() - 1;
                objY = getPosY();
                break;
            case "ABAJO": //Si la dirección es hacia abajo, la variable obj se inizializará en la casilla que hay
                //por debajo de la coordenada actual.
                objX = getPosX() + 1;
                objY = getPosY();
                break;
            case "DER": //Si la dirección es hacia la derecha, la variable obj se inizializará en la casilla a la derecha
                //de la coordenada actual.
                objX = getPosX();
                objY = getPosY() + 1;
                break;
            case "IZQ": //Si la dirección es hacia la izquierda, la variable obj se inizializará en la casilla a la izquierda
                //de la coordenada actual.
                objX = getPosX();
                objY = getPosY() - 1;
                break;
            // With an unexpected direccion the target stays at (0,0).
            default: //ninguna dirección
                break;
        }
        // Only the element at index 1 is used, so an object is reached only when the cell holds
        // more than one thing; index 0 is never interacted with.
        if (mapa.getCasilla(objX, objY).getlCosas().size() > 1) { //Si el tamaño de la lista es 0 o 1, no hay items en el suelo.
            mapa.getCasilla(objX, objY).getlCosas().get(1).interaccionJugador(); //Interactúo con la cosa de esa casilla
        }

    }

    /**
     * Lowercases the key first so both actualizarDireccion and the switch match. Movement keys try
     * to move and then turn to face that way, "c" interacts with the faced cell, "e" opens the
     * player menu, and any other key does nothing.
     */
    public void acciones(String n) {
        InicioJuego ini = InicioJuego.getInstancia();
        n = n.toLowerCase();
        switch (n) {
            case "a": //Ir hacia la izquierda
            case "w": //Ir hacia delante
            case "s": //Ir hacia atras
            case "d": //Ir hacia la derecha
                mover(n);
                actualizarDireccion(n);
                break;
            case "c":
                interactuar();
                break;
            case "e": //mostrar menu del PJ
                // The menu's result is handed to InicioJuego, so choosing "Cerrar juego" there is
                // what ends the game loop.
                ini.setCerrarJuego(menuJugador());
                break;
            default:
                break;
        }
    }

    /**
     * Choice 1 hands the attack numbers and enemy to Batalla.atacarJugador, and choice 2 makes the
     * player defend; any other value, including the 0 that leerIntBatalla returns on bad input,
     * does nothing this turn.
     */
    public void accionesBatalla(int atk_Atacante, int def_Defensor, int pv_Defensor, int def_Atacante, Batalla b,
                                Enemigos x, int eleccion) {
        switch (eleccion) {
            case 1:
                b.atacarJugador(atk_Atacante, def_Defensor, pv_Defensor, x, this);
                break;
            case 2:
                b.defenderJugador(this);
                break;
        }
    }
}
