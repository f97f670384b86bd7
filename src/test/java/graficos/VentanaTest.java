/*
 * UI tests that drive the real JavaFX window with key presses. Before each test, `partidaNueva`
 * builds a fresh world with the new player on map 4 at (5,4), and `abrirVentana` opens the game
 * window over it. `pulsar` fires each key on the FX thread and waits for it, so the assertions
 * that follow see the state left by the key handlers. Arrow keys move or choose, C confirms, talks
 * or attacks, Z opens and closes the menu and X goes back. The tests that need the game loop to
 * end (game over, save and exit) run `InicioJuego.ejecucion` on a separate thread and join it.
 */
package graficos;

import code.Gestores.GestorMapas;
import code.Gestores.GestorObjetos;
import code.Items.Armas;
import code.Items.Cascos;
import code.entorno.Casilla;
import code.entorno.Mapa;
import code.principal.InicioJuego;
import code.seres.Enemigos;
import code.seres.Jugador;

import javafx.scene.Node;
import javafx.scene.input.KeyCode;
import javafx.scene.text.Text;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static graficos.PruebaJuego.*;
import static javafx.scene.input.KeyCode.*;
import static org.junit.jupiter.api.Assertions.*;

class VentanaTest {

    /**
     * A new player is created for every test by `empezar`.
     */
    private Jugador pj;

    /**
     * JavaFX must be running before any window can be opened; the helper accepts an
     * already-started platform.
     */
    @BeforeAll
    static void arrancar() {
        arrancarJavaFX();
    }

    @BeforeEach
    void empezar() throws Exception {
        // The world and player are set up before the window opens, so the window shows this fresh
        // game.
        pj = partidaNueva();
        abrirVentana();
    }

    private Node nodo(String id) {
        // The lookup runs on the FX thread. It returns null when the current scene has no node
        // with that id, which the tests use to tell which screen is showing.
        return enFX(() -> escenario.getScene().lookup("#" + id));
    }

    private String texto(String id) {
        // The cast assumes the node is a `Text`; any other node type throws inside `enFX`, which
        // rethrows it as a `RuntimeException`.
        return enFX(() -> ((Text) escenario.getScene().lookup("#" + id)).getText());
    }

    private Thread bucleDeJuego() {
        // Only tests that need the loop's exit run it, and they join the returned thread.
        Thread bucle = new Thread(InicioJuego.getInstancia()::ejecucion);
        bucle.start();
        return bucle;
    }

    // Desde la salida (5,4) hasta la casilla (2,6), a la izquierda del Goblin, y un paso mas empieza la batalla
    private Enemigos entrarEnBatalla() {
        // The Goblin stands at index 1 of tile (2,7), above the ground.
        Enemigos goblin = (Enemigos) GestorMapas.getInstancia().getMapaObjetivo(4).getCasilla(2, 7).getlCosas().get(1);
        // UP lowers x and RIGHT raises y. Three UP presses take the player from (5,4) to (2,4),
        // and three RIGHT presses go through (2,5) and (2,6) onto the Goblin's tile, starting the
        // battle.
        pulsar(UP, UP, UP, RIGHT, RIGHT, RIGHT);
        assertNotNull(nodo("botonAtacar"), "la ventana muestra la batalla");
        assertSame(goblin, GestorMapas.getInstancia().getMapaObjetivo(4).getCasilla(2, 7).getlCosas().get(1));
        // During the battle the player is stacked at index 2, above the Goblin.
        assertSame(pj, GestorMapas.getInstancia().getMapaObjetivo(4).getCasilla(2, 7).getlCosas().get(2));
        return goblin;
    }

    @Test
    void moverPorSueloYChocarConMuroYNpc() {
        // LEFT from (5,4) is blocked: the position stays the same and only the facing direction
        // changes.
        pulsar(LEFT);
        assertEquals(5, pj.getPosX());
        assertEquals(4, pj.getPosY());
        assertEquals("IZQ", pj.getDireccion());

        // DOWN hits the NPC at (6,4), so x stays 5.
        pulsar(DOWN);
        assertEquals(5, pj.getPosX());
        assertEquals("ABAJO", pj.getDireccion());

        pulsar(UP);
        assertEquals(4, pj.getPosX());
        assertEquals(4, pj.getPosY());
        assertEquals("ARRIBA", pj.getDireccion());
        // After a real move the old tile is back to just its ground layer.
        assertEquals(1, GestorMapas.getInstancia().getMapaObjetivo(4).getCasilla(5, 4).getlCosas().size());
        assertSame(pj, GestorMapas.getInstancia().getMapaObjetivo(4).getCasilla(4, 4).getlCosas().get(1));
    }

