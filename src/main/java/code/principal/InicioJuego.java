package code.principal;

import code.Gestores.GestorFicheros;
import code.Gestores.GestorMapas;
import code.entorno.Mapa;
import code.seres.Jugador;

import graficos.App;

import java.io.IOException;
import java.util.InputMismatchException;
import java.util.Scanner;

/**
 * Clase encargada de gestionar el juego
 *
 */
public class InicioJuego {

    /**
     * Estrucura singleton
     */
    private static InicioJuego ini;
    /**
     * Bnadera para saber cuándo pulsar en Exit
     */
    private boolean cerrarJuego = false;
    /**
     * Bandera para saber cuándo mostrar pantalla de game over
     */
    private boolean gameOver = false;
    
    private InicioJuego() {}

 	public static InicioJuego getInstancia() {
		if (ini == null) {
			ini = new InicioJuego();
		}
		return ini;
	}

	public boolean isCerrarJuego() {
        return cerrarJuego;
    }

    public boolean isGameOver() {
        return gameOver;
    }

    public void setGameOver(boolean gameOver) {
        this.gameOver = gameOver;
    }

    public void setCerrarJuego(boolean cerrarJuego) {
        this.cerrarJuego = cerrarJuego;
    }

    //Lee un número y devolverá un entero
    /**
     * Lee números y devuelve un entero; si la entrada no es un número devuelve 2
     */
    public static int leerInt() {
        Scanner t = new Scanner(System.in);
        int n;
        try
        {
            n = t.nextInt();
        }catch(InputMismatchException e) {
            n = 2;
        }
        return n;
    }
    //(Game loop) u orquestador
    /**
     * ORQUESTADOR: se encarga de sacar lo estimado, cuando sea estimado
     */
    public void ejecucion() {
        GestorMapas gestorM = GestorMapas.getInstancia();
        GestorFicheros gestorF=GestorFicheros.getInstancia();
        Mapa mapa = null;
        while (!this.cerrarJuego && !this.gameOver) {
            //*Obtención del mapa del jugador.
            mapa = gestorM.getMapaObjetivo(gestorM.buscarJugador().getIdMapa());
          
            mapa.ejecucionMapa();
            //*Para volver a viualizarlo con cambios del jugador en el ASCIIMap
            mapa = gestorM.getMapaObjetivo(gestorM.buscarJugador().getIdMapa());
          
            try {
                Thread.sleep(400);
            }catch (InterruptedException e){}
            
        }
        if (this.cerrarJuego) {
        	System.out.println(ConstantesTexto.VUELVA_PRONTO);		
        	gestorF.finalizarJuego(gestorM.buscarJugador());
        	App.cerrarVentana();
        }
        if (this.gameOver) {
        	mapa.getJugadorMuerto().setPv(mapa.getJugadorMuerto().getPvMax());
            System.out.println(ConstantesTexto.HAS_MUERTO );
            mapa.getJugadorMuerto().setPosY(mapa.getJugadorMuerto().getPosY()-1);
            gestorF.finalizarJuego(mapa.getJugadorMuerto());
            App.cerrarVentana();
        }
    }
    /**
     * Inicializa los ficheros y el jugador, y arranca el juego
     */
    public void iniciar() {
        GestorMapas gestorM = GestorMapas.getInstancia();
        GestorFicheros gestorF=GestorFicheros.getInstancia();
		try {
			gestorF.gestionFicheros();
			gestorF.inicializarCosas();
		} catch (IOException e2) {
			e2.printStackTrace();
		}
        Jugador pj;
        if(gestorF.comprobarPartidaGuardada()==null) {
            pj = new Jugador(ConstantesTexto.MARCA_JUGADOR,
                    "Player1", 15,
                    5, 3, 5, 0,5, 4, 4, true, 1);
        }else {
        	pj = gestorF.comprobarPartidaGuardada();
        }
        
		 // Introdución del player
        gestorM.insertarEntidad(pj);
        ejecucion();
    }
}
