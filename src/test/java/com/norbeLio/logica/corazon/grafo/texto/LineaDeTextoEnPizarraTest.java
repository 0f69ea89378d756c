/*
 * Drives a text node on the board with simulated mouse input and menus. A click chooses it and a
 * click on empty space drops the choice. A drag moves it onto the grid and records start and end
 * points. A double click opens an editing field, confirmed by a click outside. The pop-up menu
 * copies and deletes, and the dialog applies on Ok but not on Cancel.
 */
package com.norbeLio.logica.corazon.grafo.texto;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.norbeLio.LicenciafGrafico;
import com.norbeLio.logica.corazon.grafo.Nodo;

import norbeLio.Pizarra;
import norbeLio.Ventana;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class LineaDeTextoEnPizarraTest {

	private final Ventana v = new Ventana();
	private Nodo nodo;
	private LineaDeTexto texto;

	@BeforeEach
	void crearTexto() {
		v.menu("Crear", "Texto");
		nodo = v.pizarra.getNodos().get(0);
		texto = (LineaDeTexto) nodo.getGrafo();
		v.imagen();
	}

	@AfterEach
	void cerrar() {
		v.cerrar();
	}

	/**
	 * A point 2 pixels inside the text's left edge, at half its height, so clicks land on the
	 * text.
	 */
	private int x() { return texto.getPosicionX() + 2; }
	private int y() { return texto.getPosicionY() + texto.getAlto() / 2; }

	@Test
	void clicLoEscogeYArrastrarLoMueveALaGrilla() {
		int x0 = texto.getPosicionX();
		v.clic(x(), y(), 1);
		assertTrue(texto.isEscogido());
		v.clic(300, 300, 1);
		assertFalse(texto.isEscogido());
		v.clic(x(), y(), 1);
		v.arrastrar(x(), y(), x() + 27, y() + 33);
		// Integer division snaps x down to a grid multiple; with x0 = 53 and a grid of 10, 80 / 10
		// * 10 gives 80.
		assertEquals((x0 + 27) / Pizarra.GRILLA * Pizarra.GRILLA, texto.getPosicionX());
		// The text starts at y 20, and after the 33-pixel drag it is expected at 50.
		assertEquals(20 + 30, texto.getPosicionY());
		// The first recorded point is where the drag started and the second where the text ended
		// up.
		Point[] recorrido = nodo.getRecorrido(false);
		assertEquals(new Point(x0, 20), recorrido[0]);
		assertEquals(new Point(texto.getPosicionX(), 50), recorrido[1]);
	}

	@Test
	void dobleClicEditaYUnClicFueraConfirma() {
		v.clic(x(), y(), 1);
		v.raton(SWT.MouseDoubleClick, x(), y(), 1, 0);
		// Paints once after the double click so the editing field exists before it is read.
		v.imagen();
		assertNotNull(texto.getCampoDeTexto());
		texto.getCampoDeTexto().setText("Hola");
		// Clicking outside the field confirms its text and drops the field.
		v.clic(400, 400, 1);
		assertNull(texto.getCampoDeTexto());
		assertEquals("Hola", texto.getTexto());
	}

	@Test
	void elMenuDelNodoYSuBorrado() {
		// A second text is created so the board has two nodes; the copy and delete counts below
		// start from two.
		v.menu("Crear", "Texto");
		v.clic(x(), y(), 3);
		Menu menu = v.emergente();
		assertNotNull(menu);
		String[] claves = {"Especificacion", "Borrar", "Copiar", "TraerAdelante", "EnviarAtras"};
		boolean[] habilitados = {true, true, true, true, false};
		for (int i = 0; i < claves.length; i++)
			assertEquals(habilitados[i], Ventana.item(menu, LicenciafGrafico.menus.getString(claves[i])).getEnabled(), claves[i]);
		Ventana.elegir(menu, LicenciafGrafico.menus.getString("Copiar"));
		// Copiar adds a node, so the count goes from 2 to 3; Borrar then removes the clicked node.
		assertEquals(3, v.pizarra.getNodos().size());
		Ventana.elegir(menu, LicenciafGrafico.menus.getString("Borrar"));
		assertEquals(2, v.pizarra.getNodos().size());
		assertFalse(v.pizarra.getNodos().contains(nodo));
		assertTrue(texto.isBorrado());
	}

	@Test
	void elDialogoDeTextoCambiaConOkYNoConCancel() {
		v.clic(x(), y(), 1);
		// The script runs when especificarNodo opens the dialog: new text "Nuevo", the Abajo
		// option off, Centro on, then Ok.
		Ventana.alAbrirDialogo(d -> {
			Ventana.buscar(d, Text.class, null).setText("Nuevo");
			Ventana.buscar(d, Button.class, LicenciafGrafico.dialogos.getString("Abajo")).setSelection(false);
			Ventana.buscar(d, Button.class, LicenciafGrafico.dialogos.getString("Centro")).setSelection(true);
			Ventana.pulsar(d, "Ok");
		});
		v.pizarra.especificarNodo(nodo, -1);
		assertEquals("Nuevo", texto.getTexto());
		assertEquals(LineaDeTexto.UBICACION_CENTRO, texto.getUbicacion());

		Ventana.alAbrirDialogo(d -> {
			Ventana.buscar(d, Text.class, null).setText("Otro");
			Ventana.pulsar(d, "Cancel");
		});
		// The Cancel script types "Otro", but the text keeps "Nuevo".
		v.pizarra.especificarNodo(nodo, -1);
		assertEquals("Nuevo", texto.getTexto());
	}
}
