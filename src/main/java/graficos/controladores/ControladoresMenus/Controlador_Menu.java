package graficos.controladores.ControladoresMenus;

import graficos.controladores.Controlador;
import graficos.controladores.ControladorPrincipal;
import graficos.vistas.vistasMenus.Vista_Menu;

import java.io.IOException;

import javafx.scene.Scene;

/**
 * Clase que controla la vista del menu
 */
public class Controlador_Menu extends Controlador {

    private static Vista_Menu vista;
    private ControladorPrincipal controlador;

    /**
     * Constructor de la vista del menu
     *
     * @param controlador Controlador principal de la interfaz
     * @throws IOException
     */
    public Controlador_Menu(ControladorPrincipal controlador) throws IOException {
        this.controlador = controlador;
        vista = new Vista_Menu(this);

    }

    /**
     * Pasa al controlador principal la señal para abrir la info del jugador
     */
    public void abrirInfoPj() {
        controlador.abrirInfoPj();
    }

    /**
     * Pasa al controlador principal la señal para abrir el inventario
     */
    public void abrirInventario() {
        controlador.abrirInventario();
    }

    /**
     * Pasa a la vista la señal para colocar las flechas
     */
    public void colocarFlechas() {
        vista.colocarFlechas();
    }

    /**
     * Pasa al controlador principal la señal para cerrar el menu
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
