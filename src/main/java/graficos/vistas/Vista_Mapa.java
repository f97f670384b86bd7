/*
 * Draws the current map as a JavaFX grid of tiles and turns arrow and letter keys into player
 * moves, talk and menu calls. Each grid cell is a StackPane of three ImageViews tagged imageBase
 * for the floor layer, imageMidle for enemies, NPCs and the player, and imageTop. Every redraw
 * reads the map and player from the GestorMapas singleton: tiles are reset, then layer 0 of each
 * square is drawn, then layer 1, then the player. A move clears the player's old tile, checks the
 * target square for an enemy to start a battle through Controlador_Mapa, moves the player and
 * redraws. While enDialogo is set, keys only advance the NPC's dialogue.
 */
package graficos.vistas;

import code.Gestores.GestorMapas;
import code.entorno.Camino;
import code.entorno.Limite;
import code.entorno.Mapa;
import code.entorno.Muro;
import code.entorno.Puerta;
import code.principal.Cosas;
import code.seres.Enemigos;
import code.seres.NPC;

import graficos.controladores.Controlador_Mapa;

import java.io.IOException;
import java.util.Objects;

import javafx.fxml.FXML;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.StackPane;
import javafx.scene.text.Text;

public class Vista_Mapa extends Vista{

    private Controlador_Mapa     controlador;
    protected final String              ficheroInterfaz = "/graficos/vistas/mapa.fxml";
    private Scene                       escena;
    /**
     * Last enemy found on a target square by comprobarBatalla; it is kept after the battle starts
     * and read through getEnemigo.
     */
    private Enemigos enemigo;
    private NPC                 npc;
    /**
     * When true, detectarTeclas ignores movement and only lets C advance the NPC held in npc, so
     * npc must be set before iniciarDialogo is called.
     */
    private boolean                     enDialogo;
    @FXML private Text               texto;
    @FXML private AnchorPane         cajaTexto;
    @FXML private GridPane           grid;
    @FXML private AnchorPane         rootMapa;

    public Enemigos getEnemigo() {
        return enemigo;
    }

    public void setNpc(NPC npc) {
        this.npc = npc;
    }

    public NPC getNpc() {
        return npc;
    }

    public void iniciarDialogo() {
        enDialogo = true;
    }

    public void finalizarDialogo() {
        enDialogo = false;
    }

    public boolean isEnDialogo() {
        return enDialogo;
    }

    public void initialize(){
        rootMapa.setOnKeyPressed(this::detectarTeclas);
    }

    /**
     * x is the number of columns and y the number of rows of tiles to build; the grid must exist
     * before actualizarPantalla, which looks tiles up by row and column.
     */
    public Vista_Mapa(Controlador_Mapa controlador, int x, int y) throws IOException {

        this.controlador = controlador;

        escena = new Scene(cargarInterfaz(ficheroInterfaz, this));

        enDialogo = false;
        cargarGrid(x,y);
        actualizarPantalla();
        rootMapa.requestFocus();
    }

