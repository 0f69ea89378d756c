package com.norbeLio.presentacion.dialogos;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.aia.MarcoIngenierilArtistico;
import com.norbeLio.logica.componentes.cargadorDePerfiles.ACargadorDePerfilesTest.Cargador;
import com.norbeLio.logica.componentes.cargadorDePerfiles.CategoriaIcono;
import com.norbeLio.logica.componentes.cargadorDePerfiles.Perfil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.junit.jupiter.api.Test;

import norbeLio.Ventana;

class DialogoDePerfilesTest {

	static class DialogoDePerfiles extends Dialogo {
		DialogoDePerfiles(Shell padre) { super(padre); }

		protected void cargarHojasDelDialogo() {
			Composite hoja = new Composite(hojasDelDialgo, SWT.NONE);
			llenarItem(hoja, "Perfiles", null);
			llenarDialogoDePerfiles(hoja, "PerfilesDePrueba", "X", null);
		}

		protected void extraerInformacion() {}
		protected void cancelar() {}
	}

	private static void marcar(Tree arbol, TreeItem item) {
		item.setChecked(true);
		Event e = new Event();
		e.item = item;
		e.detail = SWT.CHECK;
		arbol.notifyListeners(SWT.Selection, e);
	}

	private static void marcados(TreeItem[] items, List<String> nombres) {
		for (TreeItem i : items) {
			if (i.getChecked()) nombres.add(i.getText());
			marcados(i.getItems(), nombres);
		}
	}

	@Test
	void muestraLosPerfilesDeTodosLosProveedoresYSoloDejaMarcadoElElegido() {
		Perfil actor = new Perfil("Actor", "r/actor", null, "", "Casos");
		MarcoIngenierilArtistico.admin.registrar("PerfilesDePrueba.UML", new Cargador("UML",
				List.of(new CategoriaIcono("Casos", null, null)), actor, new Perfil("Caso", "r/caso", null, "", "Casos")));
		MarcoIngenierilArtistico.admin.registrar("PerfilesDePrueba.BPMN", new Cargador("BPMN", null,
				new Perfil("Tarea", "r/tarea", null, "", null)));
		Shell padre = new Shell(Ventana.display);
		DialogoDePerfiles dialogo = new DialogoDePerfiles(padre);
		List<String> raices = new ArrayList<>(), marcados = new ArrayList<>();
		Ventana.alAbrirDialogo(d -> {
			Tree arbol = Ventana.buscar(d, Tree.class, null);
			for (TreeItem i : arbol.getItems()) raices.add(i.getText());
			TreeItem uml = arbol.getItem(0), bpmn = arbol.getItem(1);
			marcar(arbol, bpmn.getItem(0));
			uml.getItem(0).getItem(1).setChecked(true);
			marcar(arbol, uml.getItem(0).getItem(0));
			marcar(arbol, uml);
			marcados(arbol.getItems(), marcados);
			Ventana.pulsar(d, "Ok");
		});
		dialogo.mostrar();

		assertEquals(List.of("UML", "BPMN"), raices);
		assertEquals(List.of("Actor"), marcados);
		assertSame(actor, dialogo.perfil);
		padre.dispose();
	}
}
