/*
 * End-to-end tests of the game logic without the window. They start a new or saved game, then
 * check map loading, player placement, moving onto a free tile, item pickup, crossing doors,
 * levelling, leaving from the console menu and looking up a missing item. The managers are shared
 * singletons that keep their state between tests. Each test therefore resets them first, either
 * through `iniciarPartida`, which runs the real start-up on its own thread, or through
 * `partidaNueva`, which builds a fresh world directly. The save file is deleted or overwritten
 * beforehand to choose the new-game or saved-game path.
 */
package code;

import code.Gestores.GestorFicheros;
import code.Gestores.GestorMapas;
import code.Gestores.GestorObjetos;
import code.Items.Armas;
import code.entorno.Camino;
import code.entorno.Casilla;
import code.entorno.Mapa;
import code.entorno.Muro;
import code.entorno.Puerta;
import code.principal.InicioJuego;
import code.seres.Enemigos;
import code.seres.Jugador;
import code.seres.NPC;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static graficos.PruebaJuego.*;
import static org.junit.jupiter.api.Assertions.*;

class JuegoTest {

    /**
     * JavaFX is started once for the whole class; `arrancarJavaFX` tolerates a platform that
     * another test class already started.
     */
    @BeforeAll
    static void arrancar() {
        arrancarJavaFX();
    }

    // Arranca InicioJuego.iniciar como App y devuelve el jugador que coloca; el bucle se cierra guardando
    private Jugador iniciarPartida() throws Exception {
        // The singletons keep flags and maps from earlier tests, so both flags are cleared and the
        // map list is emptied before starting.
        InicioJuego ini = InicioJuego.getInstancia();
        ini.setCerrarJuego(false);
        ini.setGameOver(false);
        GestorMapas.getInstancia().setlMapas(new ArrayList<>());
        // `iniciar` loops until `cerrarJuego` is set, so it runs on its own thread while the test
        // watches it from outside.
        Thread juego = new Thread(ini::iniciar);
        juego.start();
        // `esperar` polls every 100 ms for up to 100 tries and ignores exceptions thrown while the
        // game thread is still loading.
        esperar(() -> GestorMapas.getInstancia().buscarJugador() != null);
        Jugador pj = GestorMapas.getInstancia().buscarJugador();
        // Setting the flag ends the game loop, which saves the game on its way out (checked at the
        // end of the first test).
        ini.setCerrarJuego(true);
        juego.join(5000);
        // If the thread is still alive after 5 seconds, the loop never saw the close flag.
        assertFalse(juego.isAlive());
        return pj;
    }

    private void guardar(Jugador pj) throws Exception {
        // The save folder may not exist yet, and `guardarJugador` writes inside it.
        Files.createDirectories(ficheroGuardado().toPath().getParent());
        GestorFicheros.getInstancia().guardarJugador(pj);
    }

    @Test
    void partidaNuevaCargaLosMapasYColocaAlJugador() throws Exception {
        // With no save file, start-up takes the new-game path.
        Files.deleteIfExists(ficheroGuardado().toPath());

        Jugador pj = iniciarPartida();

        assertEquals(4, GestorMapas.getInstancia().getlMapas().size());
        assertEquals(4, pj.getIdMapa());
        assertEquals(5, pj.getPosX());
        assertEquals(4, pj.getPosY());
        assertEquals(1, pj.getNivel());
        Mapa inicio = GestorMapas.getInstancia().getMapaObjetivo(4);
        // Index 0 of a tile's layer list is the ground; things standing on it, such as the player,
        // NPC, enemy and item, come at index 1. The door is checked at index 0.
        assertSame(pj, inicio.getCasilla(5, 4).getlCosas().get(1));
        assertInstanceOf(NPC.class, inicio.getCasilla(6, 4).getlCosas().get(1));
        assertInstanceOf(Enemigos.class, inicio.getCasilla(2, 7).getlCosas().get(1));
        assertInstanceOf(Puerta.class, inicio.getCasilla(0, 4).getlCosas().get(0));
        assertEquals("Espada de Acero", ((Armas) inicio.getCasilla(5, 6).getlCosas().get(1)).getNombre());
        // The new player's 15 PV are read back from the save file written when the loop closed.
        assertEquals(15, leerGuardado().getPv(), "al cerrar se guarda la partida");
    }

