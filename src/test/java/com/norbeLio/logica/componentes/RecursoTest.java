/*
 * Tests a resource component in two ways. The first builds a box on the board and opens its
 * documentation submenu from the right-click menu. Choosing the README resource opens a viewer
 * window showing the resource icon, the file's absolute path and its size. The second checks that
 * the signature text is "name:type" and is rebuilt by firmar.
 */
package com.norbeLio.logica.componentes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.norbeLio.LicenciafGrafico;
import com.norbeLio.logica.corazon.grafo.Nodo;
import com.norbeLio.presentacion.dialogos.Dialogo;

import java.io.File;

import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.Test;

import norbeLio.Ventana;

class RecursoTest {

	@Test
	void elItemDelRecursoDeLaCajaEntregaSuArchivoAlDocumentador() {
		Ventana v = new Ventana();
		v.menu("Crear", "Caja");
		// Button 3 is the right mouse button in SWT, so this opens the node's pop-up menu.
		v.clicEn(v.pizarra.getNodos().get(0), 3);
		Menu documentacion = Ventana.item(v.emergente(), LicenciafGrafico.menus.getString("GenerarDocumentacion")).getMenu();
		Ventana.elegir(documentacion, "README");
		// The viewer is found by its title, which is the localized resource label followed by " >
		// " and the resource name.
		Shell visor = Ventana.ventana(LicenciafGrafico.dialogos.getString("Recurso") + " > README");
		assertNotNull(visor);
		Control[] partes = visor.getChildren();
		// The viewer's children are expected in a fixed order: icon label, absolute path label,
		// then size label.
		assertSame(Dialogo.albumDeGUI.getImagen("AIA_GaleriaGrafica_GUI/recursos/recurso.png"), ((Label) partes[0]).getImage());
		File readme = new File("README.md");
		assertEquals(readme.getAbsolutePath(), ((Label) partes[1]).getText());
		assertEquals(readme.length() + " bytes", ((Label) partes[2]).getText());
		visor.dispose();
		v.cerrar();
	}

	@Test
	void firmaConNombreYTipo() {
		Recurso recurso = new Recurso("Planos", "recurso.png", "PDF", "/docs/planos.pdf", "evince");
		assertEquals("Planos:PDF", recurso.getFirma().getTexto());
		// tipo is written directly and firmar is called afterwards, so the signature goes from
		// "Planos:PDF" to "Planos:DOC".
		recurso.tipo = "DOC";
		recurso.firmar();
		assertEquals("Planos:DOC", recurso.getFirma().getTexto());
	}
}
