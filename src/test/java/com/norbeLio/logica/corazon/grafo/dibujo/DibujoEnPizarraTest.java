/*
 * Tests a box drawing on the board. The tests check that a long title widens the box, that it
 * snaps onto the nearest edge of a perimeter, and that its specification dialog applies shading,
 * border and fill colour only on Ok. Each test gets a fresh window and box from the BeforeEach,
 * and the AfterEach closes the window.
 */
package com.norbeLio.logica.corazon.grafo.dibujo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.apariencia.Color;
import com.componentes.Punto;
import com.norbeLio.LicenciafGrafico;
import com.norbeLio.logica.corazon.grafo.AGrafo;
import com.norbeLio.logica.corazon.grafo.Nodo;
import com.norbeLio.logica.corazon.grafo.texto.LineaDeTexto;

import java.awt.Dimension;

import norbeLio.Ventana;

import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Group;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class DibujoEnPizarraTest {

	/**
	 * JUnit makes a new test instance for each test by default, so each test has its own window.
	 */
	private final Ventana v = new Ventana();
	private Nodo nodo;
	private ADibujo caja;

	@BeforeEach
	void crearCaja() {
		v.menu("Crear", "Caja");
		nodo = v.pizarra.getNodos().get(0);
		// The box node's graph is cast to ADibujo to read its drawing flags and sizes.
		caja = (ADibujo) nodo.getGrafo();
		// Paints the board once before any test reads sizes or pixels.
		v.imagen();
	}

	@AfterEach
	void cerrar() {
		v.cerrar();
	}

	@Test
	void unTextoMasAnchoQueSuCajaLaEnsancha() {
		LineaDeTexto titulo = (LineaDeTexto) nodo.getComponentesAGrafo().get(1);
		assertEquals(100, caja.getAncho());
		titulo.setTexto("Un titulo bastante mas largo que la caja");
		v.imagen();
		assertTrue(titulo.getAncho() > 100);
		// Box width is 6, plus the title width, plus 10: a 200-pixel title gives a 216-pixel box.
		assertEquals(6 + titulo.getAncho() + 10, caja.getAncho());
	}

	@Test
	void restringidaAlPerimetroQuedaSobreElBordeMasCercano() {
		Punto esquina = new Punto(200, 100);
		// The box sits at y 95, 5 above the container's top edge at 100. With a margin of 10 it
		// snaps onto that top edge: y becomes 100 and x stays at 250.
		caja.mover(250, 95, 1);
		caja.restringirMovimientoAlrededorDeUnPerimetro(esquina, new Dimension(300, 200), 10);
		assertEquals(AGrafo.POSICION_PERIMETRAL_HORIZONTAL_ARRIBA, caja.posicionPerimetral);
		assertEquals(250, caja.getPosicionX());
		assertEquals(100, caja.getPosicionY());
		assertEquals(200, esquina.x, "la esquina del contenedor no cambia");
		assertEquals(100, esquina.y);
	}

	/**
	 * Scripts the dialog: shading on, gradient off, border off, fill colour (10, 120, 30). It
	 * presses Ok or Cancel, then opens the dialog through especificarNodo.
	 */
	private void especificar(boolean ok) {
		Ventana.alAbrirDialogo(d -> {
			Ventana.buscar(d, Button.class, LicenciafGrafico.dialogos.getString("Sombreado")).setSelection(true);
			Ventana.buscar(d, Button.class, LicenciafGrafico.dialogos.getString("Degradado")).setSelection(false);
			Ventana.buscar(Ventana.buscar(d, Group.class, LicenciafGrafico.dialogos.getString("Contorno")), Button.class, null).setSelection(false);
			Group fondo = Ventana.buscar(d, Group.class, LicenciafGrafico.dialogos.getString("Fondo"));
			// Inside the Fondo group, the button with empty text is the colour button, and its
			// "color" data carries the chosen colour.
			Ventana.buscar(fondo, Button.class, "").setData("color", new Color(10, 120, 30));
			Ventana.pulsar(d, ok ? "Ok" : "Cancel");
		});
		v.pizarra.especificarNodo(nodo, -1);
	}

	@Test
	void elDialogoDelDibujoAplicaConOkYNoConCancel() {
		// The image taken before Cancel must match pixel for pixel afterwards, so Cancel changes
		// nothing.
		ImageData antes = v.imagen();
		especificar(false);
		assertTrue(caja.isCortoneado());
		assertFalse(caja.isSombreado());
		assertEquals(0, Ventana.pixelesDistintos(antes, v.imagen()));
		especificar(true);
		assertFalse(caja.isCortoneado());
		assertTrue(caja.isSombreado());
		assertFalse(caja.isDegradado());
		assertTrue(caja.isRellenado());
		assertEquals(120, caja.getColorDeRelleno().g);
		ImageData despues = v.imagen();
		// A point 5 right of the left edge and 3 above the bottom, inside the box, where the flat
		// fill is expected to show.
		int x = caja.getPosicionX() + 5, y = caja.getPosicionY() + caja.getAlto() - 3;
		// The pixel is compared by palette index, so its value must be the index of exactly RGB
		// (10, 120, 30).
		assertEquals(despues.palette.getPixel(new org.eclipse.swt.graphics.RGB(10, 120, 30)), despues.getPixel(x, y), "relleno plano del color nuevo");
		assertTrue(Ventana.pixelesDistintos(antes, despues) > 100);
	}
}
