package com.norbeLio.logica.componentes.cargadorDePerfiles;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aia.logica.api.IDocumentador;
import com.norbeLio.LicenciafGrafico;
import com.norbeLio.presentacion.dialogos.Dialogo;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import norbeLio.Ventana;

class PerfilTest {

	private final Menu menu = new Menu(new Shell(Ventana.display), SWT.POP_UP);
	private final List<Object[]> cargas = new ArrayList<>();
	private final Image imagen = Dialogo.albumDeGUI.getImagen("AIA_GaleriaGrafica_GUI/comandos/generarPerfil.png");

	private MenuItem montar(String archivoPDF) {
		menu.setData("IDocumentador", (IDocumentador) (ruta, nombre, img) -> cargas.add(new Object[] {ruta, nombre, img}));
		Perfil perfil = new Perfil("Actor", "AIA_GaleriaGrafica_GUI/comandos/generarPerfil.png", imagen, "Un actor", "UML");
		perfil.clasePista = PerfilTest.class.getName();
		perfil.archivoPDF = archivoPDF;
		perfil.getImagenDeEstereotipo(null); // como al elegirlo en el dialogo: accion usa su imagen
		return perfil.montarItem(menu);
	}

	@AfterEach
	void cerrar() {
		menu.getShell().dispose();
	}

	@Test
	void suItemEntregaElPDFDeLaClaseDelPerfil() throws Exception {
		MenuItem item = montar("perfil.pdf");
		assertEquals(LicenciafGrafico.menus.getString("GenerarDocumentacion"), menu.getItem(0).getText());
		assertEquals(LicenciafGrafico.menus.getString("Perfil"), item.getText());
		item.notifyListeners(SWT.Selection, new Event());

		assertEquals(1, cargas.size());
		assertArrayEquals(new String[] {LicenciafGrafico.dialogos.getString("Perfil"), "Actor"}, (String[]) cargas.get(0)[0]);
		Path pdf = Path.of((String) cargas.get(0)[1]);
		assertTrue(pdf.toString().endsWith(".pdf"));
		assertArrayEquals(PerfilTest.class.getResourceAsStream("perfil.pdf").readAllBytes(), Files.readAllBytes(pdf));
		assertSame(imagen, cargas.get(0)[2]);
	}

	@Test
	void sinElPDFNoEntregaNada() {
		montar("noEsta.pdf").notifyListeners(SWT.Selection, new Event());
		assertTrue(cargas.isEmpty());
	}
}
