/*
 * Opens a box node's specification dialog and picks a profile in its checkbox tree. The test
 * asserts that only a profile leaf stays checked and that the last one checked wins. The chosen
 * profile must then draw its image in the box's top-right corner and still show as checked when
 * the dialog is reopened and cancelled.
 */
package com.norbeLio.presentacion.dialogos;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import com.norbeLio.logica.corazon.grafo.AGrafo;
import com.norbeLio.logica.corazon.grafo.Nodo;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.junit.jupiter.api.Test;

import norbeLio.Ventana;

class DialogoDePerfilesTest {

	/**
	 * Depth-first walk that appends the text of every checked item in tree order, children after
	 * their parent.
	 */
	private static void marcados(TreeItem[] items, List<String> nombres) {
		for (TreeItem i : items) {
			if (i.getChecked()) nombres.add(i.getText());
			marcados(i.getItems(), nombres);
		}
	}

	@Test
	void elPerfilEscogidoEnElDialogoDeLaCajaQuedaConEllaYLaDecora() {
		Ventana v = new Ventana();
		v.menu("Crear", "Caja");
		Nodo nodo = v.pizarra.getNodos().get(0);
		ImageData antes = v.imagen();
		List<String> arbolVisto = new ArrayList<>(), marcados = new ArrayList<>(), alReabrir = new ArrayList<>();
		Ventana.alAbrirDialogo(d -> {
			Tree arbol = Ventana.buscar(d, Tree.class, null);
			// The first child of the first root is the group holding the two box profiles.
			TreeItem cajas = arbol.getItem(0).getItem(0);
			arbolVisto.add(arbol.getItem(0).getText() + " > " + cajas.getText() + " > " + cajas.getItem(0).getText() + ", " + cajas.getItem(1).getText());
			// Proceso is checked first, then Almacén, then the group itself. The expected result
			// of only Almacén shows a second check replaces the first and a group cannot be
			// checked.
			Ventana.marcar(cajas.getItem(1));
			Ventana.marcar(cajas.getItem(0));
			Ventana.marcar(cajas); // no es un perfil: no queda marcado
			marcados(arbol.getItems(), marcados);
			Ventana.pulsar(d, "Ok");
		});
		v.pizarra.especificarNodo(nodo, -1);
		assertEquals(List.of("Ejemplo > Cajas > Almacén, Proceso"), arbolVisto);
		assertEquals(List.of("Almacén"), marcados);

		AGrafo caja = nodo.getGrafo();
		// Arithmetic puts the point 10 pixels in from the box's right edge and 10 down from its
		// top. With a box at (20,20) and width 100, that is (110,30).
		int x = caja.getPosicionX() + caja.getAncho() - 16 - 2 + 8, y = caja.getPosicionY() + 2 + 8; // la esquina de la caja
		ImageData despues = v.imagen();
		// Maps the RGB to this image's own pixel value, so the comparisons hold whatever the
		// palette depth.
		int gris = despues.palette.getPixel(new RGB(192, 192, 192));
		assertNotEquals(gris, antes.getPixel(x, y));
		assertEquals(gris, despues.getPixel(x, y), "la imagen del estereotipo en la esquina");

		// Reading the tree and pressing Cancel checks the stored choice without changing it.
		Ventana.alAbrirDialogo(d -> {
			marcados(Ventana.buscar(d, Tree.class, null).getItems(), alReabrir);
			Ventana.pulsar(d, "Cancel");
		});
		v.pizarra.especificarNodo(nodo, -1);
		assertEquals(List.of("Almacén"), alReabrir);
		v.cerrar();
	}
}
