package code.principal;

import code.Gestores.GestorMapas;
import code.seres.Enemigos;
import code.seres.Jugador;

import graficos.controladores.Controlador_Batalla;

import javafx.animation.KeyFrame;
import javafx.animation.Timeline;
import javafx.util.Duration;

/**
 * Clase de la mecánica de batalla
 *
 */
public class Batalla {
        private static Batalla batalla;
        /**
         * Contador del turno de la batalla
         */
        private int turno;
        /**
         * Representación gráfica de la información de vida de los luchadores
         */
        private String datos;
        /**
         * Representación gráfica del campo de batalla
         */
        private String campo;

        /**Constructor de Batalla
         * @param pj El jugador que va a luchar
         * @param x El oponente del jugador
         */
        public Batalla(Jugador pj, Enemigos x) {
            this.setTurno(1);
            this.campo = ConstantesTexto.DISTANCIA_FONDO + pj.getMarca() + ConstantesTexto.DISTANCIA_CENTRAL + x.getMarca() + ConstantesTexto.DISTANCIA_FONDO;
            datos = "";
        }

        /**Get turno
         * @return int turno
         */
        public int getTurno() {
            return turno;
        }

        /**Set turno
         * @param turno Turno a modificar
         */
        public void setTurno(int turno) {
            this.turno = turno;
        }

        /**Get instancia batalla
         * @param pj El jugador que va a luchar
         * @param x El oponente del jugador
         * @return La instancia de batalla actual si existe, sino le asigna una
         */
        public static Batalla getInstancia(Jugador pj, Enemigos x){
            if(batalla==null){
                batalla = new Batalla(pj, x);
            }
            return batalla;
        }

        /**
         * Cierra la batalla actual, poniéndolo a null
         */
        public static void acabarBatalla() {
            if (batalla != null) {
                batalla = null;
            }
        }

        /**
         * @return True si existe una instancia de batalla, False en caso contrario
         */
        public static boolean hayBatalla() {
        	return batalla != null;
        }

        /**Método que regula el turno de batalla entre el jugador y el enemigo
         * @param pj El jugador que va a luchar
         * @param x El oponente del jugador
         * @param gestorM GestorMapas
         * @param eleccion Elección del jugador en la batalla
         * @return True si un luchador ha perdido con el primer golpe, False si no; el golpe retrasado termina la batalla por sí mismo
         */
        public boolean turno(Jugador pj, Enemigos x, GestorMapas gestorM, int eleccion) {
            boolean finBatalla = false;
            //Turno de jugador (el jugador actúa primero)
            if (pj.getAgl() >= x.getAgl()) {
                //Aciones jugador
            	pj.accionesBatalla(pj.getAtk(),x.getDef(),x.getPv(),pj.getDef(),this,x, eleccion);
                
                //Acciones enemigo
                Timeline timeline = new Timeline(new KeyFrame(Duration.seconds(1.5),
                        event -> {
                            if (batalla == this) { // Si el primer golpe acabo la batalla, el segundo no llega
                                x.accionesBatalla(x.getAtk(),pj.getDef(),pj.getPv(),x.getDef(),this,pj);
                                if (pj.getPv() <= 0 || x.getPv() <= 0) {
                                    Controlador_Batalla.terminarBatalla(gestorM);
                                }
                            }
                        }));
                timeline.setCycleCount(1);
                timeline.play();     
            }
            //Turno de enemigo (el enemigo actúa primero)
            else {
                //Aciones enemigo
            	x.accionesBatalla(x.getAtk(),pj.getDef(),pj.getPv(),x.getDef(),this,pj);
                
                //Acciones jugador
                Timeline timeline = new Timeline(new KeyFrame(Duration.seconds(1.5),
                        event -> {      
                            if (batalla == this) { // Si el primer golpe acabo la batalla, el segundo no llega
                                pj.accionesBatalla(pj.getAtk(),x.getDef(),x.getPv(),pj.getDef(),this,x,eleccion);
                                if (pj.getPv() <= 0 || x.getPv() <= 0) {
                                    Controlador_Batalla.terminarBatalla(gestorM);
                                }
                            }
                        }));
                timeline.setCycleCount(1);
                timeline.play();
            }

            if (pj.getPv() <= 0 || x.getPv() <= 0) {
                finBatalla = true;
            }

            return finBatalla;

        }

