package graficos.controladores.ControladoresMenus;

import graficos.controladores.Controlador;
import graficos.controladores.ControladorPrincipal;
import graficos.vistas.vistasMenus.Vista_Menu_Inventario;

import java.io.IOException;

import javafx.scene.Scene;

/**
 * Clase que controla la vista del menu de inventario.
 * 
 * El controlador se encarga de coordinar la vista del inventario,
 * y proporciona funciones para cerrar el menú o volver al menú principal.
 */
public class Controlador_Menu_Inventario extends Controlador {

    private static Vista_Menu_Inventario vista;
    private ControladorPrincipal controlador;

    /**
     * Constructor de la vista del inventario
     *
     * @param controlador Controlador principal de la interfaz
     * @throws IOException
     */
    public Controlador_Menu_Inventario(ControladorPrincipal controlador) throws IOException {
        this.controlador = controlador;
        vista = new Vista_Menu_Inventario(this);
    }

    /**
     * Configura los menús (submenús) en la vista.
     */
    public void configurarMenus() {
        vista.configurarMenus();
    }

    /**
     * Vuelve al menú principal desde la vista de inventario.
     * 
     * Pasa al controlador principal la señal para abrir el menú principal.
     */
    public void volverAMenu() {
        controlador.abrirMenu();
    }

    /**
     * Cierra el menu de invetario y vuelve al mapa
     */
    public void cerrarMenu() {
        controlador.cerrarMenu();
    }

    /**
     * Muestra la vista del menu
     */
    @Override
    public void mostrar() {
        vista.mostrar();
    }

    /**
     * Devuelve la escena de la vista
     *
     * @return Escena de la vista
     */
    public Scene getEscena() {
        return vista.getEscena();
    }
}
