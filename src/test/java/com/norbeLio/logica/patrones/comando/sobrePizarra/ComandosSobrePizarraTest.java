/*
 * Drives the real application window through Ventana's menus and synthetic mouse events, then
 * checks board state and canvas snapshots. It covers creating text nodes, undo and redo, zoom
 * scaling of both painting and clicks, and reordering nodes by command name. Pixel checks compare
 * ImageData captured with Ventana.imagen, which first drains pending events.
 */
package com.norbeLio.logica.patrones.comando.sobrePizarra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.norbeLio.logica.corazon.grafo.AGrafo;
import com.norbeLio.logica.corazon.grafo.Nodo;

import norbeLio.Ventana;

import org.eclipse.swt.graphics.ImageData;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ComandosSobrePizarraTest {

	/**
	 * JUnit builds a new test instance per method, so each test opens its own window and board.
	 */
	private final Ventana v = new Ventana();

	@AfterEach
	void cerrar() {
		// Disposes the shell and any popup menus shown, so the next test's window starts from an
		// empty display.
		v.cerrar();
	}

	/**
	 * Takes the bottom-right pixel as background and returns the largest column holding any other
	 * colour. Returns -1 for a uniform image, e.g. a blank board.
	 */
	private static int bordeDerecho(ImageData img) {
		int borde = -1;
		for (int x = 0; x < img.width; x++)
			for (int y = 0; y < img.height; y++)
				if (img.getPixel(x, y) != img.getPixel(img.width - 1, img.height - 1)) borde = x;
		return borde;
	}

	@Test
	void elTextoCreadoSePinta() {
		ImageData vacia = v.imagen();
		v.menu("Crear", "Texto");
		assertEquals(1, v.pizarra.getNodos().size());
		assertTrue(Ventana.pixelesDistintos(vacia, v.imagen()) > 20);
		AGrafo texto = v.pizarra.getNodos().get(0).getGrafo();
		// The left edge is posicionX minus half the width, so a text at x 70 with width 100 starts
		// at 20 and is fully visible.
		assertEquals(20, texto.getPosicionX() - texto.getAncho() / 2, "se pinta centrado en su x y se ve entero");
	}

	@Test
	void deshacerYRehacer() {
		v.menu("Crear", "Texto");
		v.menu("Crear", "Texto");
		v.menu("Editar", "Deshacer");
		assertEquals(1, v.pizarra.getNodos().size());
		v.menu("Editar", "Rehacer");
		assertEquals(2, v.pizarra.getNodos().size());
		// Redo with nothing left to redo must leave the count at two.
		v.menu("Editar", "Rehacer");
		assertEquals(2, v.pizarra.getNodos().size());
	}

	@Test
	void elZoomCambiaLaEscala() {
		v.menu("Crear", "Texto");
		int borde = bordeDerecho(v.imagen());
		v.menu("Ver", "Zoom 150 %");
		assertEquals(1.5f, v.pizarra.getZoom());
		// The 1.3 factor rather than 1.5 leaves room for the unscaled blank margin and rounding.
		assertTrue(bordeDerecho(v.imagen()) > borde * 1.3, "el texto se ve mas ancho");
		Nodo nodo = v.pizarra.getNodos().get(0);
		// Model point (x+2, y+4) is scaled by 1.5, so a text at (20,10) is clicked at (33,21).
		// Selection only happens if the board divides by the zoom.
		v.clic((int) ((nodo.getGrafo().getPosicionX() + 2) * 1.5), (int) ((nodo.getGrafo().getPosicionY() + 4) * 1.5), 1);
		assertTrue(nodo.isEscogido(), "el clic se lleva a la escala de la pizarra");
	}

	@Test
	void comandoPorNombreReordena() {
		v.menu("Crear", "Texto");
		v.menu("Crear", "Texto");
		Nodo primero = v.pizarra.getNodos().get(0);
		// Selecting directly, without a click, makes the reorder commands act on this node.
		primero.getGrafo().setEscogido(true);
		v.menu("Editar", "Traer adelante");
		assertEquals(primero, v.pizarra.getNodos().get(1));
		v.menu("Editar", "Enviar atrás");
		assertEquals(primero, v.pizarra.getNodos().get(0));
		// An unknown name and borrarArco, with no arcs on this board, must leave both order and
		// count untouched.
		new Comando(v.pizarra, "noExiste").ejecutar();
		new Comando(v.pizarra, "borrarArco").ejecutar();
		assertEquals(primero, v.pizarra.getNodos().get(0));
		assertEquals(2, v.pizarra.getNodos().size());
	}
}
