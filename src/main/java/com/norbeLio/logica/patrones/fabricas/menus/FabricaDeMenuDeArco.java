/*
 * Builds the right-click pop-up menu for an arc on the canvas that raised the mouse event. Its
 * items specify, delete, bring forward and send back, and each calls the board stored on that
 * canvas. Labels come from the LicenciafGrafico.menus bundle and icons from an Album. The menu is
 * returned without being made visible, so the caller must show it.
 */
package com.norbeLio.logica.patrones.fabricas.menus;

import com.componentes.central.Album;
import com.norbeLio.LicenciafGrafico;
import com.norbeLio.logica.corazon.trazo.Arco;

import norbeLio.IPizarra;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;

public class FabricaDeMenuDeArco {

	public static Menu crearMenu(final Arco arco, MouseEvent e) {
		// The icon keys below start with the same three path segments joined by underscores.
		Album albumDePresentacion = (Album)Album.situarseEnElUltimoPadre(new String[]{"AIA", "GaleriaGrafica", "GUI"});
		// The event source must be a Canvas holding its board under the data key "pizarra"; any
		// other source throws ClassCastException, and a missing key leaves pizarra null, which
		// fails only when an item is clicked.
		final IPizarra pizarra = (IPizarra) ((Canvas)(e.getSource())).getData("pizarra");
		Shell shell = ((Canvas)(e.getSource())).getShell();
		Menu popupmenu = new Menu(shell, SWT.POP_UP);
		
		MenuItem actionItem = new MenuItem(popupmenu, SWT.PUSH);
		actionItem.setText(LicenciafGrafico.menus.getString("Especificacion"));
		actionItem.setImage(albumDePresentacion.getImagen("AIA_GaleriaGrafica_GUI/comandos/especificacion.png"));
		actionItem.addListener(SWT.Selection, new Listener (){
			public void handleEvent(Event e) {
				// Every call from this menu passes the board, then the arc, then fixed values
				// false and 0.
				pizarra.especificarArco(pizarra, arco, false, 0);						
			}	
		});

		new MenuItem(popupmenu, SWT.SEPARATOR);

		actionItem = new MenuItem(popupmenu, SWT.PUSH);
		actionItem.setText(LicenciafGrafico.menus.getString("Borrar"));
		actionItem.setImage(albumDePresentacion.getImagen("AIA_GaleriaGrafica_GUI/comandos/borrar.png"));
		actionItem.addListener(SWT.Selection, new Listener (){
			public void handleEvent(Event e) {
				pizarra.borrarArco(arco);						
			}	
		});
			
		actionItem = new MenuItem(popupmenu, SWT.PUSH);
		actionItem.setText(LicenciafGrafico.menus.getString("TraerAdelante"));
		actionItem.setImage(albumDePresentacion.getImagen("AIA_GaleriaGrafica_GUI/comandos/traerAdelante.png"));
		actionItem.addListener(SWT.Selection, new Listener (){
			public void handleEvent(Event e) {
				// The call carries no reference to arco; what moves is left to the board.
				pizarra.traerAdelante();						
			}	
		});

		actionItem = new MenuItem(popupmenu, SWT.PUSH);
		actionItem.setText(LicenciafGrafico.menus.getString("EnviarAtras"));
		actionItem.setImage(albumDePresentacion.getImagen("AIA_GaleriaGrafica_GUI/comandos/enviarAtras.png"));
		actionItem.addListener(SWT.Selection, new Listener (){
			public void handleEvent(Event e) {
				pizarra.enviarAtras();						
			}	
		});
		return popupmenu;
	}
}