    @Test
    void partidaGuardadaColocaAlJugadorGuardado() throws Exception {
        // Going by `partidaNueva` and the getters asserted below, the arguments are mark, name,
        // PV, ATK, DEF, AGL, EXP, x, y, map id, a flag and level; here the player is on map 1 at
        // (4,5), level 2, with 40 EXP.
        Jugador guardado = new Jugador("J", "Player1", 9, 7, 5, 7, 40, 4, 5, 1, true, 2);
        // The weapon is picked up before saving to check that the inventory survives the save and
        // load.
        guardado.recogerObjeto(new Armas("E", "Espada de hierro", 3, "Espada"));
        guardar(guardado);

        Jugador pj = iniciarPartida();

        assertEquals(1, pj.getIdMapa());
        assertEquals(4, pj.getPosX());
        assertEquals(5, pj.getPosY());
        assertEquals(2, pj.getNivel());
        assertEquals(40, pj.getExp());
        assertEquals("Espada de hierro", pj.getlArmas().get(0).getNombre());
        assertSame(pj, GestorMapas.getInstancia().getMapaObjetivo(1).getCasilla(4, 5).getlCosas().get(1));
    }

    @Test
    void partidaGuardadaEnCasillaOcupadaSeApartaALaCasillaLibre() throws Exception {
        // El Orco ocupa (2,6) del mapa 1; el jugador pasa a la fila de arriba
        guardar(new Jugador("J", "Player1", 15, 5, 3, 5, 0, 2, 6, 1, true, 1));

        // The saved tile (2,6) is taken by the Orc, so the player is expected one row up, at
        // (1,6).
        Jugador pj = iniciarPartida();

        assertEquals(1, pj.getPosX());
        assertEquals(6, pj.getPosY());
    }

    @Test
    void partidaGuardadaSinVecinaLibreBuscaLaSiguienteCasillaLibre() throws Exception {
        // `partidaNueva` loads the maps so that map 1 can be edited before the saved player is
        // read.
        partidaNueva();
        Mapa bosque = GestorMapas.getInstancia().getMapaObjetivo(1);
        for (int[] c : new int[][]{{1, 5}, {1, 6}, {1, 7}, {2, 5}, {2, 7}, {3, 5}, {3, 6}, {3, 7}}) {
            // All eight neighbours of (2,6) get a wall, so the search must go past them; the
            // expected result is (2,8).
            bosque.getCasilla(c[0], c[1]).insCosa(new Muro()); // el Orco de (2,6) queda rodeado
        }
        guardar(new Jugador("J", "Player1", 15, 5, 3, 5, 0, 2, 6, 1, true, 1));

        // `leerJugador` is called directly under a pre-emptive 5-second limit, so a search that
        // never finds a tile fails the test instead of hanging it.
        Jugador pj = assertTimeoutPreemptively(Duration.ofSeconds(5), () -> GestorFicheros.getInstancia().leerJugador(ficheroGuardado()));

        assertEquals(2, pj.getPosX());
        assertEquals(8, pj.getPosY());
    }

    @Test
    void pisarUnObjetoLoRecogeUnaVezYLoQuitaDelSuelo() throws Exception {
        Jugador pj = partidaNueva();
        Mapa mapa = GestorMapas.getInstancia().getMapaObjetivo(4);
        Armas acero = (Armas) mapa.getCasilla(5, 6).getlCosas().get(1);

        // "d" raises y by one, so two presses move the player from (5,4) onto the item at (5,6).
        pj.acciones("d");
        pj.acciones("d");
        assertSame(pj, mapa.getJugador(), "antes de recogerlo, el jugador esta sobre el objeto");
        // The map runs twice so a second pass would show up as a second copy of the weapon.
        mapa.ejecucionMapa();
        mapa.ejecucionMapa();

        assertEquals(1, pj.getlArmas().size());
        assertSame(acero, pj.getlArmas().get(0));
        assertEquals(2, mapa.getCasilla(5, 6).getlCosas().size());
        // After pickup the tile holds only the path and the player; the weapon is gone from the
        // floor.
        assertInstanceOf(Camino.class, mapa.getCasilla(5, 6).getlCosas().get(0));
        assertSame(pj, mapa.getCasilla(5, 6).getlCosas().get(1));

        pj.acciones("w");
        // Moving away with "w" leaves only the path layer on the tile.
        assertEquals(1, mapa.getCasilla(5, 6).getlCosas().size(), "al salir no queda otro jugador detras");
    }

