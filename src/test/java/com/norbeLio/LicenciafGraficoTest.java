/*
 * Checks the license description the graphic plug-in reports: name and conditions come from the
 * dialogs bundle, type and provider are fixed strings, and the image is a 16-pixel-wide icon.
 */
package com.norbeLio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.aia.logica.componentes.Licencia;

import org.eclipse.swt.widgets.Display;
import org.junit.jupiter.api.Test;

class LicenciafGraficoTest {

	@Test
	void laLicenciaSeDescribeConElRecursoDeDialogosYElIconoDelAlbum() {
		// Gets or creates the default SWT display first, because the license image is an SWT image
		// and needs a device to exist.
		Display.getDefault();
		Licencia licencia = new LicenciafGrafico().getLicencia();
		assertEquals(LicenciafGrafico.dialogos.getString("NombreDeLicencia"), licencia.getNombre());
		assertEquals("Complemento gráfico", licencia.getTipo());
		assertEquals(LicenciafGrafico.dialogos.getString("CondicionesDeLicencia"), licencia.getCondiciones());
		assertEquals("norbeLio", licencia.getProveedor());
		assertNotNull(licencia.getImagen());
		assertEquals(16, licencia.getImagen().getBounds().width);
	}
}
