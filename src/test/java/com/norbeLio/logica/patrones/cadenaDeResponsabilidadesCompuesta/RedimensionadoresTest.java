/*
 * Tests the resize handlers, each of which acts on its own mark of a chosen box at (100,100) sized
 * 80x40, with right edge 180 and bottom edge 140. A handler is first told about a mouse move over
 * its mark, which sets its cursor, then asked to resize for a drag point. It returns the new size,
 * or null when neither it nor a successor in its chain owns the point. One test drives the whole
 * flow with real mouse events on the board.
 */
package com.norbeLio.logica.patrones.cadenaDeResponsabilidadesCompuesta;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.apariencia.LandF;
import com.norbeLio.logica.corazon.grafo.AGrafo;
import com.norbeLio.logica.corazon.grafo.Nodo;

import java.awt.Dimension;

import norbeLio.Ventana;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.widgets.Event;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class RedimensionadoresTest {

	private final Ventana v = new Ventana();
	private AGrafo caja;

	@BeforeEach
	void crearCaja() {
		v.menu("Crear", "Caja");
		caja = v.pizarra.getNodos().get(0).getGrafo();
		caja.mover(100, 100, 1);
		caja.setAncho(80);
		caja.setAlto(40);
		caja.setEscogido(true);
	}

	@AfterEach
	void cerrar() {
		// cursorActual is static and shared, so it is reset to the arrow to keep one test from
		// leaking into the next.
		ARedimensionador.cursorActual = SWT.CURSOR_ARROW;
		v.cerrar();
	}

	private MouseEvent evento(int x, int y) {
		Event e = new Event();
		e.widget = v.canvas;
		e.x = x;
		e.y = y;
		return new MouseEvent(e);
	}

	/** Pasa por la marca, arrastra desde ella y devuelve la dimension pedida; el cursor queda en el redimensionador. */
	private Dimension arrastrar(ARedimensionador r, int x, int y, int x2, int y2) {
		// The move must come first: it sets which mark is under the pointer, and redimensionar
		// uses it.
		r.mouseMovido(evento(x, y));
		return r.redimensionar(evento(x2, y2));
	}

	/** Pasa dos veces por la marca: el cursor que se reemplaza no puede quedar vivo. */
	private void pasarDosVeces(ARedimensionador r, int x, int y) {
		r.mouseMovido(evento(x, y));
		Cursor primero = v.canvas.getCursor();
		r.mouseMovido(evento(x, y));
		// After the second pass the cursor is either the same object or the replaced one has been
		// disposed.
		assertTrue(primero == v.canvas.getCursor() || primero.isDisposed());
	}

	@Test
	void cadaRedimensionadorEnSuMarca() {
		ARedimensionador libre = new RedimensionadorLibre(null, caja);
		pasarDosVeces(libre, 180, 140);
		// Dragging the bottom-right corner from (180,140) to (200,150) gives 100x50.
		assertEquals(new Dimension(100, 50), arrastrar(libre, 180, 140, 200, 150));
		assertEquals(SWT.CURSOR_SIZESE, libre.getTipoDeCursor());
		// The bottom-left corner at (100,140) dragged to (90,150) widens the box to 90 and moves x
		// to 90.
		assertEquals(new Dimension(90, 50), arrastrar(libre, 100, 140, 90, 150));
		assertEquals(90, caja.getPosicionX(), "la esquina izquierda corre el origen");
		caja.mover(100, 100, 1);

		ARedimensionador lateral = new RedimensionadorLateral(null, caja);
		pasarDosVeces(lateral, 180, 120);
		// The right-edge mark is at mid height (180,120); a 30-pixel drag gives width 110 with the
		// height unchanged.
		assertEquals(new Dimension(110, 40), arrastrar(lateral, 180, 120, 210, 120));
		assertEquals(SWT.CURSOR_SIZEE, lateral.getTipoDeCursor());

		ARedimensionador vertical = new RedimensionadorVertical(null, caja);
		pasarDosVeces(vertical, 140, 140);
		// The bottom mark is at mid width (140,140); dragging 30 down gives height 70.
		assertEquals(new Dimension(80, 70), arrastrar(vertical, 140, 140, 140, 170));
		assertEquals(SWT.CURSOR_SIZES, vertical.getTipoDeCursor());

		ARedimensionador diagonal = new RedimensionadorDiagonal(null, caja);
		// The diagonal handler turns a drag of (14,6) from the corner into 90x50.
		assertEquals(new Dimension(90, 50), arrastrar(diagonal, 180, 140, 194, 146));
		assertEquals(SWT.CURSOR_SIZESE, diagonal.getTipoDeCursor());

		ARedimensionador esquinero = new RedimensionadorEsquineroDerechoInferiror(null, caja);
		pasarDosVeces(esquinero, 180, 140);
		assertEquals(new Dimension(100, 60), arrastrar(esquinero, 180, 140, 200, 160));
		assertEquals(SWT.CURSOR_SIZESE, esquinero.getTipoDeCursor());
		// (140,120) lies inside the box, on no mark, so no size is returned.
		assertNull(arrastrar(esquinero, 140, 120, 150, 130), "fuera de la marca no redimensiona");
	}

	@Test
	void fueraDeSuMarcaPasaAlSucesor() {
		ARedimensionador lateral = new RedimensionadorLateral(null, caja);
		// Chain order is diagonal, then vertical, then lateral; a point none of them owns passes
		// to the end and yields null.
		ARedimensionador cadena = new RedimensionadorDiagonal(new RedimensionadorVertical(lateral, caja), caja);
		// The top mark at (140,100) dragged down to 110 shrinks the height to 30 and moves y to
		// 110; the first handler's cursor stays the arrow.
		assertEquals(new Dimension(80, 30), arrastrar(cadena, 140, 100, 140, 110));
		assertEquals(110, caja.getPosicionY());
		assertEquals(SWT.CURSOR_ARROW, cadena.getTipoDeCursor());
		caja.setPosicionY(100);
		caja.setAlto(40);
		assertNull(arrastrar(cadena, 140, 120, 150, 125));
	}

	@Test
	void laCajaEscogidaSeRedimensionaConElRaton() {
		Nodo nodo = v.pizarra.getNodos().get(0);
		v.clicEn(nodo, 1);
		ImageData img = v.imagen();
		// The corner mark at (180,140) is painted in the selection colour.
		assertEquals(img.palette.getPixel(LandF.SWT_COLOR_DE_ESCOGENCIA.getRGB()), img.getPixel(180, 140), "marca de la esquina");
		v.raton(SWT.MouseMove, 180, 140, 0, 0);
		assertEquals(SWT.CURSOR_SIZESE, ARedimensionador.cursorActual);
		v.raton(SWT.MouseDown, 180, 140, 1, 0);
		v.raton(SWT.MouseMove, 220, 160, 0, SWT.BUTTON1);
		// The corner is dragged from (180,140) to (220,160), a 40 by 20 move, giving 120x60.
		v.raton(SWT.MouseUp, 220, 160, 1, 0);
		assertEquals(120, caja.getAncho());
		assertEquals(60, caja.getAlto());
		// The right-edge mark has moved to (220,130), x 220 and mid height 100 + 60/2, and
		// hovering it selects the east cursor.
		v.raton(SWT.MouseMove, 220, 130, 0, 0);
		assertEquals(SWT.CURSOR_SIZEE, ARedimensionador.cursorActual);
		v.raton(SWT.MouseDown, 220, 130, 1, 0);
		v.raton(SWT.MouseMove, 250, 130, 0, SWT.BUTTON1);
		v.raton(SWT.MouseUp, 250, 130, 1, 0);
		assertEquals(150, caja.getAncho());
		// Dragging the right edge 30 pixels gives width 150 while x stays at 100.
		assertEquals(100, caja.getPosicionX());
	}
}
