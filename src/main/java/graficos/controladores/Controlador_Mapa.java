package graficos.controladores;

import code.seres.Enemigos;
import code.seres.NPC;

import graficos.vistas.Vista_Mapa;

import java.io.IOException;

import javafx.scene.Scene;

/**
 * Clase que controla la vista del mapa
 */
public class Controlador_Mapa extends Controlador {

    private static Vista_Mapa vista;
    private ControladorPrincipal controlador;

    /**
     * Constructor de la vista del mapa
     *
     * @param controlador Controlador principal de la interfaz
     * @throws IOException
     */
    public Controlador_Mapa(ControladorPrincipal controlador) throws IOException {
        this.controlador = controlador;
        vista = new Vista_Mapa(this, 10, 10);

    }

    /**
     * Pasa al controlador principal el enemigo seleccionado para luchar contra
     * el
     *
     * @param x El enemigo seleccionado
     */
    public void empezarBatalla(Enemigos x) {
        controlador.empezarBatalla(x);
    }

    /**
     * Pasa al controlador principal la señal para abrir el menú
     */
    public void abrirMenu() {
        controlador.abrirMenu();
    }

    /**
     * Muestra una linea de dialogo
     *
     * @param linea Linea de dialogo a mostrar
     */
    public static void mostrarDialogo(String linea) {
        vista.mostrarDialogo(linea);
    }

    /**
     * Oculta el dialogo
     *
     */
    public static void ocultarDialogo() {
        vista.ocultarDialogo();
    }

    /**
     * Congela el movimiento y las flechas de accion
     */
    public static void iniciarDialogo() {
        vista.iniciarDialogo();
    }

    /**
     * Pasa el NPC que conversa
     *
     * @param npc NPC que conversa
     */
    public static void asignarNpcDeDialogo(NPC npc) {
        vista.setNpc(npc);
    }

    /**
     * Muestra la vista del mapa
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
    public Scene getEscena_Mapa() {
        return vista.getEscena();
    }
}