    /**
     * Rebuilds the whole picture in a fixed order: ponerNodosEnNegro resets every tile, the floor
     * layer is drawn, and then cargarEntidades and cargarJugador draw on imageMidle, so the player
     * is painted last, over any entity.
     */
    public void actualizarPantalla(){
        int contAux=0;
        ImageView image = null;
        GestorMapas gestorM = GestorMapas.getInstancia();
        Mapa mapa = gestorM.getMapaObjetivo(gestorM.buscarJugador().getIdMapa());

        ponerNodosEnNegro();


        // For each map square (i is the row, j the column), every grid child is scanned for the
        // StackPane at that position, so the cost grows with rows times columns times children.
        for (int i = 0; i < mapa.getlCasilla().length; i++) {
            for (int j=0; j<mapa.getlCasilla()[i].length; j++) {
                for (Node node : grid.getChildren()) {
                    if (GridPane.getRowIndex(node)!= null && GridPane.getRowIndex(node) == i && GridPane.getColumnIndex(node)!= null && GridPane.getColumnIndex(node) == j) {
                        if(node instanceof StackPane sp){
                            // The ImageView tagged imageBase is found by id rather than by
                            // position, because toFront and toBack reorder the StackPane children;
                            // contAux keeps its last value if no child matches.
                            for (int x = 0; x < sp.getChildren().size(); x++) {
                                if (sp.getChildren().get(x).getId().equals("imageBase") && sp.getChildren().get(x) instanceof ImageView) {
                                    contAux = x;
                                }
                            }
                            image = (ImageView) sp.getChildren().get(contAux);
                            // Only layer 0 is drawn here: a Camino, Muro, Limite or Puerta gets
                            // its own graphic, and any other layer-0 type keeps the muro.png set
                            // by ponerNodosEnNegro.
                            if(mapa.getlCasilla()[i][j].getlCosas().isEmpty()) { // Casilla sin capas: se queda como la deja ponerNodosEnNegro
                            }else if(mapa.getlCasilla()[i][j].getlCosas().get(0) instanceof Camino) {
                                image.setImage(new Image(Objects.requireNonNull(getClass().getResourceAsStream(mapa.getlCasilla()[i][j].getlCosas().get(0).getGrafico()))));
                            }else if(mapa.getlCasilla()[i][j].getlCosas().get(0) instanceof Muro) {
                                image.setImage(new Image(Objects.requireNonNull(getClass().getResourceAsStream(mapa.getlCasilla()[i][j].getlCosas().get(0).getGrafico()))));
                            }else if(mapa.getlCasilla()[i][j].getlCosas().get(0) instanceof Limite){
                                image.setImage(new Image(Objects.requireNonNull(getClass().getResourceAsStream(mapa.getlCasilla()[i][j].getlCosas().get(0).getGrafico()))));
                            }else if(mapa.getlCasilla()[i][j].getlCosas().get(0) instanceof Puerta){
                                image.setImage(new Image(Objects.requireNonNull(getClass().getResourceAsStream(mapa.getlCasilla()[i][j].getlCosas().get(0).getGrafico()))));
                            }
                        }
                    }
                }
            }
        }
        image.toFront();
        cargarEntidades();
        cargarJugador();
    }

    /**
     * The order of these steps matters. The old tile is cleared while the player still stands on
     * it, the target square is checked for an enemy before acciones moves the player, and the door
     * pause and redraw follow the move. For a player at row 3, column 4 pressing "d",
     * comprobarBatalla checks row 3, column 5.
     */
    public void gestionMovimientoJugador(String codeTecla){
        GestorMapas gestorM = GestorMapas.getInstancia();

        borrarJugador();
        comprobarBatalla(gestorM, codeTecla);
        gestorM.buscarJugador().acciones(codeTecla);
        comprobarPuerta(gestorM);
        actualizarPantalla();
    }

    /**
     * Arrow keys become the letters w, a, s and d passed to gestionMovimientoJugador; C sends "c"
     * to the player without a redraw, and Z asks the controller for the menu.
     */
    private void detectarTeclas(KeyEvent event){
        GestorMapas gestorM = GestorMapas.getInstancia();

        if(enDialogo){
            if (event.getCode() == KeyCode.C){
                npc.reproducirDialogo();
            }
        }else {
            if (event.getCode() == KeyCode.UP) {
                gestionMovimientoJugador("w");
            } else if (event.getCode() == KeyCode.LEFT) {
                gestionMovimientoJugador("a");
            } else if (event.getCode() == KeyCode.DOWN) {
                gestionMovimientoJugador("s");
            } else if (event.getCode() == KeyCode.RIGHT) {
                gestionMovimientoJugador("d");
            } else if (event.getCode() == KeyCode.C) {
                gestorM.buscarJugador().acciones("c");
            } else if (event.getCode() == KeyCode.Z) {
                controlador.abrirMenu();
            }
        }
    }


    /**
     * Builds y rows of x columns. grid.add takes the column before the row, so j is the column and
     * i the row. Every tile starts with muro.png as its base and empty middle and top images, over
     * a black background.
     */
    public void cargarGrid(int x, int y) {
        for (int i = 0; i < y; i++) {
            for (int j = 0; j < x; j++) {
                ImageView i1 = new ImageView(new Image(Objects.requireNonNull(getClass().getResourceAsStream("/images/muro.png"))));
                ImageView i2 = new ImageView();
                ImageView i3 = new ImageView();
                i1.setId("imageBase");
                i2.setId("imageMidle");
                i3.setId("imageTop");
                StackPane sp = new StackPane(i1, i2, i3);
                grid.add(sp, j, i);
            }
        }
        grid.setStyle("-fx-background-color: #000000;");
    }

