/*
 * Builds two boxes tied by an arc through the mouse before each test. It then respecifies the
 * arc's line style in its dialog: polynomial, segmented, or free in both points, vertical or
 * horizontal. Each test drags control points or a node and checks the geometry kept by the arc's
 * line implementation. Dialogs are answered by actions queued with Ventana.alAbrirDialogo, so each
 * action is registered before the call that opens its dialog.
 */
package com.norbeLio.logica.patrones.puente;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.componentes.Punto;
import com.norbeLio.LicenciafGrafico;
import com.norbeLio.logica.corazon.grafo.AGrafo;
import com.norbeLio.logica.corazon.grafo.Nodo;
import com.norbeLio.logica.corazon.trazo.Arco;

import norbeLio.Ventana;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Control;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class RectasTest {

	/**
	 * A new window per test; a, b and arco are rebuilt by atarDosCajas before each one.
	 */
	private final Ventana v = new Ventana();
	private Nodo a, b;
	private Arco arco;

	@BeforeEach
	void atarDosCajas() {
		v.menu("Crear", "Caja");
		v.menu("Crear", "Caja");
		a = v.pizarra.getNodos().get(0);
		b = v.pizarra.getNodos().get(1);
		// The free-end test relies on b's x being 300 here, since it expects 340 after a 40-pixel
		// move.
		b.getGrafo().mover(300, 200, 1);
		// imagen runs esperar first, so pending events are handled before the mouse ties the arc.
		v.imagen();
		// Accepts with Ok the dialog that tying the arc opens.
		Ventana.alAbrirDialogo(d -> Ventana.pulsar(d, "Ok"));
		arco = v.atar(a, b);
	}

	@AfterEach
	void cerrar() {
		v.cerrar();
	}

	/** Especifica el arco marcando en su dialogo los botones de esas claves. */
	private void especificar(String... claves) {
		Ventana.alAbrirDialogo(d -> {
			for (String clave : claves) {
				Button boton = Ventana.buscar(d, Button.class, LicenciafGrafico.dialogos.getString(clave));
				// Setting one SWT radio button by code leaves its siblings selected, so every
				// radio in the same parent is cleared first.
				if ((boton.getStyle() & SWT.RADIO) != 0)
					for (Control c : boton.getParent().getChildren())
						if ((c.getStyle() & SWT.RADIO) != 0) ((Button) c).setSelection(false);
				boton.setSelection(true);
			}
			Ventana.pulsar(d, "Ok");
		});
		// Opens the arc's specification dialog, which the queued action fills and accepts. The
		// repaint then lets the new line implementation lay out its points.
		v.pizarra.especificarArco(v.pizarra, arco, false, 0);
		v.imagen();
	}

	/**
	 * The move carries BUTTON1 in its state mask so the canvas treats it as a drag. The final
	 * repaint recomputes the arc.
	 */
	private void arrastrar(Punto desde, int x, int y) {
		v.raton(SWT.MouseDown, desde.x, desde.y, 1, 0);
		v.raton(SWT.MouseMove, x, y, 0, SWT.BUTTON1);
		v.raton(SWT.MouseUp, x, y, 1, 0);
		v.imagen();
	}

	/**
	 * An inclusive bounding-box test: a point on segment a-b always passes it, though passing does
	 * not prove it lies on the segment.
	 */
	private static boolean entre(Punto p, Punto a, Punto b) {
		return Math.min(a.x, b.x) <= p.x && p.x <= Math.max(a.x, b.x) && Math.min(a.y, b.y) <= p.y && p.y <= Math.max(a.y, b.y);
	}

	@Test
	void losPuntosMediosDeLaPolinomicaSeArrastranYSeRealinean() {
		a.getGrafo().mover(20, 400, 1);
		for (int i = 0; i < 4; i++) v.imagen(); // cada dibujo acerca los cortes de la recta simple a los bordes
		especificar("Polinomico");
		Punto[] medios = arco.getImplementadorDeRecta().getPuntos();
		Punto p = arco.getPuntoInicial(), q = arco.getPuntoFinal();
		assertTrue(entre(medios[0], p, q) && entre(medios[1], p, q), "los puntos medios van sobre la recta");
		for (int i = 1; i <= 2; i++) {
			// Expected points come from integer division with a 2-pixel tolerance. With p=(40,400)
			// and q=(340,200) the thirds are (140,334) and (240,267).
			assertEquals(p.x + (q.x - p.x) * i / 3, medios[i - 1].x, 2, "a un tercio y a dos tercios, desde el inicio");
			assertEquals(p.y + (q.y - p.y) * i / 3, medios[i - 1].y, 2);
		}
		// Pulling the first midpoint 30 right and 40 up takes it off the line, which must clear
		// its alineado flag.
		arrastrar(new Punto(medios[0].x, medios[0].y), medios[0].x + 30, medios[0].y - 40);
		assertFalse(medios[0].isAlineado());
		// The midpoint between p and the second control point lies on that line, so dropping there
		// must realign the point, within 1 pixel.
		arrastrar(new Punto(medios[0].x, medios[0].y), (p.x + medios[1].x) / 2, (p.y + medios[1].y) / 2);
		assertTrue(medios[0].isAlineado());
		assertEquals((p.x + medios[1].x) / 2, medios[0].x, 1);
		assertEquals((p.y + medios[1].y) / 2, medios[0].y, 1);
	}

	@Test
	void elSegmentoCentralDeLaSegmentadaSeArrastra() {
		especificar("Segmentada");
		ARecta recta = arco.getImplementadorDeRecta();
		Punto i = recta.getPuntoPreInicial(), f = recta.getPuntoPreFinal();
		// Dragging the middle of the horizontal central segment down 30 must move both of its ends
		// to y+30.
		assertEquals(i.y, f.y, "el segmento central es horizontal");
		int y = i.y;
		arrastrar(new Punto((i.x + f.x) / 2, y), (i.x + f.x) / 2, y + 30);
		assertEquals(y + 30, recta.getPuntoPreInicial().y);
		assertEquals(y + 30, recta.getPuntoPreFinal().y);
	}

	/**
	 * Selects b with a click, then drags from 50,30 inside its corner so the press lands on the
	 * box rather than on an arc.
	 */
	private void moverB(int dx, int dy) {
		AGrafo g = b.getGrafo();
		v.clicEn(b, 1);
		arrastrar(new Punto(g.getPosicionX() + 50, g.getPosicionY() + 30), g.getPosicionX() + 50 + dx, g.getPosicionY() + 30 + dy);
	}

	@Test
	void losExtremosLibresGuardanSuOffsetAlMoverLosNodos() {
		// In free mode for both points, the end point is b's position plus a stored offset, and
		// moving b must keep that offset.
		especificar("Libre", "enAmbosPuntos");
		ARecta recta = arco.getImplementadorDeRecta();
		assertTrue(recta.isMovimientoLibre());
		Punto offset = recta.getOffsetPuntoFinal();
		int ox = offset.x, oy = offset.y;
		AGrafo g = b.getGrafo();
		assertEquals(g.getPosicionX() + ox, arco.getPuntoFinal().x);
		moverB(40, 20);
		// 300 plus the 40-pixel drag.
		assertEquals(340, g.getPosicionX());
		assertEquals(ox, recta.getOffsetPuntoFinal().x);
		assertEquals(oy, recta.getOffsetPuntoFinal().y);
		assertEquals(g.getPosicionX() + ox, arco.getPuntoFinal().x);
		assertEquals(g.getPosicionY() + oy, arco.getPuntoFinal().y);
	}

	@Test
	void elMovimientoLibreVerticalYHorizontalCorreAmbosOffsets() {
		// Vertical free mode: dragging the arc's midpoint down 10 stores, in each offset, the new
		// y relative to its own node. That y offset must survive a sideways move of b.
		especificar("Libre", "vertical");
		ARecta recta = arco.getImplementadorDeRecta();
		Punto p = arco.getPuntoInicial(), q = arco.getPuntoFinal();
		Punto medio = new Punto((p.x + q.x) / 2, (p.y + q.y) / 2);
		arrastrar(medio, medio.x, medio.y + 10);
		assertEquals(medio.y + 10 - a.getGrafo().getPosicionY(), recta.getOffsetPuntoInicial().y);
		assertEquals(medio.y + 10 - b.getGrafo().getPosicionY(), recta.getOffsetPuntoFinal().y);
		int oy = recta.getOffsetPuntoFinal().y;
		moverB(20, 0);
		assertEquals(oy, recta.getOffsetPuntoFinal().y);

		especificar("Libre", "horizontal");
		// Respecifying replaces the line implementation, so the old recta reference is read again.
		recta = arco.getImplementadorDeRecta();
		p = arco.getPuntoInicial();
		q = arco.getPuntoFinal();
		medio = new Punto((p.x + q.x) / 2, (p.y + q.y) / 2);
		arrastrar(medio, medio.x + 10, medio.y);
		assertEquals(medio.x + 10 - a.getGrafo().getPosicionX(), recta.getOffsetPuntoInicial().x);
		assertEquals(medio.x + 10 - b.getGrafo().getPosicionX(), recta.getOffsetPuntoFinal().x);
	}
}
