/*
 * Tests arcs between two text nodes created before each test. An arc is tied with the mouse: a
 * click on the source, a mouse move that drags the loose end, then a click on the target that
 * opens a dialog. The tests cover line clipping at the node edges, dropping the arc with a right
 * click, cyclic arcs on one node, dialog choices applied on Ok, and a new arc removed on Cancel.
 * They also cover choosing and deleting an arc by clicking its line, freeing arcs when a node is
 * deleted, delete and undo while half tied, and where the end triangle and middle arrow are
 * painted.
 */
package com.norbeLio.logica.corazon.trazo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.componentes.Punto;
import com.norbeLio.LicenciafGrafico;
import com.norbeLio.logica.corazon.grafo.AGrafo;
import com.norbeLio.logica.corazon.grafo.Nodo;
import com.norbeLio.logica.patrones.puente.RectaPolinomica;
import com.norbeLio.logica.patrones.puente.RectaSimple;
import com.norbeLio.logica.patrones.puente.RectaSimpleCiclica;

import norbeLio.Ventana;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Menu;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ArcoEnPizarraTest {

	private final Ventana v = new Ventana();
	private Nodo a, b;

	@BeforeEach
	void crearDosTextos() {
		v.menu("Crear", "Texto");
		v.menu("Crear", "Texto");
		a = v.pizarra.getNodos().get(0);
		b = v.pizarra.getNodos().get(1);
		v.imagen();
	}

	@AfterEach
	void cerrar() {
		v.cerrar();
	}

	/**
	 * Registers an Ok answer before atar, because tying the target opens the arc dialog.
	 */
	private Arco atarConOk() {
		Ventana.alAbrirDialogo(d -> Ventana.pulsar(d, "Ok"));
		return v.atar(a, b);
	}

	@Test
	void seAtaConElRatonYLaRectaSeCortaEnLosBordes() {
		v.menu("Crear", "Arco");
		Arco arco = v.pizarra.getArcos().get(0);
		v.clicEn(a, 1);
		assertSame(a, arco.getNodoFuente());
		assertTrue(v.pizarra.estaMedioAtadoUnArco());
		// While half tied, moving the mouse drags the arc's end point, so its x follows the
		// pointer to 100.
		v.raton(SWT.MouseMove, 100, 90, 0, 0);
		assertEquals(100, arco.getPuntoFinal().x);
		// The Ok answer is registered before the target click, since that click opens the dialog.
		Ventana.alAbrirDialogo(d -> Ventana.pulsar(d, "Ok"));
		v.clicEn(b, 1);
		assertSame(b, arco.getNodoObjetivo());
		assertTrue(arco.isCreado());
		v.imagen();
		AGrafo ga = a.getGrafo(), gb = b.getGrafo();
		// The line is cut at the node edges: it starts at a's right edge and half height and ends
		// at b's left edge.
		assertEquals(ga.getPosicionX() + ga.getAncho(), arco.getPuntoInicial().x);
		assertEquals(gb.getPosicionX(), arco.getPuntoFinal().x);
		assertEquals(ga.getPosicionY() + ga.getAlto() / 2, arco.getPuntoInicial().y);
	}

	@Test
	void unClicDerechoAntesDelObjetivoSueltaElArcoYUnNodoConsigoMismoEsCiclico() {
		v.menu("Crear", "Arco");
		v.clicEn(a, 1);
		// A right click before a target is chosen drops the half-tied arc from the board.
		v.clic(300, 300, 3);
		assertTrue(v.pizarra.getArcos().isEmpty());

		Ventana.alAbrirDialogo(d -> Ventana.pulsar(d, "Ok"));
		Arco arco = v.atar(a, a);
		// Tying a node to itself picks the cyclic line implementation.
		assertInstanceOf(RectaSimpleCiclica.class, arco.getImplementadorDeRecta());
		assertSame(a, arco.getNodoObjetivo());
	}

	@Test
	void elDialogoCambiaLaRectaYElColorConOkYCancelBorraElArcoNuevo() {
		Ventana.alAbrirDialogo(d -> {
			Ventana.buscar(d, Button.class, LicenciafGrafico.dialogos.getString("Simple")).setSelection(false);
			Ventana.buscar(d, Button.class, LicenciafGrafico.dialogos.getString("Polinomico")).setSelection(true);
			// The button with empty text is the colour button; its "color" data sets the arc
			// colour to red 200.
			Ventana.buscar(d, Button.class, "").setData("color", new com.apariencia.Color(200, 0, 0));
			Ventana.pulsar(d, "Ok");
		});
		Arco arco = v.atar(a, b);
		assertInstanceOf(RectaPolinomica.class, arco.getImplementadorDeRecta());
		assertEquals(200, arco.getColor().r);

		Ventana.alAbrirDialogo(d -> Ventana.pulsar(d, "Cancel"));
		// Cancel on a newly tied arc removes it, so only the first arc remains.
		Arco otro = v.atar(b, a);
		assertFalse(v.pizarra.getArcos().contains(otro));
		assertEquals(1, v.pizarra.getArcos().size());
	}

	@Test
	void unClicSobreLaRectaEscogeElArcoYSuMenuLoBorra() {
		Arco arco = atarConOk();
		Punto p = arco.getPuntoInicial(), q = arco.getPuntoFinal();
		// A click 20 pixels below the line's midpoint misses; the click on the midpoint chooses
		// the arc.
		v.clic((p.x + q.x) / 2, (p.y + q.y) / 2 + 20, 1);
		assertFalse(arco.isEscogido());
		v.clic((p.x + q.x) / 2, (p.y + q.y) / 2, 1);
		assertTrue(arco.isEscogido());
		v.clic((p.x + q.x) / 2, (p.y + q.y) / 2, 3);
		Menu menu = v.emergente();
		assertNotNull(menu);
		Ventana.elegir(menu, LicenciafGrafico.menus.getString("Borrar"));
		assertTrue(v.pizarra.getArcos().isEmpty());
	}

	@Test
	void borrarUnNodoLiberaSusArcos() {
		Arco arco = atarConOk();
		assertInstanceOf(RectaSimple.class, arco.getImplementadorDeRecta());
		// Tying makes the arc an observer of its target, so b has observers.
		assertTrue(b.tieneObservadores());
		v.clicEn(a, 1);
		// Deleting the source frees the arc, removes it from the board and clears b's observers.
		v.menu("Editar", "Borrar");
		assertTrue(arco.isLiberado());
		assertTrue(v.pizarra.getArcos().isEmpty());
		assertTrue(b.getObservadores().isEmpty());
		assertFalse(b.tieneObservadores());
	}

	@Test
	void borrarYDeshacerQuitanUnArcoAMedioAtar() {
		v.menu("Crear", "Arco");
		v.clicEn(a, 1);
		// Borrar and Deshacer while half tied both remove only the loose arc; the two nodes stay.
		v.menu("Editar", "Borrar");
		assertTrue(v.pizarra.getArcos().isEmpty());
		assertEquals(2, v.pizarra.getNodos().size());
		v.menu("Crear", "Arco");
		v.clicEn(b, 1);
		v.menu("Editar", "Deshacer");
		assertTrue(v.pizarra.getArcos().isEmpty());
		assertEquals(2, v.pizarra.getNodos().size());
	}

	/**
	 * Returns true if any pixel in the inclusive rectangle differs from the bottom-right pixel,
	 * which stands for the background.
	 */
	private static boolean hayTrazo(ImageData img, int x0, int y0, int x1, int y1) {
		for (int x = x0; x <= x1; x++)
			for (int y = y0; y <= y1; y++)
				if (img.getPixel(x, y) != img.getPixel(img.width - 1, img.height - 1)) return true;
		return false;
	}

	@Test
	void elTerminalYLaFlechaCentralSePintanEnSusPuntos() {
		Arco arco = atarConOk();
		ImageData img = v.imagen();
		Punto p = arco.getPuntoInicial(), q = arco.getPuntoFinal();
		// The middle x is halfway along the line: p.x 60 and q.x 160 give 110.
		int medio = p.x + (q.x - p.x) / 2;
		// A triangle is expected just before the end point, an arrow just right of the middle, and
		// nothing near the start.
		assertTrue(hayTrazo(img, q.x - 6, q.y - 4, q.x - 3, q.y - 2), "triangulo al final");
		assertTrue(hayTrazo(img, medio + 3, p.y - 4, medio + 6, p.y - 2), "flecha central");
		assertFalse(hayTrazo(img, p.x + 3, p.y - 4, p.x + 6, p.y - 2), "sin terminal al inicio");
	}
}
