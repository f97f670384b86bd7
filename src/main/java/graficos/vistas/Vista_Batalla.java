/*
 * Shows a JavaFX battle screen loaded from batalla.fxml and turns key presses into choices from a
 * four-option menu marked by arrow images. The player and current map are read from the
 * GestorMapas singleton each time, while the enemy to draw is given through setEnemigo before
 * cargarBatalla runs. Up and Down move the single visible arrow, and C hands a turn to the Batalla
 * object. When a turn reports the end, terminarBatalla settles the outcome and hands control back
 * to Controlador_Batalla.
 */
package graficos.vistas;

import code.Gestores.GestorMapas;
import code.principal.Batalla;
import code.principal.InicioJuego;
import code.seres.Enemigos;

import graficos.controladores.Controlador_Batalla;

import java.io.IOException;
import java.util.Objects;

import javafx.fxml.FXML;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.TextField;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.text.Text;

public class Vista_Batalla extends Vista{

    private Controlador_Batalla        controlador;
    protected final String             ficheroInterfaz = "/graficos/vistas/batalla.fxml";
    private Scene                      escena;
    /**
     * Enemy whose image cargarBatalla shows; it must be set with setEnemigo first, because
     * cargarBatalla reads it without a null check.
     */
    private Enemigos enemigo;
    @FXML private Text                 indicadorPv;
    @FXML private Text                 indicadorPm;
    @FXML private ImageView            fondoBatalla;
    @FXML private ImageView            imageJugador;
    @FXML private ImageView            imageEnemigo;
    @FXML private TextField            textoCombate;
    @FXML private AnchorPane           cajaTextoCombate;
    @FXML private AnchorPane           rootMapa;
    @FXML private Button               botonAtacar;
    @FXML private Button               botonHabilidades;
    @FXML private Button               botonObjetos;
    @FXML private Button               botonHuir;
    @FXML private ImageView            flechaAtk;
    @FXML private ImageView            flechaHab;
    @FXML private ImageView            flechaObj;
    @FXML private ImageView            flechaHuir;

    public TextField getTextoCombate() {
        return textoCombate;
    }

    public AnchorPane getCajaTextoCombate() {
        return cajaTextoCombate;
    }

    public ImageView getFlechaAtk() {
        return flechaAtk;
    }

    public ImageView getFlechaHab() {
        return flechaHab;
    }

    public ImageView getFlechaObj() {
        return flechaObj;
    }

    public ImageView getFlechaHuir() {
        return flechaHuir;
    }

    public Button getBotonAtacar() {
        return botonAtacar;
    }

    public Button getBotonHabilidades() {
        return botonHabilidades;
    }

    public Button getBotonObjetos() {
        return botonObjetos;
    }

    public Button getBotonHuir() {
        return botonHuir;
    }

    public void setEnemigo(Enemigos enemigo) {
        this.enemigo = enemigo;
    }

    /**
     * Attaches key handling to the root pane, so keys arrive only while that pane has focus, which
     * the constructor requests.
     */
    public void initialize() {
        rootMapa.setOnKeyPressed(this::detectarTeclas);
    }

    public Vista_Batalla(Controlador_Batalla controlador) throws IOException {

        this.controlador = controlador;

        // The @FXML nodes are used on the next lines, so cargarInterfaz must have filled them by
        // the time it returns.
        escena = new Scene(cargarInterfaz(ficheroInterfaz, this));
        rootMapa.requestFocus();
        // Hiding all four arrows and then showing only the attack arrow leaves exactly one
        // visible, which the arrow cycling in detectarTeclas relies on.
        ocultarFlechas();
        ocultarTextoCombate();
        encenderFlechas();


    }

    /**
     * The values arrive as strings and the maximum PV is read live from the player, so pv "12"
     * with a maximum of 30 shows "PV: 12/30".
     */
    public void actualizarDatosBatalla(String pv, String pm) {
        GestorMapas gestorM = GestorMapas.getInstancia();
        indicadorPv.setText("PV: " + pv + "/" + gestorM.buscarJugador().getPvMax());
        indicadorPm.setText("PM: " + pm);
    }

    public void cargarBatalla () {
        GestorMapas gestorM = GestorMapas.getInstancia();

        // Each image path comes from the game data and is loaded as a classpath resource;
        // requireNonNull throws at once if the resource is missing instead of building an empty
        // Image. The backdrop belongs to the map the player is currently on.
        fondoBatalla.setImage(new Image(Objects.requireNonNull(getClass().getResourceAsStream(gestorM.getMapaObjetivo(gestorM.buscarJugador().getIdMapa()).getEscenarioBatalla()))));
        imageJugador.setImage(new Image(Objects.requireNonNull(getClass().getResourceAsStream(gestorM.buscarJugador().getGrafico()))));
        imageEnemigo.setImage(new Image(Objects.requireNonNull(getClass().getResourceAsStream(enemigo.getGrafico()))));

        indicadorPv.setText("PV: " + gestorM.buscarJugador().getPv() + "/" + gestorM.buscarJugador().getPvMax());
        indicadorPm.setText("PM:  ");


    }

