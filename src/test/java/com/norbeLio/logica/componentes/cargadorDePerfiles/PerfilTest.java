/*
 * Tests a profile's documentation menu item. A helper creates a box, picks profile i under Ejemplo
 * > Cajas in the specification dialog's tree, and returns the box's Generar documentacion submenu.
 * For a profile with a PDF, choosing the item opens a viewer whose second label is the path of a
 * copy holding the same bytes as the bundled almacen.pdf. A profile with no class and no PDF opens
 * no window. A Perfil whose hint class is set but whose PDF is missing never calls the documenter.
 */
package com.norbeLio.logica.componentes.cargadorDePerfiles;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aia.logica.api.IDocumentador;
import com.norbeLio.LicenciafGrafico;
import com.norbeLio.logica.corazon.grafo.Nodo;

import ejemplo.PerfilesDeEjemplo;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.junit.jupiter.api.Test;

import norbeLio.Ventana;

class PerfilTest {

	@Test
	void elItemDelPerfilDeLaCajaEntregaAlDocumentadorUnaCopiaDeSuPDF() throws Exception {
		Ventana v = new Ventana();
		Menu documentacion = documentacionDeCaja(v, 0);
		List<String> items = new ArrayList<>();
		for (MenuItem i : documentacion.getItems()) items.add(i.getText());
		// The profile item and the README resource item share one submenu, with the profile first.
		assertEquals(List.of(LicenciafGrafico.menus.getString("Perfil"), "README"), items, "el perfil y el recurso comparten la categoria");

		Ventana.elegir(documentacion, LicenciafGrafico.menus.getString("Perfil"));
		Shell visor = Ventana.ventana(LicenciafGrafico.dialogos.getString("Perfil") + " > Almacén");
		assertNotNull(visor);
		// The second label holds the path of the copy handed to the documenter, which is compared
		// byte for byte with the original resource.
		Path copia = Path.of(((Label) visor.getChildren()[1]).getText());
		byte[] pdf = PerfilesDeEjemplo.class.getResourceAsStream("almacen.pdf").readAllBytes();
		assertArrayEquals(pdf, Files.readAllBytes(copia));
		assertEquals(pdf.length + " bytes", ((Label) visor.getChildren()[2]).getText());
		visor.dispose();
		v.cerrar();
	}

	@Test
	void sinElPDFNoEntregaNada() {
		Ventana v = new Ventana();
		Menu documentacion = documentacionDeCaja(v, 1);
		// The shell count is taken before choosing the item so any new window would show up as a
		// difference.
		int ventanas = Ventana.display.getShells().length;
		Ventana.elegir(documentacion, LicenciafGrafico.menus.getString("Perfil"));
		Ventana.esperar();
		assertEquals(ventanas, Ventana.display.getShells().length, "Proceso no tiene clase ni PDF: no se abre el visor");
		assertFalse(v.shell.isDisposed());
		v.cerrar();

		Menu menu = new Menu(new Shell(Ventana.display), SWT.POP_UP);
		List<String> cargas = new ArrayList<>();
		// The menu's "IDocumentador" data slot holds the documenter. This one only records the
		// names it is given, so an empty list proves it was never called.
		menu.setData("IDocumentador", (IDocumentador) (ruta, nombre, imagen) -> cargas.add(nombre));
		Perfil perfil = new Perfil("Actor", "ejemplo/almacen.png", null, "", "Cajas");
		perfil.clasePista = PerfilesDeEjemplo.class.getName();
		perfil.archivoPDF = "noEsta.pdf";
		// Firing a Selection event on the mounted item runs its handler directly, with no real
		// menu click.
		perfil.montarItem(menu).notifyListeners(SWT.Selection, new Event());
		assertTrue(cargas.isEmpty());
		menu.getShell().dispose();
	}

	/** La caja del arranque con el perfil i de Ejemplo > Cajas, y su menu Generar documentacion. */
	private static Menu documentacionDeCaja(Ventana v, int i) {
		v.menu("Crear", "Caja");
		Nodo nodo = v.pizarra.getNodos().get(0);
		// The dialog script is registered before especificarNodo opens the dialog, so it runs when
		// the dialog appears; registering it afterwards would leave the dialog unanswered.
		Ventana.alAbrirDialogo(d -> {
			// Walks the first root, then its first child, then child i, and checks that item.
			Ventana.marcar(Ventana.buscar(d, Tree.class, null).getItem(0).getItem(0).getItem(i));
			Ventana.pulsar(d, "Ok");
		});
		v.pizarra.especificarNodo(nodo, -1);
		v.clicEn(nodo, 3);
		return Ventana.item(v.emergente(), LicenciafGrafico.menus.getString("GenerarDocumentacion")).getMenu();
	}
}
