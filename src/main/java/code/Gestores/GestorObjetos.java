/*
 * Keeps one shared catalogue of every item in the game, read from the resource
 * `/Info_Partida/Info_Objetos.txt`. `inicializarObjetos` parses each line by its type tag into a
 * weapon, helmet, torso or legs item and appends it to the list. When the line carries a map id,
 * row and column, it also places the item on that tile of `GestorMapas`, so those maps must
 * already be loaded. `buscarEquipamiento` then looks items up by name in the same list, which
 * later callers reach through `getInstancia`.
 */
package code.Gestores;

import code.Items.Armas;
import code.Items.Cascos;
import code.Items.Objeto;
import code.Items.Piernas;
import code.Items.Torsos;
import code.principal.ConstantesTexto;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Objects;

public class GestorObjetos {

    //////ATRIBUTOS//////

    // Singleton
    private static GestorObjetos gestorO;

    // Todos los objetos del juego
    private ArrayList<Objeto> lObjetos;

    //////CONSTRUCTORES//////

    public GestorObjetos() {
        // The list starts empty and each call to `inicializarObjetos` appends to it without
        // clearing, so a second call adds every item again.
        lObjetos = new ArrayList<>();
    }

    //////METODOS SINGLETON//////

    public static GestorObjetos getInstancia() {
        // The instance is created lazily on the first call; later calls return that same object.
        if (gestorO == null) {
            gestorO = new GestorObjetos();
        }
        return gestorO;
    } // Singleton

    //////METODOS//////

    // LECTURA:
    public void inicializarObjetos() {
        GestorMapas gestorM = GestorMapas.getInstancia();
        Objeto objeto;
        int campos;
        String linea;
        String[] l;

        // try-with-resources closes both the stream and the reader. `requireNonNull` turns a
        // missing resource into a `NullPointerException`, which the `IOException` handler below
        // does not catch, so it reaches the caller.
        try (
                InputStream is = GestorObjetos.class.getResourceAsStream("/Info_Partida/Info_Objetos.txt"); // Recurso con datos de objetos
                BufferedReader br = new BufferedReader(new InputStreamReader(Objects.requireNonNull(is)));
        ) {
            linea = br.readLine();

            while (linea != null) {
                // Lines starting with the skip marker are ignored whole and never split.
                if (!linea.startsWith(ConstantesTexto.SALTAR_LINEA)) {
                    l = linea.split(ConstantesTexto.SEPARAR_ENTRADA);
                    objeto = null;
                    // `campos` is the index where the optional placement fields begin. For
                    // example, an armour line with 9 fields puts map, row and column at l[6], l[7]
                    // and l[8]; a weapon has one field fewer, so its placement sits at l[5] to
                    // l[7].
                    campos = 6; // tipo, marca, nombre, PV, DEF y AGL de una armadura

                    // An unknown tag leaves `objeto` null and the line is dropped. A line too
                    // short for its tag, or a non-numeric stat, throws an exception that nothing
                    // here catches.
                    switch (l[0]) {
                        case ConstantesTexto.ARM:
                            objeto = new Armas(l[1], l[2], Integer.parseInt(l[3]), l[4]);
                            campos = 5; // tipo, marca, nombre, daño y tipo de arma
                            break;
                        case ConstantesTexto.CASC:
                            objeto = new Cascos(l[1], l[2], Integer.parseInt(l[3]), Integer.parseInt(l[4]), Integer.parseInt(l[5]));
                            break;
                        case ConstantesTexto.TORS:
                            objeto = new Torsos(l[1], l[2], Integer.parseInt(l[3]), Integer.parseInt(l[4]), Integer.parseInt(l[5]));
                            break;
                        case ConstantesTexto.PIER:
                            objeto = new Piernas(l[1], l[2], Integer.parseInt(l[3]), Integer.parseInt(l[4]), Integer.parseInt(l[5]));
                            break;
                    }

                    if (objeto != null) {
                        lObjetos.add(objeto);
                        // Si la linea sigue con mapa, fila y columna, el objeto se deja en esa casilla
                        if (l.length > campos) {
                            // The same reference that was just added to the list is handed to the
                            // map, so a name lookup and the tile refer to one object.
                            gestorM.getMapaObjetivo(Integer.parseInt(l[campos])).insertarObjeto(objeto, Integer.parseInt(l[campos + 1]), Integer.parseInt(l[campos + 2]));
                        }
                    }
                }
                linea = br.readLine();
            }
        } catch (IOException e) {
            // A read error only prints a message; the items read before it stay in the list.
            System.out.println(ConstantesTexto.ERROR_LECTURA_O_ESCRITURA);
        }
    } // Inicializar Objetos

    // COMUNES:
    public Objeto buscarEquipamiento(String nombre) {
        // Linear scan with case-sensitive `equals`; if two items share a name, the first one read
        // wins.
        for (Objeto objeto : lObjetos) {
            if (objeto.getNombre().equals(nombre)) {
                return objeto;
            }
        }
        // When nothing matches, the message is printed and null is returned, so callers that cast
        // the result must expect null.
        System.out.println(ConstantesTexto.ERROR_ARMA_NO_ENCONTRADA);
        return null;
    } // Buscar Equipamiento por nombre
}