    /**
     * Draws the player on the imageMidle of the tile whose row equals getPosX and whose column
     * equals getPosY, so posX counts rows and posY columns, then brings that image to the front of
     * its stack.
     */
    public void cargarJugador() {
        GestorMapas gestorM = GestorMapas.getInstancia();

        int contAux=0;

        for (Node node : grid.getChildren()) {
            if (GridPane.getRowIndex(node)!= null && GridPane.getRowIndex(node) == gestorM.buscarJugador().getPosX() && GridPane.getColumnIndex(node)!= null && GridPane.getColumnIndex(node) == gestorM.buscarJugador().getPosY()) {
                if (node instanceof StackPane sp) {
                    for (int i = 0; i < sp.getChildren().size(); i++) {
                        if (sp.getChildren().get(i).getId().equals("imageMidle") && sp.getChildren().get(i) instanceof ImageView) {
                            contAux = i;
                        }
                    }
                    ImageView image = (ImageView) sp.getChildren().get(contAux);
                    image.setImage(new Image(Objects.requireNonNull(getClass().getResourceAsStream(gestorM.buscarJugador().getGrafico()))));
                    image.toFront();
                }
            }
        }
    }


    /**
     * Only squares with exactly two layers are drawn. The graphic of layer 1 goes on imageMidle
     * when it is an Enemigos or an NPC; any other type leaves the middle image as
     * ponerNodosEnNegro cleared it.
     */
    public void cargarEntidades() {
        int contAux = 0;
        ImageView image = null;
        GestorMapas gestorM = GestorMapas.getInstancia();
        Mapa mapa = gestorM.getMapaObjetivo(gestorM.buscarJugador().getIdMapa());

        for (int i = 0; i < mapa.getlCasilla().length; i++) {
            for (int j = 0; j < mapa.getlCasilla()[i].length; j++) {
                for (Node node : grid.getChildren()) {
                    if (GridPane.getRowIndex(node)!= null && GridPane.getRowIndex(node) == i && GridPane.getColumnIndex(node)!= null && GridPane.getColumnIndex(node) == j) {
                        if (node instanceof StackPane sp) {
                            for (int x = 0; x < sp.getChildren().size(); x++) {
                                if (sp.getChildren().get(x).getId().equals("imageMidle") && sp.getChildren().get(x) instanceof ImageView) {
                                    contAux = x;
                                }
                            }
                            image = (ImageView) sp.getChildren().get(contAux);
                            if (mapa.getlCasilla()[i][j].getlCosas().size() == 2) {
                                if(mapa.getlCasilla()[i][j].getlCosas().get(1) instanceof Enemigos){
                                    image.setImage(new Image(Objects.requireNonNull(getClass().getResourceAsStream(mapa.getlCasilla()[i][j].getlCosas().get(1).getGrafico()))));
                                }
                                if(mapa.getlCasilla()[i][j].getlCosas().get(1) instanceof NPC){
                                    image.setImage(new Image(Objects.requireNonNull(getClass().getResourceAsStream(mapa.getlCasilla()[i][j].getlCosas().get(1).getGrafico()))));
                                }

                            }
                        }
                    }
                }
            }
        }
        image.toFront();
    }
    /**
     * Paints vacio.png over the player's current tile and sends it to the back; it must run before
     * the player moves, since it finds the tile from the player's position.
     */
    public void borrarJugador() {
        GestorMapas gestorM = GestorMapas.getInstancia();

        int contAux=0;

        for (Node node : grid.getChildren()) {
            if (GridPane.getRowIndex(node)!= null && GridPane.getRowIndex(node) == gestorM.buscarJugador().getPosX() && GridPane.getColumnIndex(node)!= null && GridPane.getColumnIndex(node) == gestorM.buscarJugador().getPosY()) {
                if (node instanceof StackPane sp) {
                    for (int i = 0; i < sp.getChildren().size(); i++) {
                        if (sp.getChildren().get(i).getId().equals("imageMidle") && sp.getChildren().get(i) instanceof ImageView) {
                            contAux = i;
                        }
                    }
                    ImageView image = (ImageView) sp.getChildren().get(contAux);
                    image.setImage(new Image(Objects.requireNonNull(getClass().getResourceAsStream("/images/vacio.png"))));
                    image.toBack();
                }
            }
        }
    }

