/*
 * Drives the inventory menu screen. It loads its layout, builds a Scene, and answers key presses
 * by toggling the visibility of marker images, which is the only record of where the cursor is.
 * detectarTeclas tells three levels apart by what is visible: the top choice between equipment and
 * objects, the grid of equipment slots, and a list of up to nine item names for the chosen slot.
 * Opening a list fills the name buttons from the player returned by GestorMapas. Confirming a row
 * looks that item up again by name, equips it on the player and refreshes the stat texts. Going
 * back and closing are handed to the controller.
 */
package graficos.vistas.vistasMenus;

import code.Gestores.GestorMapas;
import code.Items.Armas;
import code.Items.Cascos;
import code.Items.Objeto;

import graficos.controladores.ControladoresMenus.Controlador_Menu_Inventario;
import graficos.vistas.Vista;

import java.io.IOException;

import javafx.fxml.FXML;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.image.ImageView;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.text.Text;

/**
 * The handlers keep at most one marker visible in each group (the two top arrows, the nine row
 * arrows, the seven slot selectors) by hiding one before showing the next. They test each group in
 * a fixed order, so the first visible marker decides the action.
 */
public class Vista_Menu_Inventario extends Vista {
	@SuppressWarnings("unused")
	private Controlador_Menu_Inventario controlador;
	/**
	 * Classpath resource for the layout. Instance field initializers run before the constructor
	 * body, so this is already set when the constructor passes it to cargarInterfaz.
	 */
	protected final String ficheroInterfaz="/graficos/vistas/menus/menu_Inventario.fxml";
	/**
	 * Built once in the constructor around the loaded root and handed out by getEscena.
	 */
	private Scene escena;
	
	/**
	 * Root node that carries the key handler; it must hold focus for presses to reach
	 * detectarTeclas.
	 */
	@FXML
    private AnchorPane rootMapa;
	/**
	 * Top-level markers: whichever of this and flechaObjetos is visible means the top level is
	 * active and marks the highlighted entry.
	 */
	@FXML
    private ImageView flechaEquipamiento;
    @FXML
    private ImageView flechaObjetos;
    /**
     * Visible while the slot grid, or an item list over it, is shown.
     */
    @FXML
    private AnchorPane pantallaEquipamiento;
    /**
     * Visible only while an item list is open; detectarTeclas uses it to choose between the list
     * branch and the grid branch.
     */
    @FXML
    private AnchorPane inventarioEquipamiento;
    @FXML
    private ImageView iconoEspada;
    @FXML
    private ImageView iconoCasco;
    @FXML
    private ImageView iconoSecundaria;
    @FXML
    private ImageView iconoGuantes;
    @FXML
    private ImageView iconoArmadura;
    @FXML
    private ImageView iconoEspalda;
    @FXML
    private ImageView iconoBotas;
    /**
     * List cursor markers, one per row, paired in order with textoObj1 to textoObj9.
     */
    @FXML
    private ImageView flechaObj1;
    @FXML
    private ImageView flechaObj2;
    @FXML
    private ImageView flechaObj3;
    @FXML
    private ImageView flechaObj4;
    @FXML
    private ImageView flechaObj5;
    @FXML
    private ImageView flechaObj6;
    @FXML
    private ImageView flechaObj7;
    @FXML
    private ImageView flechaObj8;
    @FXML
    private ImageView flechaObj9;
    /**
     * Slot grid cursor; mostrarPantallaEquipamiento always starts it on espada, and it stays
     * visible while a list is open.
     */
    @FXML
    private ImageView selecEspada;
    @FXML
    private ImageView selecCasco;
    @FXML
    private ImageView selecSecundaria;
    @FXML
    private ImageView selecGuantes;
    @FXML
    private ImageView selecTorso;
    @FXML
    private ImageView selecEspalda;
    @FXML
    private ImageView selecBotas;
    /**
     * Stat readouts. Within this class, equiparArma writes atkEspada and equiparCasco writes
     * pvCasco, defCasco and aglCasco.
     */
    @FXML
    private Text atkEspada;
    @FXML
    private Text pvGuantes;
    @FXML
    private Text defGuantes;
    @FXML
    private Text aglGuantes;
    @FXML
    private Text pvCasco;
    @FXML
    private Text defCasco;
    @FXML
    private Text aglCasco;
    @FXML
    private Text pvTorso;
    @FXML
    private Text defTorso;
    @FXML
    private Text aglTorso;
    @FXML
    private Text pvBotas;
    @FXML
    private Text defBotas;
    @FXML
    private Text aglBotas;
    @FXML
    private Text atribSecundaria;
    @FXML
    private Text pvEspalda;
    @FXML
    private Text defEspalda;
    @FXML
    private Text aglEspalda;
    /**
     * Rows of the item list. A row's visibility marks that it holds an item, and its text is the
     * name with a "- " prefix, which the equip methods split off again.
     */
    @FXML
    private Button textoObj1;
    @FXML
    private Button textoObj2;
    @FXML
    private Button textoObj3;
    @FXML
    private Button textoObj4;
    @FXML
    private Button textoObj5;
    @FXML
    private Button textoObj6;
    @FXML
    private Button textoObj7;
    @FXML
    private Button textoObj8;
    @FXML
    private Button textoObj9;
    
