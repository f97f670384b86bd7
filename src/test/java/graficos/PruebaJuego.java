package graficos;

import code.Gestores.GestorFicheros;
import code.Gestores.GestorMapas;
import code.principal.Batalla;
import code.principal.ConstantesTexto;
import code.principal.InicioJuego;
import code.seres.Jugador;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import javafx.application.Platform;
import javafx.event.Event;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.stage.Stage;

import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Ayudas de las pruebas: arrancan JavaFX, preparan una partida nueva y pulsan teclas en la ventana
 */
public class PruebaJuego {

    public static Stage escenario;

    // JavaFX se arranca una vez y sigue vivo aunque el juego cierre su ventana
    public static void arrancarJavaFX() {
        try {
            Platform.startup(() -> {});
        } catch (IllegalStateException yaArrancado) {
        }
        Platform.setImplicitExit(false);
    }

    // Mundo recien leido de los ficheros, sin partida guardada y con el jugador nuevo de InicioJuego en el mapa 4
    public static Jugador partidaNueva() throws Exception {
        InicioJuego.getInstancia().setCerrarJuego(false);
        InicioJuego.getInstancia().setGameOver(false);
        Batalla.acabarBatalla();
        Files.deleteIfExists(ficheroGuardado().toPath());
        GestorMapas.getInstancia().setlMapas(new ArrayList<>());
        GestorFicheros.getInstancia().gestionFicheros();
        GestorFicheros.getInstancia().inicializarCosas();
        Jugador pj = new Jugador(ConstantesTexto.MARCA_JUGADOR, "Player1", 15, 5, 3, 5, 0, 5, 4, 4, true, 1);
        GestorMapas.getInstancia().insertarEntidad(pj);
        return pj;
    }

    // Abre la ventana del juego como lo hace App al arrancar
    public static void abrirVentana() {
        enFX(() -> {
            escenario = new Stage();
            new App().start(escenario);
            return null;
        });
    }

    public static File ficheroGuardado() {
        return GestorFicheros.getInstancia().getLinfo().get(1);
    }

    // El jugador tal como quedo en el fichero de guardado
    public static Jugador leerGuardado() throws Exception {
        try (ObjectInputStream ois = new ObjectInputStream(new FileInputStream(ficheroGuardado()))) {
            return (Jugador) ois.readObject();
        }
    }

    // Cada tecla llega al nodo con el foco, como una pulsacion del jugador
    public static void pulsar(KeyCode... teclas) {
        for (KeyCode tecla : teclas) {
            enFX(() -> {
                Event.fireEvent(escenario.getScene().getFocusOwner(), new KeyEvent(KeyEvent.KEY_PRESSED, "", "", tecla, false, false, false, false));
                return null;
            });
        }
    }

    public interface Accion<T> {
        T ejecutar() throws Exception;
    }

    // Ejecuta en el hilo de JavaFX y devuelve su resultado o su error
    public static <T> T enFX(Accion<T> accion) {
        AtomicReference<T> resultado = new AtomicReference<>();
        AtomicReference<Throwable> error = new AtomicReference<>();
        CountDownLatch hecho = new CountDownLatch(1);
        Platform.runLater(() -> {
            try {
                resultado.set(accion.ejecutar());
            } catch (Throwable e) {
                error.set(e);
            } finally {
                hecho.countDown();
            }
        });
        try {
            assertTrue(hecho.await(10, TimeUnit.SECONDS), "JavaFX no responde");
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        if (error.get() != null) {
            throw new RuntimeException(error.get());
        }
        return resultado.get();
    }

    // Espera a que se cumpla la condicion, que puede fallar mientras otro hilo esta a medias
    public static void esperar(BooleanSupplier condicion) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            try {
                if (condicion.getAsBoolean()) {
                    return;
                }
            } catch (RuntimeException aMedias) {
            }
            Thread.sleep(100);
        }
        assertTrue(condicion.getAsBoolean(), "la condicion no se cumplio a tiempo");
    }
}
