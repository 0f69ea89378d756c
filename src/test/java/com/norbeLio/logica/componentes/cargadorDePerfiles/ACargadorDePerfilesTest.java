/*
 * Asks the sample profile loader for profiles of an element named "Arco", which has none. The call
 * must return the same tree it was given, add no items to it, and add no other widgets to the
 * shell.
 */
package com.norbeLio.logica.componentes.cargadorDePerfiles;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import ejemplo.PerfilesDeEjemplo;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.junit.jupiter.api.Test;

import norbeLio.Ventana;

class ACargadorDePerfilesTest {

	@Test
	void sinPerfilesParaEseElementoDejaElArbolComoEsta() {
		Shell shell = new Shell(Ventana.display);
		Tree arbol = new Tree(shell, SWT.CHECK);
		assertSame(arbol, new PerfilesDeEjemplo().cargarArbolDePerfiles(shell, arbol, "Arco", null, null));
		assertEquals(0, arbol.getItemCount());
		// The tree is the shell's only child, so the loader created no extra controls.
		assertEquals(1, shell.getChildren().length);
		shell.dispose();
	}
}
