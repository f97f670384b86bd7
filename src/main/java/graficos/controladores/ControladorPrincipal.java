package graficos.controladores;

import code.Gestores.GestorMapas;
import code.seres.Enemigos;

import graficos.controladores.ControladoresMenus.Controlador_Menu;
import graficos.controladores.ControladoresMenus.Controlador_Menu_InfoPj;
import graficos.controladores.ControladoresMenus.Controlador_Menu_Inventario;

import java.io.IOException;

import javafx.scene.Scene;
import javafx.stage.Stage;

/**
 * Clase principal de los controladores de los menus del la interfaz grafica
 */
public class ControladorPrincipal extends Controlador {

    private Stage escenario;
    private Scene escena;

    private Controlador_Mapa controladorMapa;
    private Controlador_Batalla controladorBatalla;

    private Controlador_Menu controladorMenu;
    private Controlador_Menu_InfoPj controladorMenuInfoPj;
    private Controlador_Menu_Inventario controladorMenuInventario;

    /**
     * Constructor de la clase
     *
     * @param stage Escenario en el que se muestra la interfaz
     * @throws IOException
     */
    public ControladorPrincipal(Stage stage) throws IOException {
        this.escenario = stage;
        escenario.setResizable(false);

        controladorMapa = new Controlador_Mapa(this);
        controladorBatalla = new Controlador_Batalla(this);

        controladorMenu = new Controlador_Menu(this);
        controladorMenuInfoPj = new Controlador_Menu_InfoPj(this);
        controladorMenuInventario = new Controlador_Menu_Inventario(this);

        escenario.setScene(controladorMapa.getEscena_Mapa());
        escenario.show();
    }

    /**
     * Cambia la escena del mapa a la escena de batalla y toma el enemigo para
     * la batalla
     *
     * @param x Enemigo seleccionado para la batalla
     */
    @SuppressWarnings("static-access")
    public void empezarBatalla(Enemigos x) {
        GestorMapas gestorM = GestorMapas.getInstancia();
        escenario.setScene(controladorBatalla.getEscena());
        controladorBatalla.setEnemigoParaBatalla(x);
        controladorBatalla.cargarBatalla();
        controladorBatalla.actualizarDatosBatalla(String.valueOf(gestorM.buscarJugador().getPv()), "");
        controladorBatalla.mostrar();
    }

    /**
     * Cambia el mapa por el menu
     */
    public void abrirMenu() {
        escenario.setScene(controladorMenu.getEscena());
        controladorMenu.colocarFlechas();
        controladorMenu.mostrar();
    }

    /**
     * Cierra el menu y carga el mapa
     */
    public void cerrarMenu() {
        escenario.setScene(controladorMapa.getEscena_Mapa());
        controladorMapa.mostrar();
    }

    /**
     * Cambia el menu por el menu de informacion del jugador
     */
    public void abrirInfoPj() {
        escenario.setScene(controladorMenuInfoPj.getEscena());
        controladorMenuInfoPj.actualizarDatos();
        controladorMenuInfoPj.mostrar();
    }

    /**
     * Cambia el menu por el menu de inventario
     */
    public void abrirInventario() {
        escenario.setScene(controladorMenuInventario.getEscena());
        controladorMenuInventario.configurarMenus();
        controladorMenuInventario.mostrar();
    }

    /**
     * Cambia la batalla por el mapa
     */
    public void terminarBatalla() {
        escenario.setScene(controladorMapa.getEscena_Mapa());
        controladorMapa.mostrar();
    }

    /**
     * Sobreescrito
     */
    @Override
    public void mostrar() {
        throw new UnsupportedOperationException("Unimplemented method 'mostrar'");
    }
}
