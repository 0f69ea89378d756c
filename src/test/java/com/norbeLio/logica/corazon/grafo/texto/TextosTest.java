/*
 * Paints text components with the canvas font onto a 300x200 offscreen image and checks hit areas,
 * clipping and styling by sampling dark pixels. Hit testing builds a MouseEvent on the canvas and
 * asks the text whether the point chooses it. A south label is hit below its box, a north label
 * near the top inside it, a centred label in the middle, and an XY label from the box position.
 * Other checks cover clipping to a width with "..", underline and strike-through rows, italic
 * fonts, rotation, and which side of a turned point a chain puts its label.
 */
package com.norbeLio.logica.corazon.grafo.texto;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.componentes.Punto;

import ejemplo.Caja;

import norbeLio.Ventana;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.widgets.Event;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class TextosTest {

	private final Ventana v = new Ventana();

	@AfterEach
	void cerrar() {
		v.cerrar();
	}

	private ImageData pintar(norbeLio.IDibujante... dibujantes) {
		Image img = new Image(Ventana.display, 300, 200);
		GC gc = new GC(img);
		// Uses the canvas font so text measures match what the board would paint.
		gc.setFont(v.canvas.getFont());
		for (norbeLio.IDibujante d : dibujantes)
			d.dibujar(gc, v.pizarra, true, null);
		gc.dispose();
		ImageData datos = img.getImageData();
		img.dispose();
		return datos;
	}

	/**
	 * Builds a raw SWT Event on the canvas at (x, y) and wraps it in a MouseEvent, because
	 * determinarEscogencia takes the event, not coordinates.
	 */
	private boolean toca(LineaDeTexto texto, int x, int y) {
		Event e = new Event();
		e.widget = v.canvas;
		e.x = x;
		e.y = y;
		return texto.determinarEscogencia(new MouseEvent(e));
	}

	@Test
	void cadaUbicacionTieneSuAreaDeEscogencia() {
		Caja caja = new Caja();
		caja.mover(100, 60, 1);
		LineaDeTexto texto = new LineaDeTexto("Nombre", caja, LineaDeTexto.UBICACION_SUR);
		// Paints once before hit testing so the text's size and position come from a real layout.
		pintar(caja, texto);
		int cx = 100 + caja.getAncho() / 2, medio = texto.getAlto() / 2;
		// The box starts at y 60; a south text is expected at y 110, so half its height below that
		// is inside the label.
		assertTrue(toca(texto, cx, 110 + medio), "debajo de la caja");
		assertFalse(toca(texto, cx, 60 + medio));
		texto.setUbicacion(LineaDeTexto.UBICACION_NORTE);
		pintar(caja, texto);
		assertTrue(toca(texto, cx, 60 + medio), "arriba dentro de la caja");
		assertFalse(toca(texto, cx, 110 + medio));
		texto.setUbicacion(LineaDeTexto.UBICACION_CENTRO);
		pintar(caja, texto);
		cx = 100 + caja.getAncho() / 2;
		assertTrue(toca(texto, cx, 60 + caja.getAlto() / 2), "en el centro");
		assertFalse(toca(texto, cx, 60 + 1));
		texto.setUbicacion(LineaDeTexto.UBICACION_XY);
		pintar(caja, texto);
		// An XY text is placed from the box position (100, 60): (102, 62) is just inside and (98,
		// 62) is left of it.
		assertTrue(toca(texto, 102, 62), "desde la posicion");
		assertFalse(toca(texto, 98, 62));
	}

	@Test
	void seAjustaAlAnchoConDosPuntos() {
		LineaDeTexto texto = new LineaDeTexto("Un texto demasiado largo para caber", null);
		texto.setAnchoDeAjuste(60);
		Image img = new Image(Ventana.display, 10, 10);
		GC gc = new GC(img);
		String ajustado = texto.sacarTextoAjustadoAlAncho(gc);
		// The clipped result ends with ".." and is shorter than the original text.
		assertTrue(ajustado.endsWith("..") && ajustado.length() < texto.getTexto().length(), ajustado);
		// Its width may exceed 60 by at most the width of "..".
		assertTrue(gc.textExtent(ajustado).x <= 60 + gc.textExtent("..").x);
		// Text that already fits comes back unchanged from the two-argument overload.
		assertEquals("corto", texto.sacarTextoAjustadoAlAncho("corto", gc));
		gc.dispose();
		img.dispose();
	}

	/**
	 * Counts pixels in row y, from x0 inclusive to x1 exclusive, whose red channel is below 128,
	 * taken here as dark text pixels.
	 */
	private static int oscurosEnLaFila(ImageData img, int y, int x0, int x1) {
		int n = 0;
		for (int x = x0; x < x1; x++)
			if (img.palette.getRGB(img.getPixel(x, y)).red < 128) n++;
		return n;
	}

	@Test
	void subrayadoTachadoItalicoYGiro() {
		LineaDeTexto texto = new LineaDeTexto("Subrayado", null);
		texto.setPosicionX(100);
		texto.setPosicionY(50);
		ImageData plano = pintar(texto);
		// The text is centred on x 100, so its span is x0 = 100 − width/2 to x0 + width: a
		// 60-pixel text spans 70 to 130.
		int x0 = 100 - texto.getAncho() / 2, x1 = x0 + texto.getAncho(), alto = texto.getAlto();

		texto.setTextoSubrayado(true);
		ImageData subrayado = pintar(texto);
		// The row one pixel below the text's bottom is empty when plain, and nearly full width, at
		// most one pixel short, when underlined.
		assertEquals(0, oscurosEnLaFila(plano, 50 + alto + 1, x0, x1));
		assertTrue(oscurosEnLaFila(subrayado, 50 + alto + 1, x0, x1) >= texto.getAncho() - 1);

		texto.setTextoSubrayado(false);
		texto.setTextoTachado(true);
		ImageData tachado = pintar(texto);
		// The middle row is 50 + alto − alto/2; for alto 15 that is 50 + 15 − 7 = 58.
		int medio = 50 + alto - alto / 2;
		assertTrue(oscurosEnLaFila(tachado, medio, x0, x1) >= texto.getAncho() - 1);
		assertTrue(oscurosEnLaFila(plano, medio, x0, x1) < texto.getAncho() / 2);

		texto.setTextoTachado(false);
		texto.setTextoItalico(true);
		ImageData italico = pintar(texto);
		// Italic is checked on the font data's style bits, and separately by pixels.
		assertTrue((texto.getDatos()[0].getStyle() & SWT.ITALIC) != 0);
		assertTrue(Ventana.pixelesDistintos(plano, italico) > 20);

		texto.setTextoItalico(false);
		texto.setGiro(90f);
		ImageData girado = pintar(texto);
		int[] caja = limites(girado);
		// After a 90-degree turn the dark bounding box is taller than it is wide.
		assertTrue(caja[3] - caja[1] > caja[2] - caja[0], "el texto girado queda vertical");
		// The turned text must start at or below y 50 and reach left of x0 + alto, so it turns
		// about its own position.
		assertTrue(caja[1] >= 50 && caja[0] < x0 + alto, "gira sobre su posicion");
	}

	/** {xMin, yMin, xMax, yMax} de los pixeles oscuros. */
	private static int[] limites(ImageData img) {
		// The minimums start at width and height and the maximums at −1, so an image with no dark
		// pixels returns {width, height, −1, −1}.
		int[] c = {img.width, img.height, -1, -1};
		for (int x = 0; x < img.width; x++)
			for (int y = 0; y < img.height; y++)
				if (img.palette.getRGB(img.getPixel(x, y)).red < 128) {
					c[0] = Math.min(c[0], x); c[1] = Math.min(c[1], y);
					c[2] = Math.max(c[2], x); c[3] = Math.max(c[3], y);
				}
		return c;
	}

	@Test
	void laCadenaPoneSuTextoDelLadoDelPuntoGirado() {
		LineaDeTexto etiqueta = new LineaDeTexto("etiqueta", null);
		Cadena cadena = new Cadena(etiqueta);
		cadena.setPosicion(new Punto(150, 100));
		// With the vector pointing right, (0,0) to (1,0), the label must end up entirely left of
		// and above the point (150, 100).
		cadena.darVectorDeGiro(new Punto(0, 0), new Punto(1, 0));
		pintar(cadena);
		assertTrue(etiqueta.getPosicionX() + etiqueta.getAncho() < 150 && etiqueta.getPosicionY() + etiqueta.getAlto() < 100,
				"a la izquierda y arriba");
		// The reversed vector must put the label right of and below the same point.
		cadena.darVectorDeGiro(new Punto(1, 0), new Punto(0, 0));
		pintar(cadena);
		assertTrue(etiqueta.getPosicionX() > 150 && etiqueta.getPosicionY() > 100, "a la derecha y abajo");
	}
}
