package graficos.vistas;

import java.io.IOException;

import javafx.fxml.FXMLLoader;
import javafx.scene.Parent;

/**
 * Clase generica de la cual extienden todas las vistas
 */
public abstract class Vista {

    private Parent raiz;

    /**
     * Carga la interfaz FXML con la vista como controlador, rellenando sus campos @FXML
     *
     * @param fichero Ruta del FXML dentro de los recursos
     * @param controlador Vista que recibe los nodos de la interfaz
     * @return Nodo raiz de la interfaz
     * @throws IOException
     */
    public Parent cargarInterfaz(String fichero, Object controlador) throws IOException {
        FXMLLoader loader = new FXMLLoader(Vista.class.getResource(fichero));
        loader.setController(controlador);
        raiz = loader.load();
        return raiz;
    }

    /**
     * Da el foco del teclado a la raiz de la vista para que reciba las teclas
     */
    public void mostrar() {
        raiz.requestFocus();
    }
}
