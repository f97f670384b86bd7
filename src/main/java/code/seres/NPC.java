/*
 * An NPC keeps an ordered list of dialogue lines and one pending action, and both are driven by
 * interaccionJugador when the player interacts with it. rellenarDialogo fills the lines and
 * elegirAccion queues items to hand over. Each interaction freezes the map, shows the next line on
 * the console and in the map view, and then runs the action. Items go to the player found through
 * GestorMapas. indiceDialogo advances by one per interaction and returns to 0 once every line has
 * been shown.
 */
package code.seres;

import code.Gestores.GestorMapas;
import code.Gestores.GestorObjetos;
import code.Items.Objeto;

import graficos.controladores.Controlador_Mapa;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Scanner;

public class NPC extends Entidades {

    private ArrayList<String> dialogo = new ArrayList<>();
    private ArrayList<Objeto> objetoParaDar = new ArrayList<>();
    private String accion = "";
    /**
     * Index of the next line to show, from 0 to dialogo.size(); reaching size makes the next call
     * end the dialogue.
     */
    private int indiceDialogo = 0;
    // Un solo lector de la consola, para que una lectura no se quede lo que tecleó el jugador para la siguiente
    private static final Scanner scanner = new Scanner(System.in);

    public NPC(String marca, String nombre, int pv, int atk, int def, int agl, int exp,
            int posX, int posY, int idMapa, boolean vivo) {
        super(marca, "/images/NPC.png", nombre, false, pv, atk, def, agl, exp, posX, posY, idMapa, vivo);
    }

    // GETTERS

    public ArrayList<String> getDialogo() {
        return dialogo;
    }

    public String getAccion() {
        return accion;
    }

    public int getIndiceDialogo() {
        return indiceDialogo;
    }

    // SETTERS

    public void setDialogo(ArrayList<String> dialogo) {
        this.dialogo = dialogo;
    }

    public void setAccion(String accion) {
        this.accion = accion;
    }

    public void setIndiceDialogo(int indiceDialogo) {
        this.indiceDialogo = indiceDialogo;
    }

    public void rellenarDialogo(String linea) {
        // Example: "Hola--Adios" appends two lines after any existing ones, while text without
        // "--" appends one line.
        String[] dialogoPorLineas = linea.split("--");
        dialogo.addAll(Arrays.asList(dialogoPorLineas));
    }

    public void elegirAccion(String[] accionLeida) {
        GestorObjetos gestorO = GestorObjetos.getInstancia();
        // Only "DARITEM" is handled, with accionLeida[1] naming the equipment to look up; any
        // other key changes nothing.
        switch (accionLeida[0]) {
            case "DARITEM":
                accion = "DARITEM";
                objetoParaDar.add(gestorO.buscarEquipamiento(accionLeida[1]));
                break;
        }
    }

    public String leerString() {
        String entrada = scanner.nextLine();
        return entrada;
    }

    /**
     * Keeps reading console lines until the player enters an empty one, that is, only Enter.
     */
    public void presionarIntro() {
        boolean entradaCorrecta = false;
        while (!entradaCorrecta) {
            String entradaPorTeclado = leerString();
            if (entradaPorTeclado.isEmpty()) {
                entradaCorrecta = true;
            }
        }
    }

    @SuppressWarnings("static-access")
    public void reproducirDialogo() {
        GestorMapas gestorM = GestorMapas.getInstancia();
        gestorM.getMapaObjetivo(gestorM.buscarJugador().getIdMapa()).mostrarMapa();
        System.out.println();
        if (!dialogo.isEmpty()) {
            // Example with two lines: calls one and two show them, call three ends and resets, and
            // call four shows the first line again.
            if (indiceDialogo < dialogo.size()) {
                
                String lineaActual = dialogo.get(indiceDialogo);
                System.out.print(lineaActual);
                Controlador_Mapa.asignarNpcDeDialogo(this);
                Controlador_Mapa.mostrarDialogo(lineaActual);
                indiceDialogo++;
            } else {
                finalizarDialogo();
            }
        } else {
            System.out.println("\n(A " + getNombre() + " no le apetece hablar contigo)");
        }
    }

    private void finalizarDialogo() {
        System.out.println("(El diálogo con " + getNombre() + " ha terminado)");
        Controlador_Mapa.ocultarDialogo();
        indiceDialogo = 0;
    }

    public void accionRealizada() {
        GestorMapas gestorM = GestorMapas.getInstancia();
        switch (accion) {
            case "DARITEM":
                for (int i = 0; i < objetoParaDar.size(); i++) {
                    gestorM.buscarJugador().recogerObjeto(objetoParaDar.get(i));
                }
                // accion stays "DARITEM", so later interactions loop over an empty list and give
                // nothing more.
                objetoParaDar.clear(); // Cada objeto se da una sola vez
                break;
        }
    }

    @Override
    public void interaccionJugador() {
        // Items are handed over on the first interaction, right after its first line, and not when
        // the dialogue ends.
        Controlador_Mapa.iniciarDialogo();
        reproducirDialogo();
        accionRealizada();
    }

}
