/*
 * Shows the in-game menu loaded from an FXML layout, with three options whose selection is marked
 * by whichever arrow image is visible. Up and Down keys move that single visible arrow through the
 * options, wrapping at both ends, and C runs the selected option's action. Opening the player-info
 * and inventory screens, and closing the menu, go through the controller; the save-and-exit option
 * only raises a close flag on the game's singleton. The constructor loads the layout, focuses the
 * root pane, and resets the arrows to the first option.
 */
package graficos.vistas.vistasMenus;

import code.principal.InicioJuego;

import graficos.controladores.ControladoresMenus.Controlador_Menu;
import graficos.vistas.Vista;

import java.io.IOException;

import javafx.fxml.FXML;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.image.ImageView;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.AnchorPane;

public class Vista_Menu extends Vista {
    private Controlador_Menu controlador;

    protected final String ficheroInterfaz = "/graficos/vistas/menus/menu.fxml";
    private Scene escena;
    @FXML
    private AnchorPane rootMapa;
    @FXML
    private ImageView flechaInfoPj, flechaInventario, flechaGuardarSalir;
    @FXML
    private Button botonInfoPj, botonInventario, botonGuardarSalir;

    /** Metodo que inicializa los elementos de la interfaz al cargar. */
    public void initialize(){
        // Key presses reach this handler only while the root pane has focus, which is why the
        // constructor calls requestFocus.
        rootMapa.setOnKeyPressed(this::detectarTeclas);
    }

    public Vista_Menu(Controlador_Menu controlador) throws IOException {
        this.controlador = controlador;
        // The loaded layout is tied to this object, and the @FXML fields used just below are only
        // filled after this call, so focusing and placing arrows must come after it.
        this.escena = new Scene(cargarInterfaz(ficheroInterfaz, this));
        rootMapa.requestFocus(); // Pedir que esta ventana sea la activa.

        colocarFlechas();
    }

    // ----------------------- DETECCION DE TECLAS -----------------------
    // Metodo para detectar si se ha pulsado una tecla concreta.
    private void detectarTeclas(KeyEvent event) {
        // Only the C branch uses this instance.
        InicioJuego ini = InicioJuego.getInstancia();

        // Exactly one arrow is visible, so only one branch runs; for example, Up on the info
        // option wraps to save-and-exit.
        if (event.getCode() == KeyCode.UP) { // Flecha arriba.
            if (flechaInfoPj.isVisible()){
                flechaInfoPj.setVisible(false);
                flechaGuardarSalir.setVisible(true);
            } else if (flechaInventario.isVisible()){
                flechaInventario.setVisible(false);
                flechaInfoPj.setVisible(true);
            } else if (flechaGuardarSalir.isVisible()){
                flechaGuardarSalir.setVisible(false);
                flechaInventario.setVisible(true);
            }
        }
        else if (event.getCode() == KeyCode.DOWN) { // Flecha abajo.
            if (flechaInfoPj.isVisible()){
                flechaInfoPj.setVisible(false);
                flechaInventario.setVisible(true);
            } else if (flechaInventario.isVisible()){
                flechaInventario.setVisible(false);
                flechaGuardarSalir.setVisible(true);
            } else if (flechaGuardarSalir.isVisible()){
                flechaGuardarSalir.setVisible(false);
                flechaInfoPj.setVisible(true);
            }
        }
        else if (event.getCode() == KeyCode.C) { // Aceptar.
            if (flechaInfoPj.isVisible()){
                controlador.abrirInfoPj();
            } else if (flechaInventario.isVisible()){
                controlador.abrirInventario();
            } else if (flechaGuardarSalir.isVisible()){
                // Unlike the other options, this does not go through the controller.
                ini.setCerrarJuego(true);
            }
        }
        else if (event.getCode() == KeyCode.Z) { // Cancelar.
            controlador.cerrarMenu();
        }
        else if (event.getCode() == KeyCode.X) { // Cerrar el menu.
            controlador.cerrarMenu();
        }
    } // detectarTeclas

    /**
     * Hiding all three arrows and then showing the first leaves exactly one visible, so the
     * selection always restarts on the info option.
     */
    public void colocarFlechas(){
        // Llama a estos dos metodos en vez de al de cada uno.
        ocultarFlechas();
        encenderFlechas();
    }
    public void encenderFlechas(){
        flechaInfoPj.setVisible(true);
    }
    public void ocultarFlechas(){
        flechaInfoPj.setVisible(false);
        flechaInventario.setVisible(false);
        flechaGuardarSalir.setVisible(false);
    }

    public Scene getEscena() {
        return escena;
    }
}
