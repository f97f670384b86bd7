package graficos.controladores;

import code.Gestores.GestorMapas;
import code.seres.Enemigos;
import code.seres.Entidades;

import graficos.vistas.Vista_Batalla;

import java.io.IOException;

import javafx.animation.KeyFrame;
import javafx.animation.Timeline;
import javafx.scene.Scene;
import javafx.util.Duration;

/**
 * Clase que controla la vista de la batalla
 */
public class Controlador_Batalla extends Controlador {

    private static Vista_Batalla vista;
    private ControladorPrincipal controlador;

    /**
     * Constructor de la vista de la batalla
     *
     * @param controlador Controlador principal de la interfaz
     * @throws IOException
     */
    public Controlador_Batalla(ControladorPrincipal controlador) throws IOException {
        this.controlador = controlador;
        vista = new Vista_Batalla(this);
    }

    /**
     * Actualiza los datos (PV/PM hasta el momento) del jugador en la vista
     *
     * @param pv Nuevo valor de los PV a actualizar
     * @param pm Nuevo valor de los PM a actualizar
     */
    public static void actualizarDatosBatalla(String pv, String pm) {
        vista.actualizarDatosBatalla(pv, pm);
    }

    /**
     * Pasa a la vista el enemigo seleccionado para luchar contra el
     *
     * @param x El enemigo seleccionado
     */
    public void setEnemigoParaBatalla(Enemigos x) {
        vista.setEnemigo(x);
    }

    /**
     * Carga la batalla
     */
    public void cargarBatalla() {
        vista.cargarBatalla();
    }

    /**
     * Termina la batalla y vuelve al mapa
     */
    public void terminarBatalla() {
        controlador.terminarBatalla();
    }

    /**
     * Termina la batalla cuando la decide el golpe retrasado de un turno
     *
     * @param gestorM GestorMapas
     */
    public static void terminarBatalla(GestorMapas gestorM) {
        vista.terminarBatalla(gestorM);
    }

    /**
     * Oculta la caja de texto del combate
     */
    public static void ocultarTextoCombate() {
        vista.ocultarTextoCombate();
    }

    /**
     * Muestra las flechas de selección en el menú de batalla.
     */
    public static void mostrarFlechas() {
        vista.encenderFlechas();
    }

    /**
     * Muestra el texto de combate para un ataque físico. La caja de texto de
     * combate se muestra durante 1,5 segundos antes de ocultarse y reactivar las
     * flechas de selección.
     *
     * @param atacante Entidad que realiza el ataque.
     * @param defensor Entidad que recibe el daño.
     * @param damage   Cantidad de daño infligido.
     */
    public static void textoAtk(Entidades atacante, Entidades defensor, int damage) {
        vista.ocultarFlechas();
        vista.getTextoCombate().setText(
                "¡" + atacante.getNombre() + " ataca! " + defensor.getNombre() + " a perdido " + damage + " PV");
        vista.getCajaTextoCombate().setVisible(true);
        Timeline timeline = new Timeline(new KeyFrame(Duration.seconds(1.5), event -> {
            ocultarTextoCombate();
            mostrarFlechas();
        }));
        timeline.setCycleCount(1);
        timeline.play();
    }

    /**
     * Muestra el texto de combate para una acción de defensa. La caja de texto
     * de combate se muestra durante 1,5 segundos antes de ocultarse y reactivar
     * las flechas de selección.
     *
     * @param atacante Entidad que realiza la acción de defensa.
     */
    public static void textoDef(Entidades atacante) {
        vista.ocultarFlechas();
        vista.getTextoCombate().setText("¡" + atacante.getNombre() + " aumenta su defensa!");
        vista.getCajaTextoCombate().setVisible(true);
        Timeline timeline = new Timeline(new KeyFrame(Duration.seconds(1.5), event -> {
            ocultarTextoCombate();
            mostrarFlechas();
        }));
        timeline.setCycleCount(1);
        timeline.play();
    }

    /**
     * Muestra la vista de la batalla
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
