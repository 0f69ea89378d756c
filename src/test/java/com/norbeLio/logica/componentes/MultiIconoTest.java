/*
 * Loads icons by resource path into a MultiIcono, then serializes and deserializes it with
 * standard Java object streams. The copy must hand back the very same image objects as the
 * original, so serialization does not create duplicate images.
 */
package com.norbeLio.logica.componentes;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.eclipse.swt.widgets.Display;
import org.junit.jupiter.api.Test;

class MultiIconoTest {

	@Test
	void cargaSusIconosPorRutaYLosRecuperaTrasSerializarse() throws Exception {
		// The icons are SWT images, so a display must exist before the MultiIcono is built.
		Display.getDefault();
		MultiIcono iconos = new MultiIcono(new String[] {
				"AIA_GaleriaGrafica_GUI/comandos/borrar.png",
				"AIA_GaleriaGrafica_Presentacion/comandos/recurso.png",
				"AIA_GaleriaGrafica_GUI/comandos/noExiste.png"});
		assertNotNull(iconos.getIcono(0));
		assertNotNull(iconos.getIcono(1));
		// A path that resolves to no resource leaves a null at its index rather than failing the
		// whole set.
		assertNull(iconos.getIcono(2));

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		new ObjectOutputStream(bytes).writeObject(iconos);
		MultiIcono copia = (MultiIcono) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
		// assertSame rather than assertEquals: the copy has to return the identical Image
		// instance, not an equal one.
		assertSame(iconos.getIcono(0), copia.getIcono(0));
		assertSame(iconos.getIcono(1), copia.getIcono(1));
	}
}
