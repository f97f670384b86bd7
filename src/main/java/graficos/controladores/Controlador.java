package graficos.controladores;

/**
 * Clase generica de la cual extraen todos los controladores
 */
public abstract class Controlador {
    public abstract void mostrar();
}
