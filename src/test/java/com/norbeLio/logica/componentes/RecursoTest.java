package com.norbeLio.logica.componentes;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.aia.logica.api.IDocumentador;
import com.norbeLio.LicenciafGrafico;
import com.norbeLio.presentacion.dialogos.Dialogo;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.Test;

import norbeLio.Ventana;

class RecursoTest {

	@Test
	void montaLaCategoriaCompartidaYSuItemEntregaElArchivoAlDocumentador() {
		Menu menu = new Menu(new Shell(Ventana.display), SWT.POP_UP);
		List<Object[]> cargas = new ArrayList<>();
		menu.setData("IDocumentador", (IDocumentador) (ruta, nombre, imagen) -> cargas.add(new Object[] {ruta, nombre, imagen}));
		new Recurso("Planos", "recurso.png", "PDF", "/docs/planos.pdf", "evince").montarItem(menu);
		MenuItem item = new Recurso("Manual", "recurso.png", "DOC", "/docs/manual.doc", "writer").montarItem(menu);

		assertEquals(1, menu.getItemCount());
		MenuItem categoria = menu.getItem(0);
		assertEquals(LicenciafGrafico.menus.getString("GenerarDocumentacion"), categoria.getText());
		assertSame(item, categoria.getMenu().getItem(1));
		assertEquals("Manual", item.getText());
		Ventana.elegir(categoria.getMenu(), "Manual");

		assertEquals(1, cargas.size());
		assertArrayEquals(new String[] {LicenciafGrafico.dialogos.getString("Recurso"), "Manual"}, (String[]) cargas.get(0)[0]);
		assertEquals("/docs/manual.doc", cargas.get(0)[1]);
		assertNotNull(cargas.get(0)[2]);
		assertSame(Dialogo.albumDeGUI.getImagen("AIA_GaleriaGrafica_GUI/recursos/recurso.png"), cargas.get(0)[2]);
		menu.getShell().dispose();
	}

	@Test
	void firmaConNombreYTipo() {
		Recurso recurso = new Recurso("Planos", "recurso.png", "PDF", "/docs/planos.pdf", "evince");
		assertEquals("Planos:PDF", recurso.getFirma().getTexto());
		recurso.tipo = "DOC";
		recurso.firmar();
		assertEquals("Planos:DOC", recurso.getFirma().getTexto());
	}
}