    @Test
    void unaCasillaSinCapasNoRompeLaVentana() {
        Mapa mapa = GestorMapas.getInstancia().getMapaObjetivo(4);
        // A tile with no layers is placed in the map array while the window is showing; moving UP
        // must still work afterwards.
        mapa.getlCasilla()[1][0] = new Casilla(3, mapa); // un 4 del fichero sin puerta

        pulsar(UP);
        assertEquals(4, pj.getPosX());
    }

    @Test
    void hablarConNpcMuestraLasLineasYDaElObjeto() {
        // Each C shows the next dialogue line; the fourth press closes the box and hands over the
        // sword.
        pulsar(C);
        assertTrue(nodo("cajaTexto").isVisible());
        assertEquals("Hola, viajero.", texto("texto"));
        pulsar(C);
        assertEquals("Cuidado con los monstruos del bosque.", texto("texto"));
        pulsar(C);
        assertEquals("Toma esta espada para defenderte.", texto("texto"));
        pulsar(C);
        assertFalse(nodo("cajaTexto").isVisible());

        assertEquals(1, pj.getlArmas().size());
        // The sword given is the catalogue instance from `GestorObjetos`.
        assertSame(GestorObjetos.getInstancia().buscarEquipamiento("Espada de hierro"), pj.getlArmas().get(0));

        pulsar(C, C, C, C);
        // A second full conversation must not add another sword.
        assertEquals(1, pj.getlArmas().size(), "hablar otra vez no da otra espada");

        pulsar(UP);
        assertEquals(4, pj.getPosX(), "acabado el dialogo el jugador vuelve a andar");
    }

    @Test
    void ganarBatallaDaExperienciaSubeNivelYQuitaAlEnemigo() throws Exception {
        Enemigos goblin = entrarEnBatalla();
        // With 1 PV left, one hit ends the battle.
        goblin.setPv(1); // herido por los turnos anteriores

        pulsar(C);

        // The Goblin gives 30 EXP, which reaches the level-2 threshold, so PV max goes from 15 to
        // 17.
        assertEquals(30, pj.getExp());
        assertEquals(2, pj.getNivel());
        assertEquals(17, pj.getPvMax());
        // With the Goblin removed, the player drops to index 1 of tile (2,7), which then holds two
        // layers.
        assertSame(pj, GestorMapas.getInstancia().getMapaObjetivo(4).getCasilla(2, 7).getlCosas().get(1));
        assertEquals(2, GestorMapas.getInstancia().getMapaObjetivo(4).getCasilla(2, 7).getlCosas().size());
        assertNotNull(nodo("grid"), "vuelve al mapa");
        // The wait lets the enemy's delayed turn finish before the next test builds a new world.
        Thread.sleep(3200); // el turno retrasado del enemigo acaba antes de la siguiente prueba
    }

    @Test
    void elGolpeRetrasadoDelJugadorAcabaLaBatalla() throws Exception {
        Enemigos goblin = entrarEnBatalla();
        // AGL 10 beats the player's 5, so the Goblin acts first and the player's delayed blow
        // lands afterwards.
        goblin.setAgl(10); // el Goblin actua primero y el jugador golpea 1,5 s despues
        goblin.setPv(1);

        pulsar(C);

        // The test polls until the map grid is back, because the battle ends only after the delay.
        esperar(() -> nodo("grid") != null);
        assertEquals(30, pj.getExp());
        assertEquals(2, GestorMapas.getInstancia().getMapaObjetivo(4).getCasilla(2, 7).getlCosas().size());
    }

    @Test
    void perderBatallaGuardaAlJugadorConTodaLaVidaYCierraLaVentana() throws Exception {
        // The loop must be running so that game over can end it; the join below checks that it
        // does.
        Thread bucle = bucleDeJuego();
        entrarEnBatalla();
        pj.setPv(0); // el ultimo golpe del enemigo

        pulsar(C);

        assertTrue(InicioJuego.getInstancia().isGameOver());
        bucle.join(5000);
        assertFalse(bucle.isAlive());
        Jugador guardado = leerGuardado();
        // The saved player has full PV and sits at (2,6), the tile it left to enter the battle.
        assertEquals(guardado.getPvMax(), guardado.getPv());
        assertEquals(2, guardado.getPosX());
        assertEquals(6, guardado.getPosY());
        // The window closes asynchronously, so the test polls for it; the sleep then lets the
        // delayed turn finish.
        esperar(() -> !escenario.isShowing());
        Thread.sleep(3200);
    }

