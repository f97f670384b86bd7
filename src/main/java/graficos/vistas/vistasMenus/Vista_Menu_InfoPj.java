package graficos.vistas.vistasMenus;

import code.Gestores.GestorMapas;

import graficos.controladores.ControladoresMenus.Controlador_Menu_InfoPj;
import graficos.vistas.Vista;

import java.io.IOException;

import javafx.fxml.FXML;
import javafx.scene.Scene;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.text.Text;

public class Vista_Menu_InfoPj extends Vista {
    private Controlador_Menu_InfoPj controlador;

    protected final String ficheroInterfaz = "/graficos/vistas/menus/menu_InfoPj.fxml";
    private Scene escena;

    @FXML
    private AnchorPane rootMapa;
    @FXML
    private Text nivel, pv, pm, atk, def, agl, exp;

    /** Metodo que inicializa los elementos de la interfaz al cargar. */
    public void initialize(){
        rootMapa.setOnKeyPressed(this::detectarTeclas);
    }

    public Vista_Menu_InfoPj(Controlador_Menu_InfoPj controlador) throws IOException {
        this.controlador = controlador;
        this.escena = new Scene(cargarInterfaz(ficheroInterfaz, this));
        rootMapa.requestFocus(); // Pedir que esta ventana sea la activa.
    }


    public void actualizarDatos(){
        GestorMapas gestorM = GestorMapas.getInstancia();

        // Se actualizan todos los datos del texto con los del jugador.

        nivel.setText("- Nivel: " + gestorM.buscarJugador().getNivel());
        pv.setText("- PV: " + gestorM.buscarJugador().getPv() + "/" + gestorM.buscarJugador().getPvMax());
        atk.setText("- ATK: " + gestorM.buscarJugador().getAtk() + " + (" + gestorM.buscarJugador().calcularDmgArma() + ")");
        def.setText("- DEF: " + gestorM.buscarJugador().getDef() + " + (" + gestorM.buscarJugador().calcularDefEquipamiento() + ")");
        agl.setText("- AGL: " + gestorM.buscarJugador().getAgl() + " + (" + gestorM.buscarJugador().calcularAglEquipamiento() + ")");
        exp.setText("- EXP: " + gestorM.buscarJugador().getExp() + "/" + gestorM.buscarJugador().getSubidaDeNivel()[gestorM.buscarJugador().getNivel()]);
    }


    // ----------------------- DETECCION DE TECLAS -----------------------
    // Metodo para detectar si se ha pulsado una tecla concreta.
    private void detectarTeclas(KeyEvent event) {
        if (event.getCode() == KeyCode.X) { // Volver al menu principal.
            controlador.volverAMenu();
        }
        else if (event.getCode() == KeyCode.Z) { // Cerrar el menu.
            controlador.cerrarMenu();
        }
    } // detectarTeclas

    public Scene getEscena() {
        return escena;
    }
}