        /**
         * @param pj El jugador que va a luchar
         * @param x El oponente del jugador
         * Genera los datos de batalla
         */
        public void generarDatos(Jugador pj, Enemigos x) {
            datos = pj.getNombre() + ConstantesTexto.ESPACIO_PV_ESPACIO + pj.getPv() + ConstantesTexto.ESPACIO_INFO_BATALLA + x.getNombre() + ConstantesTexto.ESPACIO_PV_ESPACIO + x.getPv();
        }

        /**Muestra la información de batalla
         * @param pj El jugador que va a luchar
         * @param x El oponente del jugador
         */
        public void mostrarBatalla(Jugador pj, Enemigos x) {
            generarDatos(pj, x);
            System.out.println(ConstantesTexto.TURNO + this.turno);
            System.out.print(ConstantesTexto.ESPACIO_1);
            System.out.println(this.campo);
            System.out.print(ConstantesTexto.ESPACIO_1);
            System.out.println(this.datos);
        }

        /**Ataque general
         * @param atk_Atacante ATK del atacante
         * @param def_Defensor DEF del defensor
         * @param pv_Defensor PV del defensor
         * @param player jugador en batalla
         * @param enemy enemigo en batalla
         */
         public void atacarGeneral(int atk_Atacante, int def_Defensor, int pv_Defensor, Jugador player, Enemigos enemy) {
            //Daño
            int damage = atk_Atacante - def_Defensor;
            if (damage == 0 || damage < 0) {
                damage = 1;
            }
            
            Controlador_Batalla.textoAtk(enemy, player, damage);
            //PV final
            pv_Defensor -= damage;
            //Logger
            if (damage > player.getPv()) {
                System.out.println(enemy.getNombre() + ConstantesTexto.TE_HA_ATACADO_HAS_PERDIDO + player.getPv() + ConstantesTexto.ESPACIO_PV);
            } else {
                System.out.println(enemy.getNombre() + ConstantesTexto.TE_HA_ATACADO_HAS_PERDIDO + damage + ConstantesTexto.ESPACIO_PV);
            }
            //Establecer PV del defensor actualizados
            player.setPv(pv_Defensor);

            Controlador_Batalla.actualizarDatosBatalla(String.valueOf(player.getPv()), "");
        }

        /**Ataque del jugador a un enemigo
         * @param atk_Atacante ATK del atacante
         * @param def_Defensor DEF del defensor
         * @param pv_Defensor PV del defensor
         * @param player jugador en batalla
         * @param enemy enemigo en batalla
         */
        public void atacarJugador(int atk_Atacante,int def_Defensor,int pv_Defensor, Enemigos enemy, Jugador player){
            //Daño
            int damage = atk_Atacante - def_Defensor;
            if(damage == 0 || damage < 0){
               damage = 1;
            }
            //Cambio graficos batalla
            Controlador_Batalla.textoAtk(player, enemy, damage);
            
            //PV final
            pv_Defensor-=damage;
            //Logger
            if (damage > enemy.getPv()) {
                System.out.println("¡" + player.getNombre() + ConstantesTexto.ATACA_EXCLAMACION + enemy.getNombre() + ConstantesTexto.A_PERDIDO + enemy.getPv() + ConstantesTexto.ESPACIO_PV);
            } else {
                System.out.println("¡" + player.getNombre() + ConstantesTexto.ATACA_EXCLAMACION + enemy.getNombre() + ConstantesTexto.A_PERDIDO + damage + ConstantesTexto.ESPACIO_PV);
            }
            //Establecer PV del defensor actualizados
            enemy.setPv(pv_Defensor);

            Controlador_Batalla.actualizarDatosBatalla(String.valueOf(player.getPv()), "");
        }

        /**Defender del enemigo
         * @param enemy Enemigo que está en batalla
         */
        public void defenderGeneral(Enemigos enemy){
            //Calcular nueva defensa
            int nueva_def=enemy.getDef()*2;
            //Log
            System.out.println(ConstantesTexto.EXCLAMACION + enemy.getNombre() + ConstantesTexto.AUMENTA_SU_DEFENSA);
            //Set DEF nueva
            enemy.setDef(nueva_def);
        }

        /**Defenderse del jugador
         * @param player Jugador que está en batalla
         */
        public void defenderJugador(Jugador player){
            //Calcular nueva defensa
            int nueva_def = player.getDef()*2;
            //Log
            System.out.println(ConstantesTexto.HAS_AUMENTADO_TU_DEFENSA);
            //Set DEF nueva
            player.setDef(nueva_def);
        }
}
