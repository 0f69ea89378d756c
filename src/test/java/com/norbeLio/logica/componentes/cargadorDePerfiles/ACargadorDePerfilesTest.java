package com.norbeLio.logica.componentes.cargadorDePerfiles;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.junit.jupiter.api.Test;

import norbeLio.Ventana;

public class ACargadorDePerfilesTest {

	/** Un cargador de los perfiles de X, con sus subcategorias si se dan. */
	public static class Cargador extends ACargadorDePerfiles {
		private final String categoria;
		private final List<CategoriaIcono> subcategorias;
		private final Perfil[] perfiles;

		public Cargador(String categoria, List<CategoriaIcono> subcategorias, Perfil... perfiles) {
			this.categoria = categoria;
			this.subcategorias = subcategorias;
			this.perfiles = perfiles;
		}

		protected Image getIconoDeCateoria() { return null; }
		protected String getCategoria() { return categoria; }
		public Perfil[] getPerfilesDeX() { return perfiles; }
		public List<CategoriaIcono> getSubcategoriasYSusIconosDeX() { return subcategorias; }
	}

	private final Shell shell = new Shell(Ventana.display);
	private final Perfil actor = new Perfil("Actor", "r/actor", null, "Un actor", "Casos");
	private final Perfil clase = new Perfil("Clase", "r/clase", null, "Una clase", "Estructura");
	private final Cargador cargador = new Cargador("UML",
			List.of(new CategoriaIcono("Casos", null, null), new CategoriaIcono("Estructura", null, null)), actor, clase);

	@Test
	void llenaElArbolConSuCategoriaSubcategoriasYPerfiles() {
		Tree arbol = cargador.cargarArbolDePerfiles(shell, null, "X", "r/clase", null);
		assertEquals(1, arbol.getItemCount());
		TreeItem uml = arbol.getItem(0);
		assertEquals("UML", uml.getText());
		assertEquals(2, uml.getItemCount());
		TreeItem casos = uml.getItem(0), estructura = uml.getItem(1);
		assertEquals("Casos", casos.getText());
		assertEquals("Estructura", estructura.getText());
		assertEquals("Actor", casos.getItem(0).getText());
		assertEquals("Un actor", casos.getItem(0).getText(1));
		assertSame(actor, casos.getItem(0).getData("perfil"));
		assertFalse(casos.getItem(0).getChecked());
		assertSame(clase, estructura.getItem(0).getData("perfil"));
		assertTrue(estructura.getItem(0).getChecked());
		shell.dispose();
	}

	@Test
	void sinSusMetodosDejaElArbolComoEsta() {
		Tree arbol = new Tree(shell, SWT.CHECK);
		assertSame(arbol, cargador.cargarArbolDePerfiles(shell, arbol, "Y", null, null));
		assertEquals(0, arbol.getItemCount());
		assertEquals(1, shell.getChildren().length);
		shell.dispose();
	}
}