    public void initialize() {
    	rootMapa.setOnKeyPressed(this::detectarTeclas);
    }

    /**
     * Stores the controller first so that key handling can reach it. It then loads the layout with
     * this object passed in, and asks for focus only afterwards, because rootMapa is filled by the
     * load.
     */
    public Vista_Menu_Inventario(Controlador_Menu_Inventario controlador) throws IOException{
		this.controlador = controlador;
		this.escena = new Scene(cargarInterfaz(ficheroInterfaz,this));
		// Key events go to the focused node, so without this the root would not receive presses
		// and detectarTeclas would not run.
		rootMapa.requestFocus();
	}
    
    /**
     * Returns to the top level with the cursor on equipment. All arrows are hidden first, so no
     * row marker or objects marker is left visible alongside it.
     */
    public void configurarMenus(){
    	ponerFlechasInvisibles();
    	flechaEquipamiento.setVisible(true);
    	pantallaEquipamiento.setVisible(false);
    }
	
	/**
	 * Single key handler for every level. It reads the level from visibility. A visible top marker
	 * means the top level. Otherwise a visible pantallaEquipamiento means the slot grid, or the
	 * item list when inventarioEquipamiento is also visible. Across levels C confirms, X goes back
	 * one level and Z closes the menu. When none of these nodes is visible, keys are ignored.
	 */
	private void detectarTeclas(KeyEvent event) {
		if(flechaEquipamiento.isVisible() || flechaObjetos.isVisible()) {
			// With only two top entries, LEFT and RIGHT both just swap which marker is shown.
			if (event.getCode() == KeyCode.LEFT || event.getCode() == KeyCode.RIGHT) {
				if(flechaEquipamiento.isVisible()) {
					flechaEquipamiento.setVisible(false);
					flechaObjetos.setVisible(true);
				} else if(flechaObjetos.isVisible()) {
					flechaObjetos.setVisible(false);
					flechaEquipamiento.setVisible(true);
				}
			} else if (event.getCode() == KeyCode.C) {
				if(flechaEquipamiento.isVisible()) {
					mostrarPantallaEquipamiento();
				} else if(flechaObjetos.isVisible()) {
					ponerFlechasInvisibles();
					flechaObjetos.setVisible(true); // No hay pantalla de objetos: la flecha sigue en Objetos y el menu responde
				}
			} else if (event.getCode() == KeyCode.X) {
				if(flechaEquipamiento.isVisible() || flechaObjetos.isVisible()) {
					controlador.volverAMenu();
				} else {
					if (pantallaEquipamiento.isVisible()) {
						pantallaEquipamiento.setVisible(false);
					} 
				} 
			} else if (event.getCode() == KeyCode.Z) {
				controlador.cerrarMenu();
			} 
		} else {
			// Below the top level; if pantallaEquipamiento is also hidden, no branch here runs.
			if (pantallaEquipamiento.isVisible()) {
				if (inventarioEquipamiento.isVisible()) {
					// UP moves back one row. From row 1 it wraps to row 9 only when textoObj9 is
					// visible, which requires nine or more items. Example with four items: a
					// cursor on row 1 stays put, since ponerEquipamientosInvisibles hid textoObj9
					// and the fill did not show it.
					if (event.getCode() == KeyCode.UP) {
						if (flechaObj1.isVisible()) {
							if(textoObj9.isVisible()) {
								flechaObj1.setVisible(false);
								flechaObj9.setVisible(true);
							}
						} else if (flechaObj2.isVisible()) {
							if(textoObj1.isVisible()) {
								flechaObj2.setVisible(false);
								flechaObj1.setVisible(true);
							}
						} else if (flechaObj3.isVisible()) {
							if(textoObj2.isVisible()) {
								flechaObj3.setVisible(false);
								flechaObj2.setVisible(true);
							}
						} else if (flechaObj4.isVisible()) {
							if(textoObj3.isVisible()) {
								flechaObj4.setVisible(false);
								flechaObj3.setVisible(true);
							}
						} else if (flechaObj5.isVisible()) {
							if(textoObj4.isVisible()) {
								flechaObj5.setVisible(false);
								flechaObj4.setVisible(true);
							}
						} else if (flechaObj6.isVisible()) {
							if(textoObj5.isVisible()) {
								flechaObj6.setVisible(false);
								flechaObj5.setVisible(true);
							}
						} else if (flechaObj7.isVisible()) {
							if(textoObj6.isVisible()) {
								flechaObj7.setVisible(false);
								flechaObj6.setVisible(true);
							}
						} else if (flechaObj8.isVisible()) {
							if(textoObj7.isVisible()) {
								flechaObj8.setVisible(false);
								flechaObj7.setVisible(true);
							}
						} else if (flechaObj9.isVisible()) {
							if(textoObj8.isVisible()) {
								flechaObj9.setVisible(false);
								flechaObj8.setVisible(true);
							}
						}
					} else if (event.getCode() == KeyCode.DOWN) {
						// DOWN moves on only if the next row's button is visible, so the cursor
						// stops at the last filled row. From row 9 it wraps to row 1, which is
						// always filled when row 9 is.
						if (flechaObj1.isVisible()) {
							if(textoObj2.isVisible()) {
								flechaObj1.setVisible(false);
								flechaObj2.setVisible(true);
							}
						} else if (flechaObj2.isVisible()) {
							if(textoObj3.isVisible()) {
								flechaObj2.setVisible(false);
								flechaObj3.setVisible(true);
							}
						} else if (flechaObj3.isVisible()) {
							if(textoObj4.isVisible()) {
								flechaObj3.setVisible(false);
								flechaObj4.setVisible(true);
							}
						} else if (flechaObj4.isVisible()) {
							if(textoObj5.isVisible()) {
								flechaObj4.setVisible(false);
								flechaObj5.setVisible(true);
							}
						} else if (flechaObj5.isVisible()) {
							if(textoObj6.isVisible()) {
								flechaObj5.setVisible(false);
								flechaObj6.setVisible(true);
							}
						} else if (flechaObj6.isVisible()) {
							if(textoObj7.isVisible()) {
								flechaObj6.setVisible(false);
								flechaObj7.setVisible(true);
							}
						} else if (flechaObj7.isVisible()) {
							if(textoObj8.isVisible()) {
								flechaObj7.setVisible(false);
								flechaObj8.setVisible(true);
							}
						} else if (flechaObj8.isVisible()) {
							if(textoObj9.isVisible()) {
								flechaObj8.setVisible(false);
								flechaObj9.setVisible(true);
							}
						} else if (flechaObj9.isVisible()) {
							if(textoObj1.isVisible()) {
								flechaObj9.setVisible(false);
								flechaObj1.setVisible(true);
							}
						}
					} else if (event.getCode() == KeyCode.C) {
						// Console traces only; they do not touch any screen or player state.
						System.out.println("hola");
						// The visible row marker picks which button's text is passed on. With an
						// empty list no row marker is visible, so C does nothing.
						if(flechaObj1.isVisible()) {
							System.out.println("adios");
							equiparEquipamiento(textoObj1.getText());
						} else if(flechaObj2.isVisible()) {
							equiparEquipamiento(textoObj2.getText());
						} else if(flechaObj3.isVisible()) {
							equiparEquipamiento(textoObj3.getText());
						} else if(flechaObj4.isVisible()) {
							equiparEquipamiento(textoObj4.getText());
						} else if(flechaObj5.isVisible()) {
							equiparEquipamiento(textoObj5.getText());
						} else if(flechaObj6.isVisible()) {
							equiparEquipamiento(textoObj6.getText());
						} else if(flechaObj7.isVisible()) {
							equiparEquipamiento(textoObj7.getText());
						} else if(flechaObj8.isVisible()) {
							equiparEquipamiento(textoObj8.getText());
						} else if(flechaObj9.isVisible()) {
							equiparEquipamiento(textoObj9.getText());
						}
					} else if (event.getCode() == KeyCode.X) {
						// Hiding the list leaves pantallaEquipamiento and the slot marker as they
						// were, so the grid resumes on the same slot.
						inventarioEquipamiento.setVisible(false);
					} else if (event.getCode() == KeyCode.Z) {
						controlador.cerrarMenu();
					}
				} else {
					// Slot grid. RIGHT cycles espada, casco, secundaria and separately guantes,
					// torso, espalda, and LEFT runs both cycles backwards. UP and DOWN both swap
					// espada with guantes and secundaria with espalda, while casco, torso and
					// botas form a three-step vertical loop.
					if (event.getCode() == KeyCode.UP) {
						if (selecEspada.isVisible()) {
							selecEspada.setVisible(false);
							selecGuantes.setVisible(true);
						} else if (selecCasco.isVisible()) {
							selecCasco.setVisible(false);
							selecBotas.setVisible(true);
						} else if (selecSecundaria.isVisible()) {
							selecSecundaria.setVisible(false);
							selecEspalda.setVisible(true);
						} else if (selecGuantes.isVisible()) {
							selecGuantes.setVisible(false);
							selecEspada.setVisible(true);
						} else if (selecTorso.isVisible()) {
							selecTorso.setVisible(false);
							selecCasco.setVisible(true);
						} else if (selecEspalda.isVisible()) {
							selecEspalda.setVisible(false);
							selecSecundaria.setVisible(true);
						} else if (selecBotas.isVisible()) {
							selecBotas.setVisible(false);
							selecTorso.setVisible(true);
						}
					} else if (event.getCode() == KeyCode.DOWN) {
						if (selecEspada.isVisible()) {
							selecEspada.setVisible(false);
							selecGuantes.setVisible(true);
						} else if (selecCasco.isVisible()) {
							selecCasco.setVisible(false);
							selecTorso.setVisible(true);
						} else if (selecSecundaria.isVisible()) {
							selecSecundaria.setVisible(false);
							selecEspalda.setVisible(true);
						} else if (selecGuantes.isVisible()) {
							selecGuantes.setVisible(false);
							selecEspada.setVisible(true);
						} else if (selecTorso.isVisible()) {
							selecTorso.setVisible(false);
							selecBotas.setVisible(true);
						} else if (selecEspalda.isVisible()) {
							selecEspalda.setVisible(false);
							selecSecundaria.setVisible(true);
						} else if (selecBotas.isVisible()) {
							selecBotas.setVisible(false);
							selecCasco.setVisible(true);
						}
					} else if (event.getCode() == KeyCode.LEFT) {
						if (selecEspada.isVisible()) {
							selecEspada.setVisible(false);
							selecSecundaria.setVisible(true);
						} else if (selecCasco.isVisible()) {
							selecCasco.setVisible(false);
							selecEspada.setVisible(true);
						} else if (selecSecundaria.isVisible()) {
							selecSecundaria.setVisible(false);
							selecCasco.setVisible(true);
						} else if (selecGuantes.isVisible()) {
							selecGuantes.setVisible(false);
							selecEspalda.setVisible(true);
						} else if (selecTorso.isVisible()) {
							selecTorso.setVisible(false);
							selecGuantes.setVisible(true);
						} else if (selecEspalda.isVisible()) {
							selecEspalda.setVisible(false);
							selecTorso.setVisible(true);
						}
					} else if (event.getCode() == KeyCode.RIGHT) {
						if (selecEspada.isVisible()) {
							selecEspada.setVisible(false);
							selecCasco.setVisible(true);
						} else if (selecCasco.isVisible()) {
							selecCasco.setVisible(false);
							selecSecundaria.setVisible(true);
						} else if (selecSecundaria.isVisible()) {
							selecSecundaria.setVisible(false);
							selecEspada.setVisible(true);
						} else if (selecGuantes.isVisible()) {
							selecGuantes.setVisible(false);
							selecTorso.setVisible(true);
						} else if (selecTorso.isVisible()) {
							selecTorso.setVisible(false);
							selecEspalda.setVisible(true);
						} else if (selecEspalda.isVisible()) {
							selecEspalda.setVisible(false);
							selecGuantes.setVisible(true);
						}
					} else if (event.getCode() == KeyCode.C) {
						if (selecEspada.isVisible()) {
							ponerFlechasInvisibles();
							ponerEquipamientosInvisibles();
							rellenarNombresArmas();
							inventarioEquipamiento.setVisible(true);
						} else if (selecCasco.isVisible()) {
							ponerFlechasInvisibles();
							ponerEquipamientosInvisibles();
							rellenarNombresCascos();
							inventarioEquipamiento.setVisible(true);
						} else if (selecSecundaria.isVisible()) {
						} else if (selecGuantes.isVisible()) {
						} else if (selecTorso.isVisible()) {
						} else if (selecEspalda.isVisible()) {
						} else if (selecBotas.isVisible()) {
						}
					} else if (event.getCode() == KeyCode.X) {
						// Back to the top level with the cursor on equipment.
						ocultarPantallaEquipamiento();
					} else if (event.getCode() == KeyCode.Z) {
						controlador.cerrarMenu();
					}
				}
			}
		}
	}
	