    /**
     * Pauses the calling thread for 800 ms when layer 0 of the player's square is a Puerta; an
     * interruption ends the wait early with no other effect. The position here comes from
     * mapa.getJugador rather than buscarJugador.
     */
    public void comprobarPuerta(GestorMapas gestorM){
        Mapa mapa = gestorM.getMapaObjetivo(gestorM.buscarJugador().getIdMapa());

        if (mapa.getCasilla(mapa.getJugador().getPosX(),mapa.getJugador().getPosY()).getlCosas().get(0) instanceof Puerta){
            try {
                Thread.sleep(800); // Esperar 800 milisegundos

            }catch (InterruptedException e){

            }
        }
    }

    /**
     * Works out the square one step ahead without moving the player: W and S change the row
     * through direccionX, and A and D change the column through direccionY, case-insensitively. If
     * that square holds two layers and layer 1 is an Enemigos, it is stored in enemigo and the
     * controller starts the battle.
     */
    public void comprobarBatalla(GestorMapas gestorM, String dir){

        Mapa mapa = gestorM.getMapaObjetivo(gestorM.buscarJugador().getIdMapa());

        int posX = mapa.posicionJugadorX();
        int posY = mapa.posicionJugadorY();
        int newPosX = posX;
        int newPosY = posY;

        if (dir.equalsIgnoreCase("W") || dir.equalsIgnoreCase("S")) {
            newPosX = direccionX(posX, dir);
        }

        if (dir.equalsIgnoreCase("A") || dir.equalsIgnoreCase("D")) {
            newPosY = direccionY(posY, dir);
        }

        if(gestorM.getMapaObjetivo(gestorM.buscarJugador().getIdMapa()).getCasilla(newPosX,newPosY).getlCosas().size()==2) {
            if (gestorM.getMapaObjetivo(gestorM.buscarJugador().getIdMapa()).getCasilla(newPosX, newPosY).getlCosas().get(1) instanceof Enemigos){
                    enemigo =(Enemigos) gestorM.getMapaObjetivo(gestorM.buscarJugador().getIdMapa()).getCasilla(newPosX, newPosY).getlCosas().get(1);
                controlador.empezarBatalla(enemigo);
            }
        }
    }

    /**
     * w lowers the row by one and s raises it; any other letter returns the row unchanged. For
     * example, row 3 with "w" gives 2.
     */
    public int direccionX(int posX_Actual, String dir) {
        int nuevaPos=posX_Actual;
        dir = dir.toLowerCase();

        switch (dir) {
            case "w":
                nuevaPos--;
                break;
            case "s":
                nuevaPos++;
                break;
            default:
                break;
        }

        return nuevaPos;
    }

    /**
     * d raises the column by one and a lowers it; other letters leave it unchanged. For example,
     * column 4 with "d" gives 5.
     */
    public int direccionY(int posY_Actual, String dir) {
        int nuevaPos=posY_Actual;
        dir = dir.toLowerCase();

        switch (dir) {
            case "d":
                nuevaPos++;
                break;
            case "a":
                nuevaPos--;
                break;
            default:
                break;
        }

        return nuevaPos;
    }

    /**
     * Resets every tile: the base goes back to muro.png and the middle image is removed, so
     * entities that have left a square do not linger. The top image is left as it is.
     */
    public void ponerNodosEnNegro() {
        for (Node node : grid.getChildren()) {
            if (node instanceof StackPane sp) {
                for (Node child : sp.getChildren()) {
                    if (child instanceof ImageView) {
                        if (child.getId().equals("imageBase")) {
                            ImageView image = (ImageView) child;
                            image.setImage(new Image(Objects.requireNonNull(getClass().getResourceAsStream("/images/muro.png"))));

                        }
                        if (child.getId().equals("imageMidle")) {
                            ImageView image = (ImageView) child;
                            image.setImage(null);
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the text box with the given line; it does not set enDialogo, which iniciarDialogo does
     * separately.
     */
    public void mostrarDialogo(String dialogo) {
        texto.setText(dialogo);
        cajaTexto.setVisible(true);
    }

    /**
     * Also clears enDialogo, so movement keys work again once the box is hidden.
     */
    public void ocultarDialogo() {
        enDialogo=false;
        cajaTexto.setVisible(false);
        texto.setText("");
    }


    public Scene getEscena() {
        return escena;
    }
}