    @Test
    void cruzarUnaPuertaLlevaAlJugadorConSuInventarioYSuEquipo() throws Exception {
        Jugador pj = partidaNueva();
        // The catalogue instance is equipped so that later `assertSame` checks can prove the very
        // same object travels through the door.
        Armas hierro = (Armas) GestorObjetos.getInstancia().buscarEquipamiento("Espada de hierro");
        pj.recogerObjeto(hierro);
        pj.setArmaEquipada(hierro);
        // Each "w" lowers x by one: from 5 down to 0, onto the door at (0,4).
        for (int i = 0; i < 5; i++) {
            pj.acciones("w");
        }
        assertEquals(0, pj.getPosX(), "el jugador esta sobre la puerta (0,4)");

        // A single map pass moves the player through the door to (6,4) on map 1; the door tile on
        // map 4 is left with one layer.
        GestorMapas.getInstancia().getMapaObjetivo(4).ejecucionMapa();

        // The player is fetched again because the one on map 1 is compared by content
        // (`assertEquals` on the weapon list), with the equipped weapon checked by identity.
        Jugador llegado = GestorMapas.getInstancia().buscarJugador();
        assertEquals(1, llegado.getIdMapa());
        assertEquals(6, llegado.getPosX());
        assertEquals(4, llegado.getPosY());
        assertSame(llegado, GestorMapas.getInstancia().getMapaObjetivo(1).getCasilla(6, 4).getlCosas().get(1));
        assertEquals(1, GestorMapas.getInstancia().getMapaObjetivo(4).getCasilla(0, 4).getlCosas().size());
        assertEquals(pj.getlArmas(), llegado.getlArmas());
        assertSame(hierro, llegado.getArmaEquipada());
    }

    @Test
    void subirDeNivelSoloAlLlegarAlUmbral() throws Exception {
        Jugador pj = partidaNueva();

        // Each wolf is worth 20 EXP and level 2 needs 30. The first kill leaves 20 EXP and level
        // 1; the second reaches 40, giving level 2 and raising ATK from 5 to 7.
        pj.comprobarNivel(new Enemigos("L", "Lobo", 12, 6, 2, 6, 20, 0, 0, 4, true));
        assertEquals(1, pj.getNivel());
        assertEquals(15, pj.getPvMax());

        pj.comprobarNivel(new Enemigos("L", "Lobo", 12, 6, 2, 6, 20, 0, 0, 4, true));
        assertEquals(2, pj.getNivel());
        assertEquals(40, pj.getExp());
        assertEquals(7, pj.getAtk());

        Jugador veterano = new Jugador("J", "Player1", 25, 15, 13, 15, 950, 5, 4, 4, true, 6);
        // At level 6 with 950 EXP, the kill still adds 20 EXP, making 970, but the level and PV
        // max stay the same.
        veterano.comprobarNivel(new Enemigos("L", "Lobo", 12, 6, 2, 6, 20, 0, 0, 4, true));
        assertEquals(6, veterano.getNivel(), "el nivel 6 es el ultimo");
        assertEquals(970, veterano.getExp());
        assertEquals(25, veterano.getPvMax());
    }

    @Test
    void cerrarJuegoDesdeElMenuAlVolverDelInventario() throws Exception {
        Jugador pj = partidaNueva();
        // `System.in` is swapped for a stream that hands out at most one line per bulk read. A
        // reader that buffers ahead therefore cannot swallow the answers meant for the next
        // prompts.
        InputStream entrada = System.in;
        // Como una consola: cada lectura entrega una sola linea (Inventario, Volver, Cerrar juego)
        System.setIn(new InputStream() {
            private final byte[] datos = "2\n3\n4\n".getBytes();
            private int i;

            public int read() {
                return i < datos.length ? datos[i++] : -1;
            }

            public int read(byte[] b, int off, int len) {
                int n = 0;
                // The `n == 0` test comes first so that `datos[i - 1]` is never read before a byte
                // has been copied in this call. Copying stops just after a newline.
                while (i < datos.length && n < len && (n == 0 || datos[i - 1] != '\n')) {
                    b[off + n++] = datos[i++];
                }
                return n == 0 ? -1 : n;
            }
        });
        try {
            pj.acciones("e");
        } finally {
            System.setIn(entrada);
        }
        // Choosing the close option in the menu is expected to set the global close flag.
        assertTrue(InicioJuego.getInstancia().isCerrarJuego());
    }

    @Test
    void unaCasillaSinCapasNoRompeElMapa() throws Exception {
        Jugador pj = partidaNueva();
        Mapa mapa = GestorMapas.getInstancia().getMapaObjetivo(4);
        // The tile is replaced with one holding no layers, so the player lookups and the map pass
        // must cope with an empty layer list.
        mapa.getlCasilla()[1][0] = new Casilla(3, mapa); // un 4 del fichero sin puerta

        assertSame(pj, mapa.getJugador());
        assertSame(pj, GestorMapas.getInstancia().buscarJugador());
        // The pass must return false and not throw.
        assertFalse(mapa.ejecucionMapa());
    }

    @Test
    void buscarUnObjetoQueNoExisteAvisaYNoDevuelveNada() {
        // Standard output is captured to check the printed warning and restored in `finally` even
        // if the lookup fails.
        PrintStream salida = System.out;
        ByteArrayOutputStream consola = new ByteArrayOutputStream();
        System.setOut(new PrintStream(consola));
        try {
            assertNull(GestorObjetos.getInstancia().buscarEquipamiento("Hacha de oro"));
        } finally {
            System.setOut(salida);
        }
        assertTrue(consola.toString().contains("No se ha encontrado el arma designada"));
    }
}