	/**
	 * Clears the slot cursor; every caller then either shows a single marker or leaves the grid.
	 */
	public void ponerSelecsInvisibles() {
		selecEspada.setVisible(false);
		selecCasco.setVisible(false);
		selecSecundaria.setVisible(false);
		selecGuantes.setVisible(false);
		selecTorso.setVisible(false);
		selecEspalda.setVisible(false);
		selecBotas.setVisible(false);
	}
	
	/**
	 * Enters the slot grid with the cursor on espada and no list open. Hiding the top arrows first
	 * is what moves detectarTeclas out of its top-level branch on the next key.
	 */
	public void mostrarPantallaEquipamiento() {
		ponerFlechasInvisibles();
		ponerSelecsInvisibles();
		selecEspada.setVisible(true);
		inventarioEquipamiento.setVisible(false);
		pantallaEquipamiento.setVisible(true);
	}
	
	/**
	 * Inverse of mostrarPantallaEquipamiento: it clears every marker and then shows only
	 * flechaEquipamiento, so the next key is read at the top level.
	 */
	public void ocultarPantallaEquipamiento() {
		ponerSelecsInvisibles();
		ponerFlechasInvisibles();
		flechaEquipamiento.setVisible(true);
		inventarioEquipamiento.setVisible(false);
		pantallaEquipamiento.setVisible(false);
	}
	
