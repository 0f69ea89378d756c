/*
 * Paints image components onto an offscreen 200x60 image and compares the results. A static image
 * whose path resolves to no resource has a null image and paints different pixels than one that
 * loads. Its name is the last path segment. A chosen, editable combo image places a CCombo on the
 * canvas offering "+", "-" and "#". After a choice, the next paint takes that value and disposes
 * the field.
 */
package com.norbeLio.logica.corazon.grafo.imagen;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import norbeLio.Ventana;

import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ImagenesTest {

	private final Ventana v = new Ventana();

	@AfterEach
	void cerrar() {
		v.cerrar();
	}

	/**
	 * The GC and offscreen image are disposed before returning; only the copied ImageData leaves
	 * the method.
	 */
	private ImageData pintar(AImagen imagen) {
		Image img = new Image(Ventana.display, 200, 60);
		GC gc = new GC(img);
		imagen.dibujar(gc, v.pizarra, true, null);
		gc.dispose();
		ImageData datos = img.getImageData();
		img.dispose();
		return datos;
	}

	@Test
	void sinImagenPintaElTextoDeSuRuta() {
		ImagenEstatica sinImagen = new ImagenEstatica("AIA_GaleriaGrafica_GUI/noEsta.png", null, null);
		assertNull(sinImagen.getImagen());
		ImageData conImagen = pintar(new ImagenEstatica("AIA_GaleriaGrafica_GUI/comandos/borrar.png", null, null));
		// More than 50 differing pixels shows that the missing image is replaced by something
		// drawn, not left blank.
		assertTrue(Ventana.pixelesDistintos(conImagen, pintar(sinImagen)) > 50);
		assertEquals("noEsta.png", new ImagenEstatica("AIA_GaleriaGrafica_GUI/iconos/noEsta.png", null, null).getNombre());
	}

	@Test
	void elComboOfreceSusOpcionesYTomaLaEscogidaAlPintar() {
		ComboImagen combo = new ComboImagen(null);
		combo.setEscogido(true);
		combo.setEditable(true);
		// The first paint of a chosen, editable combo is what creates the CCombo on the board
		// canvas.
		pintar(combo);
		CCombo campo = Ventana.buscar(v.canvas, CCombo.class, null);
		assertArrayEquals(new String[] {"+", "-", "#"}, campo.getItems());
		campo.select(1);
		// The second paint reads index 1, "-", into the combo and disposes the field.
		pintar(combo);
		assertEquals("-", combo.getNombreConRuta());
		assertTrue(campo.isDisposed(), "el campo que se deja no queda vivo");
	}
}