    @Test
    void menuEInfoDelJugador() {
        // 12 EXP is shown against the level-2 threshold as "12/30".
        pj.setExp(12);
        // Z opens the menu and C picks the player-info button. X returns to the menu, and Z then
        // goes back to the map, where UP moves again.
        pulsar(Z);
        assertNotNull(nodo("botonInfoPj"));
        pulsar(C);
        assertEquals("- Nivel: 1", texto("nivel"));
        assertEquals("- PV: 15/15", texto("pv"));
        assertEquals("- ATK: 5 + (0)", texto("atk"));
        assertEquals("- DEF: 3 + (0)", texto("def"));
        assertEquals("- AGL: 5 + (0)", texto("agl"));
        assertEquals("- EXP: 12/30", texto("exp"));

        pulsar(X);
        assertNotNull(nodo("botonInfoPj"));
        pulsar(Z);
        assertNotNull(nodo("grid"));
        pulsar(UP);
        assertEquals(4, pj.getPosX());
    }

    @Test
    void equiparCualquierArmaYElCascoDesdeElInventario() {
        GestorObjetos gestorO = GestorObjetos.getInstancia();
        Armas hierro = (Armas) gestorO.buscarEquipamiento("Espada de hierro");
        Armas acero = (Armas) gestorO.buscarEquipamiento("Espada de Acero");
        Cascos casco = (Cascos) gestorO.buscarEquipamiento("Casco de hierro");
        pj.recogerObjeto(hierro);
        pj.recogerObjeto(acero);
        pj.recogerObjeto(casco);

        // The sword slot's list is opened; C equips the first entry (iron) and DOWN, C the second
        // (steel), whose ATK shows 5.
        pulsar(Z, DOWN, C, C, C); // Inventario, Equipamiento, hueco de la espada
        pulsar(C);
        assertSame(hierro, pj.getArmaEquipada());
        pulsar(DOWN, C);
        assertSame(acero, pj.getArmaEquipada());
        assertEquals("ATK: 5", texto("atkEspada"));

        // Only one helmet is owned, so the second list entry is hidden. Equipping it leaves the
        // sword in place.
        pulsar(X, RIGHT, C); // cerrar la lista, hueco del casco
        assertEquals("- Casco de hierro", ((javafx.scene.control.Button) nodo("textoObj1")).getText());
        assertFalse(nodo("textoObj2").isVisible());
        pulsar(C);
        assertSame(casco, pj.getCascoEquipado());
        assertSame(acero, pj.getArmaEquipada());
        assertEquals("DEF: 2", texto("defCasco"));
    }

    @Test
    void nueveArmasSeVenEnLaLista() {
        for (int i = 0; i < 9; i++) {
            // The same instance is picked up nine times, filling nine list entries.
            pj.recogerObjeto(GestorObjetos.getInstancia().buscarEquipamiento("Espada de hierro"));
        }

        pulsar(Z, DOWN, C, C, C);
        assertTrue(nodo("textoObj9").isVisible());
        // One UP moves the selection arrow onto the ninth entry.
        pulsar(UP);
        assertTrue(nodo("flechaObj9").isVisible());
    }

    @Test
    void elegirObjetosNoDejaElMenuBloqueado() {
        // The slot lists are opened and closed, after which Z must still bring the map back.
        pulsar(Z, DOWN, C, RIGHT, C);
        pulsar(Z);
        assertNotNull(nodo("grid"));
    }

    @Test
    void guardarYSalirEscribeLaPartidaYCierraLaVentana() throws Exception {
        Thread bucle = bucleDeJuego();
        pulsar(UP);
        // After one step to (4,4), Z, DOWN, DOWN, C chooses save and exit. The loop ends and the
        // save records map 4 at (4,4).
        pulsar(Z, DOWN, DOWN, C);

        bucle.join(5000);
        assertFalse(bucle.isAlive());
        Jugador guardado = leerGuardado();
        assertEquals(4, guardado.getIdMapa());
        assertEquals(4, guardado.getPosX());
        assertEquals(4, guardado.getPosY());
        esperar(() -> !escenario.isShowing());
    }
}