	/**
	 * Hides both top markers and all nine row markers; the slot markers are left alone.
	 */
	public void ponerFlechasInvisibles() {
		flechaEquipamiento.setVisible(false);
		flechaObjetos.setVisible(false);
		flechaObj1.setVisible(false);
		flechaObj2.setVisible(false);
		flechaObj3.setVisible(false);
		flechaObj4.setVisible(false);
		flechaObj5.setVisible(false);
		flechaObj6.setVisible(false);
		flechaObj7.setVisible(false);
		flechaObj8.setVisible(false);
		flechaObj9.setVisible(false);
	}
	
	/**
	 * Hides all nine rows, so a row becomes visible again only when a fill method writes a name
	 * into it.
	 */
	public void ponerEquipamientosInvisibles() {
		textoObj1.setVisible(false);
		textoObj2.setVisible(false);
		textoObj3.setVisible(false);
		textoObj4.setVisible(false);
		textoObj5.setVisible(false);
		textoObj6.setVisible(false);
		textoObj7.setVisible(false);
		textoObj8.setVisible(false);
		textoObj9.setVisible(false);
	}
	
	/**
	 * Shows the player's weapon names one per row and puts the cursor on row 1. Row k gets list
	 * index k-1, because n-(n-j) reduces to j; for example, with n = 3 the calls are get(0),
	 * get(1) and get(2). Lists longer than nine show only their first nine entries. It expects the
	 * rows to be hidden beforehand, as the C handler does.
	 */
	public void rellenarNombresArmas() {
		GestorMapas gestorM = GestorMapas.getInstancia();
		int n = gestorM.buscarJugador().getlArmas().size();
		
		// No weapons: no row marker is shown, so the open list ignores UP, DOWN and C until X
		// closes it.
		if(n == 0) {
			ponerFlechasInvisibles();
		} else {
			// Sizes 1 to 8 each have a case that fills and shows exactly n rows.
			if (n < 9) {
				switch (n) {
				    case 1:
			    	textoObj1.setText("- "+gestorM.buscarJugador().getlArmas().get(n-n).getNombre());
			    	textoObj1.setVisible(true);
				    	break;
				    case 2:
				    	textoObj1.setText("- "+gestorM.buscarJugador().getlArmas().get(n-n).getNombre());
				    	textoObj2.setText("- "+gestorM.buscarJugador().getlArmas().get(n-(n-1)).getNombre());
				    	textoObj1.setVisible(true);
				    	textoObj2.setVisible(true);
				    	break;
				    case 3:
				    	textoObj1.setText("- "+gestorM.buscarJugador().getlArmas().get(n-n).getNombre());
				    	textoObj2.setText("- "+gestorM.buscarJugador().getlArmas().get(n-(n-1)).getNombre());
				    	textoObj3.setText("- "+gestorM.buscarJugador().getlArmas().get(n-(n-2)).getNombre());
				    	textoObj1.setVisible(true);
				    	textoObj2.setVisible(true);
				    	textoObj3.setVisible(true);
				    	break;
				    case 4:
				    	textoObj1.setText("- "+gestorM.buscarJugador().getlArmas().get(n-n).getNombre());
				    	textoObj2.setText("- "+gestorM.buscarJugador().getlArmas().get(n-(n-1)).getNombre());
				    	textoObj3.setText("- "+gestorM.buscarJugador().getlArmas().get(n-(n-2)).getNombre());
				    	textoObj4.setText("- "+gestorM.buscarJugador().getlArmas().get(n-(n-3)).getNombre());
				    	textoObj1.setVisible(true);
				    	textoObj2.setVisible(true);
				    	textoObj3.setVisible(true);
				    	textoObj4.setVisible(true);
				    	break;
				    case 5:
				    	textoObj1.setText("- "+gestorM.buscarJugador().getlArmas().get(n-n).getNombre());
				    	textoObj2.setText("- "+gestorM.buscarJugador().getlArmas().get(n-(n-1)).getNombre());
				    	textoObj3.setText("- "+gestorM.buscarJugador().getlArmas().get(n-(n-2)).getNombre());
				    	textoObj4.setText("- "+gestorM.buscarJugador().getlArmas().get(n-(n-3)).getNombre());
				    	textoObj5.setText("- "+gestorM.buscarJugador().getlArmas().get(n-(n-4)).getNombre());
				    	textoObj1.setVisible(true);
				    	textoObj2.setVisible(true);
				    	textoObj3.setVisible(true);
				    	textoObj4.setVisible(true);
				    	textoObj5.setVisible(true);
				    	break;
				    case 6:
				    	textoObj1.setText("- "+gestorM.buscarJugador().getlArmas().get(n-n).getNombre());
				    	textoObj2.setText("- "+gestorM.buscarJugador().getlArmas().get(n-(n-1)).getNombre());
				    	textoObj3.setText("- "+gestorM.buscarJugador().getlArmas().get(n-(n-2)).getNombre());
				    	textoObj4.setText("- "+gestorM.buscarJugador().getlArmas().get(n-(n-3)).getNombre());
				    	textoObj5.setText("- "+gestorM.buscarJugador().getlArmas().get(n-(n-4)).getNombre());
				    	textoObj6.setText("- "+gestorM.buscarJugador().getlArmas().get(n-(n-5)).getNombre());
				    	textoObj1.setVisible(true);
				    	textoObj2.setVisible(true);
				    	textoObj3.setVisible(true);
				    	textoObj4.setVisible(true);
				    	textoObj5.setVisible(true);
				    	textoObj6.setVisible(true);
				    	break;
				    case 7:
				    	textoObj1.setText("- "+gestorM.buscarJugador().getlArmas().get(n-n).getNombre());
				    	textoObj2.setText("- "+gestorM.buscarJugador().getlArmas().get(n-(n-1)).getNombre());
				    	textoObj3.setText("- "+gestorM.buscarJugador().getlArmas().get(n-(n-2)).getNombre());
				    	textoObj4.setText("- "+gestorM.buscarJugador().getlArmas().get(n-(n-3)).getNombre());
				    	textoObj5.setText("- "+gestorM.buscarJugador().getlArmas().get(n-(n-4)).getNombre());
				    	textoObj6.setText("- "+gestorM.buscarJugador().getlArmas().get(n-(n-5)).getNombre());
				    	textoObj7.setText("- "+gestorM.buscarJugador().getlArmas().get(n-(n-6)).getNombre());
				    	textoObj1.setVisible(true);
				    	textoObj2.setVisible(true);
				    	textoObj3.setVisible(true);
				    	textoObj4.setVisible(true);
				    	textoObj5.setVisible(true);
				    	textoObj6.setVisible(true);
				    	textoObj7.setVisible(true);
				    	break;
				    case 8:
				    	textoObj1.setText("- "+gestorM.buscarJugador().getlArmas().get(n-n).getNombre());
				    	textoObj2.setText("- "+gestorM.buscarJugador().getlArmas().get(n-(n-1)).getNombre());
				    	textoObj3.setText("- "+gestorM.buscarJugador().getlArmas().get(n-(n-2)).getNombre());
				    	textoObj4.setText("- "+gestorM.buscarJugador().getlArmas().get(n-(n-3)).getNombre());
				    	textoObj5.setText("- "+gestorM.buscarJugador().getlArmas().get(n-(n-4)).getNombre());
				    	textoObj6.setText("- "+gestorM.buscarJugador().getlArmas().get(n-(n-5)).getNombre());
				    	textoObj7.setText("- "+gestorM.buscarJugador().getlArmas().get(n-(n-6)).getNombre());
				    	textoObj8.setText("- "+gestorM.buscarJugador().getlArmas().get(n-(n-7)).getNombre());
				    	textoObj1.setVisible(true);
				    	textoObj2.setVisible(true);
				    	textoObj3.setVisible(true);
				    	textoObj4.setVisible(true);
				    	textoObj5.setVisible(true);
				    	textoObj6.setVisible(true);
				    	textoObj7.setVisible(true);
				    	textoObj8.setVisible(true);
				    	break;
				}
			} else {
				// Nine or more: rows 1 to 9 take indices 0 to 8, and later entries are not shown.
				textoObj1.setText("- "+gestorM.buscarJugador().getlArmas().get(n-n).getNombre());
				textoObj2.setText("- "+gestorM.buscarJugador().getlArmas().get(n-(n-1)).getNombre());
		    	textoObj3.setText("- "+gestorM.buscarJugador().getlArmas().get(n-(n-2)).getNombre());
		    	textoObj4.setText("- "+gestorM.buscarJugador().getlArmas().get(n-(n-3)).getNombre());
		    	textoObj5.setText("- "+gestorM.buscarJugador().getlArmas().get(n-(n-4)).getNombre());
		    	textoObj6.setText("- "+gestorM.buscarJugador().getlArmas().get(n-(n-5)).getNombre());
		    	textoObj7.setText("- "+gestorM.buscarJugador().getlArmas().get(n-(n-6)).getNombre());
		    	textoObj8.setText("- "+gestorM.buscarJugador().getlArmas().get(n-(n-7)).getNombre());
		    	textoObj9.setText("- "+gestorM.buscarJugador().getlArmas().get(n-(n-8)).getNombre());
		    	textoObj1.setVisible(true);
		    	textoObj2.setVisible(true);
		    	textoObj3.setVisible(true);
		    	textoObj4.setVisible(true);
		    	textoObj5.setVisible(true);
		    	textoObj6.setVisible(true);
		    	textoObj7.setVisible(true);
		    	textoObj8.setVisible(true);
		    	textoObj9.setVisible(true);
			}
			// The cursor starts on the first row for every non-empty list.
			flechaObj1.setVisible(true);
		}
	}
	
