package graficos.controladores.ControladoresMenus;

import graficos.controladores.Controlador;
import graficos.controladores.ControladorPrincipal;
import graficos.vistas.vistasMenus.Vista_Menu_InfoPj;

import java.io.IOException;

import javafx.scene.Scene;

/**
 * Clase que controla la vista del menu de información del personaje.
 * 
 * El controlador se encarga de coordinar la vista de información del personaje,
 * permitiendo al usuario volver al menú principal o cerrar el menú de información.
 */
public class Controlador_Menu_InfoPj extends Controlador {

    private static Vista_Menu_InfoPj vista;
    private ControladorPrincipal controlador;

    /**
     * Constructor de la vista de información del personaje
     *
     * @param controlador Controlador principal de la interfaz
     * @throws IOException
     */
    public Controlador_Menu_InfoPj(ControladorPrincipal controlador) throws IOException {
        this.controlador = controlador;
        vista = new Vista_Menu_InfoPj(this);

    }

    /**
     * Pasa al controlador principal la señal para volver al menú principal.
     * 
     * Se llama al método `abrirMenu` del controlador principal para volver al menú
     * principal desde la vista de información del personaje.
     */
    public void volverAMenu() {
        controlador.abrirMenu();
    }

    /**
     * Pasa al controlador principal la señal para cerrar el menu
     * 
     * Se llama al método `cerrarMenu` del controlador principal para cerrar el menú
     * y volver al mapa.
     */
    public void cerrarMenu() {
        controlador.cerrarMenu();
    }

    /**
     * Actualiza los datos del personaje que se muestran en la vista.
     */
    public void actualizarDatos() {
        vista.actualizarDatos();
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
     * Este método devuelve la escena que contiene la vista de la información del personaje
     * y es utilizado por el controlador principal para mostrarla en la ventana principal.
     *
     * @return Escena de la vista
     */
    public Scene getEscena() {
        return vista.getEscena();
    }
}