    private void detectarTeclas(KeyEvent event){
        boolean finBatalla=false;
        GestorMapas gestorM = GestorMapas.getInstancia();
        // The opponent is taken fresh from layer 1 of the player's current square, not from the
        // enemigo field, so the cast and get(1) need an Enemigos there or they throw.
        // Batalla.getInstancia supplies the battle object that turno runs on.
        Enemigos x = (Enemigos) gestorM.getMapaObjetivo(gestorM.buscarJugador().getIdMapa()).getCasilla(gestorM.buscarJugador().getPosX(), gestorM.buscarJugador().getPosY()).getlCosas().get(1);
        Batalla b = Batalla.getInstancia(gestorM.buscarJugador(), x);

        // Up moves the arrow one option back with wrap-around: Atacar goes to Huir, Habilidades to
        // Atacar, Objetos to Habilidades, and Huir to Objetos. If no arrow is visible, nothing
        // changes.
        if (event.getCode() == KeyCode.UP) {
            if (flechaAtk.isVisible()) {
                flechaAtk.setVisible(false);
                flechaHuir.setVisible(true);
            } else if (flechaHab.isVisible()) {
                flechaHab.setVisible(false);
                flechaAtk.setVisible(true);
            } else if (flechaObj.isVisible()) {
                flechaObj.setVisible(false);
                flechaHab.setVisible(true);
            } else if (flechaHuir.isVisible()) {
                flechaHuir.setVisible(false);
                flechaObj.setVisible(true);
            }
        } else if (event.getCode() == KeyCode.DOWN) {
            if (flechaAtk.isVisible()) {
                flechaAtk.setVisible(false);
                flechaHab.setVisible(true);
            } else if (flechaHab.isVisible()) {
                flechaHab.setVisible(false);
                flechaObj.setVisible(true);
            } else if (flechaObj.isVisible()) {
                flechaObj.setVisible(false);
                flechaHuir.setVisible(true);
            } else if (flechaHuir.isVisible()) {
                flechaHuir.setVisible(false);
                flechaAtk.setVisible(true);
            }
        } else if (event.getCode() == KeyCode.C) {
            if(flechaAtk.isVisible()) {
                finBatalla = b.turno(gestorM.buscarJugador(),x,gestorM,1 );
            } else if (flechaHab.isVisible()) {
                finBatalla = b.turno(gestorM.buscarJugador(),x,gestorM,1 );
            } else if (flechaObj.isVisible()) {
                finBatalla = b.turno(gestorM.buscarJugador(),x,gestorM,1 );
            } else if (flechaHuir.isVisible()) {
                finBatalla = b.turno(gestorM.buscarJugador(),x,gestorM,1 );
            }
        }
        // finBatalla stays false for any key other than C, so only a confirmed turn can end the
        // battle.
        if(finBatalla){
            terminarBatalla(gestorM);
        }
    }
    /**
     * Shows only the attack arrow and relies on the others already being hidden, as ocultarFlechas
     * leaves them.
     */
    public void encenderFlechas() {
        flechaAtk.setVisible(true);
    }
    public void ocultarFlechas() {
        flechaAtk.setVisible(false);
        flechaHab.setVisible(false);
        flechaObj.setVisible(false);
        flechaHuir.setVisible(false);
    }

    /**
     * Clears and hides the combat text box and keeps the field read-only.
     */
    public void ocultarTextoCombate() {
        textoCombate.setEditable(false);
        cajaTextoCombate.setVisible(false);
        textoCombate.setText("");
    }

    /**
     * With PV at zero or below, the game-over flag is set. Otherwise the enemy still on layer 1 of
     * the player's square is passed to comprobarNivel before borrarCosa removes that layer, so
     * those two steps must stay in this order. In both outcomes the battle is closed and the
     * controller is told to leave the battle screen.
     */
    public void terminarBatalla(GestorMapas gestorM) {
        InicioJuego ini = InicioJuego.getInstancia();
        if(gestorM.buscarJugador().getPv()<=0){
            ini.setGameOver(true);
        }else{
            gestorM.buscarJugador().comprobarNivel((Enemigos)gestorM.getMapaObjetivo(gestorM.buscarJugador().getIdMapa()).getCasilla(gestorM.buscarJugador().getPosX(), gestorM.buscarJugador().getPosY()).getlCosas().get(1));
            gestorM.getMapaObjetivo(gestorM.buscarJugador().getIdMapa()).borrarCosa(gestorM.buscarJugador().getPosX(),gestorM.buscarJugador().getPosY(), 1);
        }

        Batalla.acabarBatalla();
        controlador.terminarBatalla();
    }


    public Scene getEscena() {
        return escena;
    }

}