	/**
	 * Same filling as rellenarNombresArmas, but from the helmet list. The same limits apply: at
	 * most nine rows, row k shows index k-1, and an empty list leaves no cursor.
	 */
	public void rellenarNombresCascos() {
		GestorMapas gestorM = GestorMapas.getInstancia();
		int n = gestorM.buscarJugador().getlCascos().size();
		
		if(n == 0) {
			ponerFlechasInvisibles();
		} else {
			if (n < 9) {
				switch (n) {
				    case 1:
			    	textoObj1.setText("- "+gestorM.buscarJugador().getlCascos().get(n-n).getNombre());
			    	textoObj1.setVisible(true);
				    	break;
				    case 2:
				    	textoObj1.setText("- "+gestorM.buscarJugador().getlCascos().get(n-n).getNombre());
				    	textoObj2.setText("- "+gestorM.buscarJugador().getlCascos().get(n-(n-1)).getNombre());
				    	textoObj1.setVisible(true);
				    	textoObj2.setVisible(true);
				    	break;
				    case 3:
				    	textoObj1.setText("- "+gestorM.buscarJugador().getlCascos().get(n-n).getNombre());
				    	textoObj2.setText("- "+gestorM.buscarJugador().getlCascos().get(n-(n-1)).getNombre());
				    	textoObj3.setText("- "+gestorM.buscarJugador().getlCascos().get(n-(n-2)).getNombre());
				    	textoObj1.setVisible(true);
				    	textoObj2.setVisible(true);
				    	textoObj3.setVisible(true);
				    	break;
				    case 4:
				    	textoObj1.setText("- "+gestorM.buscarJugador().getlCascos().get(n-n).getNombre());
				    	textoObj2.setText("- "+gestorM.buscarJugador().getlCascos().get(n-(n-1)).getNombre());
				    	textoObj3.setText("- "+gestorM.buscarJugador().getlCascos().get(n-(n-2)).getNombre());
				    	textoObj4.setText("- "+gestorM.buscarJugador().getlCascos().get(n-(n-3)).getNombre());
				    	textoObj1.setVisible(true);
				    	textoObj2.setVisible(true);
				    	textoObj3.setVisible(true);
				    	textoObj4.setVisible(true);
				    	break;
				    case 5:
				    	textoObj1.setText("- "+gestorM.buscarJugador().getlCascos().get(n-n).getNombre());
				    	textoObj2.setText("- "+gestorM.buscarJugador().getlCascos().get(n-(n-1)).getNombre());
				    	textoObj3.setText("- "+gestorM.buscarJugador().getlCascos().get(n-(n-2)).getNombre());
				    	textoObj4.setText("- "+gestorM.buscarJugador().getlCascos().get(n-(n-3)).getNombre());
				    	textoObj5.setText("- "+gestorM.buscarJugador().getlCascos().get(n-(n-4)).getNombre());
				    	textoObj1.setVisible(true);
				    	textoObj2.setVisible(true);
				    	textoObj3.setVisible(true);
				    	textoObj4.setVisible(true);
				    	textoObj5.setVisible(true);
				    	break;
				    case 6:
				    	textoObj1.setText("- "+gestorM.buscarJugador().getlCascos().get(n-n).getNombre());
				    	textoObj2.setText("- "+gestorM.buscarJugador().getlCascos().get(n-(n-1)).getNombre());
				    	textoObj3.setText("- "+gestorM.buscarJugador().getlCascos().get(n-(n-2)).getNombre());
				    	textoObj4.setText("- "+gestorM.buscarJugador().getlCascos().get(n-(n-3)).getNombre());
				    	textoObj5.setText("- "+gestorM.buscarJugador().getlCascos().get(n-(n-4)).getNombre());
				    	textoObj6.setText("- "+gestorM.buscarJugador().getlCascos().get(n-(n-5)).getNombre());
				    	textoObj1.setVisible(true);
				    	textoObj2.setVisible(true);
				    	textoObj3.setVisible(true);
				    	textoObj4.setVisible(true);
				    	textoObj5.setVisible(true);
				    	textoObj6.setVisible(true);
				    	break;
				    case 7:
				    	textoObj1.setText("- "+gestorM.buscarJugador().getlCascos().get(n-n).getNombre());
				    	textoObj2.setText("- "+gestorM.buscarJugador().getlCascos().get(n-(n-1)).getNombre());
				    	textoObj3.setText("- "+gestorM.buscarJugador().getlCascos().get(n-(n-2)).getNombre());
				    	textoObj4.setText("- "+gestorM.buscarJugador().getlCascos().get(n-(n-3)).getNombre());
				    	textoObj5.setText("- "+gestorM.buscarJugador().getlCascos().get(n-(n-4)).getNombre());
				    	textoObj6.setText("- "+gestorM.buscarJugador().getlCascos().get(n-(n-5)).getNombre());
				    	textoObj7.setText("- "+gestorM.buscarJugador().getlCascos().get(n-(n-6)).getNombre());
				    	textoObj1.setVisible(true);
				    	textoObj2.setVisible(true);
				    	textoObj3.setVisible(true);
				    	textoObj4.setVisible(true);
				    	textoObj5.setVisible(true);
				    	textoObj6.setVisible(true);
				    	textoObj7.setVisible(true);
				    	break;
				    case 8:
				    	textoObj1.setText("- "+gestorM.buscarJugador().getlCascos().get(n-n).getNombre());
				    	textoObj2.setText("- "+gestorM.buscarJugador().getlCascos().get(n-(n-1)).getNombre());
				    	textoObj3.setText("- "+gestorM.buscarJugador().getlCascos().get(n-(n-2)).getNombre());
				    	textoObj4.setText("- "+gestorM.buscarJugador().getlCascos().get(n-(n-3)).getNombre());
				    	textoObj5.setText("- "+gestorM.buscarJugador().getlCascos().get(n-(n-4)).getNombre());
				    	textoObj6.setText("- "+gestorM.buscarJugador().getlCascos().get(n-(n-5)).getNombre());
				    	textoObj7.setText("- "+gestorM.buscarJugador().getlCascos().get(n-(n-6)).getNombre());
				    	textoObj8.setText("- "+gestorM.buscarJugador().getlCascos().get(n-(n-7)).getNombre());
				    	textoObj1.setVisible(true);
				    	textoObj2.setVisible(true);
				    	textoObj3.setVisible(true);
				    	textoObj4.setVisible(true);
				    	textoObj5.setVisible(true);
				    	textoObj6.setVisible(true);
				    	textoObj7.setVisible(true);
				    	textoObj8.setVisible(true);
				    	break;
				}
			} else {
				textoObj1.setText("- "+gestorM.buscarJugador().getlCascos().get(n-n).getNombre());
				textoObj2.setText("- "+gestorM.buscarJugador().getlCascos().get(n-(n-1)).getNombre());
		    	textoObj3.setText("- "+gestorM.buscarJugador().getlCascos().get(n-(n-2)).getNombre());
		    	textoObj4.setText("- "+gestorM.buscarJugador().getlCascos().get(n-(n-3)).getNombre());
		    	textoObj5.setText("- "+gestorM.buscarJugador().getlCascos().get(n-(n-4)).getNombre());
		    	textoObj6.setText("- "+gestorM.buscarJugador().getlCascos().get(n-(n-5)).getNombre());
		    	textoObj7.setText("- "+gestorM.buscarJugador().getlCascos().get(n-(n-6)).getNombre());
		    	textoObj8.setText("- "+gestorM.buscarJugador().getlCascos().get(n-(n-7)).getNombre());
		    	textoObj9.setText("- "+gestorM.buscarJugador().getlCascos().get(n-(n-8)).getNombre());
		    	textoObj1.setVisible(true);
		    	textoObj2.setVisible(true);
		    	textoObj3.setVisible(true);
		    	textoObj4.setVisible(true);
		    	textoObj5.setVisible(true);
		    	textoObj6.setVisible(true);
		    	textoObj7.setVisible(true);
		    	textoObj8.setVisible(true);
		    	textoObj9.setVisible(true);
			}
			flechaObj1.setVisible(true);
		}
	}
	
