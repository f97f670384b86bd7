package graficos;

import code.principal.InicioJuego;

import graficos.controladores.ControladorPrincipal;

import java.io.IOException;

import javafx.application.Application;
import javafx.application.Platform;
import javafx.stage.Stage;

/**
 * Punto de entrada de la aplicacion
 *
 * Esta clase es la que contiene toda la aplicacion
 */
public class App extends Application {

    private static Stage primaryStage;

    /**
     * Metodo principal para lanzar la aplicacion
     *
     * @param args Argumentos de la linea de comandos (no se usan)
     */
    public static void main(String[] args) {
        InicioJuego ini = InicioJuego.getInstancia();
        new Thread(() -> launch(App.class)).start();
        new Thread(ini::iniciar).start();
    }

    /**
     * Inicializa el programa
     *
     * @param stage Primera ventana
     * @throws IOException
     */
    @Override
    public void start(Stage stage) throws IOException {
        primaryStage = stage;
        @SuppressWarnings("unused")
        ControladorPrincipal controlador = new ControladorPrincipal(stage);
    }

    public static void cerrarVentana() {
        Platform.runLater(() -> {
            if (primaryStage != null) {
                primaryStage.close();
            }
        });
    }
}
