/*
 * Builds and shows the right-click pop-up menu for a node, with items to specify, delete, copy,
 * bring forward and send back. Each item acts through the board stored on the canvas that raised
 * the event. The copy and reorder items are enabled or disabled from the board's checks while the
 * menu is built, not when it is clicked. Before the menu appears, the node's graph receives the
 * menu and the event through presentarMenu.
 */
package com.norbeLio.logica.patrones.fabricas.menus;

import com.componentes.central.Album;
import com.norbeLio.LicenciafGrafico;
import com.norbeLio.logica.corazon.grafo.Nodo;

import norbeLio.IPizarra;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;

public class FabricaDeMenuDeNodo {

	public static void crearMenu(final Nodo nodo, MouseEvent e) {
		Album albumDePresentacion = (Album)Album.situarseEnElUltimoPadre(new String[]{"AIA", "GaleriaGrafica", "GUI"});
		// The event source must be a Canvas with its board under the data key "pizarra", or the
		// cast throws.
		final IPizarra pizarra = (IPizarra) ((Canvas)(e.getSource())).getData("pizarra");
		Shell shell = ((Canvas)(e.getSource())).getShell();
		Menu popupmenu = new Menu(shell, SWT.POP_UP);
		
		MenuItem actionItem = new MenuItem(popupmenu, SWT.PUSH);
		actionItem.setText(LicenciafGrafico.menus.getString("Especificacion"));
		actionItem.setImage(albumDePresentacion.getImagen("AIA_GaleriaGrafica_GUI/comandos/especificacion.png"));
		actionItem.addListener(SWT.Selection, new Listener (){
			public void handleEvent(Event e) {
				// Every node specified from this menu gets -1 as the second argument.
				pizarra.especificarNodo(nodo, -1);						
			}	
		});

		new MenuItem(popupmenu, SWT.SEPARATOR);

		actionItem = new MenuItem(popupmenu, SWT.PUSH);
		actionItem.setText(LicenciafGrafico.menus.getString("Borrar"));
		actionItem.setImage(albumDePresentacion.getImagen("AIA_GaleriaGrafica_GUI/comandos/borrar.png"));
		actionItem.addListener(SWT.Selection, new Listener (){
			public void handleEvent(Event e) {
				// The node itself is not passed; borrar receives null.
				pizarra.borrar(null);
			}	
		});	

		actionItem = new MenuItem(popupmenu, SWT.PUSH);
		actionItem.setText(LicenciafGrafico.menus.getString("Copiar"));
		actionItem.setImage(albumDePresentacion.getImagen("AIA_GaleriaGrafica_GUI/comandos/copiar.png"));
		// Evaluated once while the menu is built, so the item's state does not follow later
		// changes to the board.
		actionItem.setEnabled(pizarra.esPosibleCopiar(nodo));
		actionItem.addListener(SWT.Selection, new Listener (){
			public void handleEvent(Event e) {
				pizarra.copiar(nodo);						
			}	
		});

		actionItem = new MenuItem(popupmenu, SWT.PUSH);
		actionItem.setText(LicenciafGrafico.menus.getString("TraerAdelante"));
		actionItem.setImage(albumDePresentacion.getImagen("AIA_GaleriaGrafica_GUI/comandos/traerAdelante.png"));
		actionItem.setEnabled(pizarra.esPosibleTraerAdelante(nodo));
		actionItem.addListener(SWT.Selection, new Listener (){
			public void handleEvent(Event e) {
				pizarra.traerAdelante();						
			}	
		});

		actionItem = new MenuItem(popupmenu, SWT.PUSH);
		actionItem.setText(LicenciafGrafico.menus.getString("EnviarAtras"));
		actionItem.setImage(albumDePresentacion.getImagen("AIA_GaleriaGrafica_GUI/comandos/enviarAtras.png"));
		actionItem.setEnabled(pizarra.esPosibleEnviarAtras(nodo));
		actionItem.addListener(SWT.Selection, new Listener (){
			public void handleEvent(Event e) {
				pizarra.enviarAtras();						
			}	
		});

		// Runs after all standard items are added and before the menu is shown, so the graph
		// receives the complete menu.
		nodo.getGrafo().presentarMenu(nodo, popupmenu, e);
		
		popupmenu.setVisible(true);
	}
}