	/**
	 * Finds the weapon by the name shown on the chosen row and equips it. The row text is "- "
	 * plus the name, so split leaves an empty first part and the name in arma[1]; for example, "-
	 * Espada" gives ["", "Espada"]. The loop does not stop at a match, so with duplicate names the
	 * last match stays equipped and shown. If no name matches, nothing changes.
	 */
	public void equiparArma(String nombreArma) {
		GestorMapas gestorM = GestorMapas.getInstancia();
		String[] arma = nombreArma.split("- ");
		for (int i = 0; i < gestorM.buscarJugador().getlArmas().size(); i++) {
			if(arma[1].equals(gestorM.buscarJugador().getlArmas().get(i).getNombre()) ) {
				gestorM.buscarJugador().setArmaEquipada((Armas) gestorM.buscarJugador().getlArmas().get(i));
				// Shows the damage value of the weapon just equipped in the grid's attack text.
				atkEspada.setText("ATK: "+((Armas) gestorM.buscarJugador().getlArmas().get(i)).getDmg());
			}
		}
	}

	// El hueco que sigue marcado dice que lista esta abierta
	public void equiparEquipamiento(String nombre) {
		// Only espada and casco have an equip routine, matching the two slots whose C opens a
		// list.
		if (selecEspada.isVisible()) {
			equiparArma(nombre);
		} else if (selecCasco.isVisible()) {
			equiparCasco(nombre);
		}
	}

	/**
	 * Same name lookup as equiparArma, over the helmet list, but it writes the match's PV, DEF and
	 * AGL. Again, the last matching name wins.
	 */
	public void equiparCasco(String nombreCasco) {
		GestorMapas gestorM = GestorMapas.getInstancia();
		String[] casco = nombreCasco.split("- ");
		for (Objeto objeto : gestorM.buscarJugador().getlCascos()) {
			if(casco[1].equals(objeto.getNombre())) {
				// Items are iterated as Objeto, so this cast relies on the helmet list holding
				// Cascos instances.
				gestorM.buscarJugador().setCascoEquipado((Cascos) objeto);
				pvCasco.setText("PV: "+((Cascos) objeto).getPv());
				defCasco.setText("DEF: "+((Cascos) objeto).getDef());
				aglCasco.setText("AGL: "+((Cascos) objeto).getAgl());
			}
		}
	}

    /**
     * Returns the Scene built in the constructor, the same instance on every call.
     */
    public Scene getEscena() {
    	return escena;
	}
}
