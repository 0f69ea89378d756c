package com.norbeLio.logica.componentes;

import com.norbeLio.LicenciafGrafico;
import com.norbeLio.logica.corazon.grafo.texto.LineaDeTexto;
import com.norbeLio.presentacion.dialogos.Dialogo;
import com.patrones.gof.prototipo.ICopiable;

import norbeLio.IDocumentador;
import norbeLio.IFirmable;
import norbeLio.ILineaDeTexto;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.ToolBar;

/**
 * Recurso permite documentar un Recurso.
 */
public class Recurso implements IFirmable, ICopiable, IDocumentador {
	static final long serialVersionUID = 1705197201;

	/**
	 * el nombre.
	 */
	public String nombre;
	/**
	 * el tipo.
	 */
	public String tipo;
	/**
	 * la ruta del archivo.
	 */
	public String archivo;
	/**
	 * el programa.
	 */
	public String programa;
	/**
	 * la firma.
	 */
	public LineaDeTexto firma;
	/**
	 * el nombre del icono.
	 */
	String nombreImagen;

	/**
	 * Creador.<BR>
	 * @param nombre el nombre del recurso.
	 * @param nombreImagen el nombre del icono del recurso.
	 * @param tipo el tipo del recurso.
	 * @param archivo la ruta del archivo del recurso.
	 * @param programa el programa del recurso.
	 */
	public Recurso(final String nombre, final String nombreImagen, final String tipo,
		final String archivo, final String programa) {
		super();
		this.nombre = nombre;
		this.nombreImagen = nombreImagen;
		this.tipo = tipo;
		this.archivo = archivo;
		this.programa = programa;

		// firma must exist before firmar, which writes into it. nombre must be non-null here.
		firma = new LineaDeTexto(null);
		firmar();
	}

	/**
	 * Agrega al menu la categoria y el item de este recurso.
	 */
	public MenuItem montarItem(final Menu menu) {
		MenuItem mi = null;
		// Reuses a cascade item whose text matches the category, so several resources share one
		// "GenerarDocumentacion" submenu.
		for (MenuItem item : menu.getItems()) {
			if (item.getText().equals(getCategorias()[0])) {
				mi = item;
				break;
			}
		}
		if (mi == null) {
			mi = new MenuItem(menu, SWT.CASCADE);
			mi.setImage(getImagenes()[0]);
			mi.setText(getCategorias()[0]);
		}

		// Keeps the existing submenu so earlier items are not lost.
		Menu submenu = mi.getMenu() != null ? mi.getMenu() : new Menu(mi);
		mi.setMenu(submenu);
		mi = new MenuItem(submenu, SWT.PUSH);
		mi.setImage(getImagenes()[1]);
		mi.setText(getCategorias()[1]);
		mi.addListener(SWT.Selection, e -> {
			// Stores the selection event on the menu before accion runs, for readers of the
			// "evento" data.
			menu.setData("evento", e);
			accion(menu);
		});
		return mi;
	}

	public void accion(final ToolBar barra) {
	}

	public void accion(final Menu menu) {
		// The menu must carry "IDocumentador" data, or the call below fails with a
		// NullPointerException.
		com.aia.logica.api.IDocumentador id =
			(com.aia.logica.api.IDocumentador)menu.getData("IDocumentador");
		id.cargar(
			new String[] {LicenciafGrafico.dialogos.getString("Recurso"), nombre}, 
			archivo, 
			Dialogo.albumDeGUI.getImagen("AIA_GaleriaGrafica_GUI/recursos/"+nombreImagen));
	}

	public String[] getCategorias() {
		return new String[] {
					LicenciafGrafico.menus.getString("GenerarDocumentacion"),
					nombre
				};
	}

	public Image[] getImagenes() {
		return new Image[] {
			Dialogo.albumDeGUI.getImagen(
				"AIA_GaleriaGrafica_GUI/comandos/generarDocumentacion.png"),
			Dialogo.albumDeGUI.getImagen(
				"AIA_GaleriaGrafica_GUI/recursos/"+nombreImagen)
			};
	}

	public String[] getToolTips() {
		return null;
	}

	@Override
	public ILineaDeTexto getFirma() {
		return firma;
	}

	/**
	 * Arma la firma con el nombre y el tipo.
	 */
	public void firmar() {
		String firmaDeAtributo = "";
		// An empty nombre gives an empty signature and tipo is dropped. For example, nombre "a"
		// and tipo "b" give "a:b", and a null tipo gives "a:null".
		if (nombre.length() > 0) {
			firmaDeAtributo += nombre;
			firmaDeAtributo += ":" + tipo;
		}
		firma.setTexto(firmaDeAtributo);
	}

	/**
	 * Dos recursos son iguales si tienen el mismo nombre.
	 */
	@Override
	public boolean equals(final Object recurso) {
		// Equality and hashCode use nombre only, so two resources with the same name and different
		// tipo or archivo are equal.
		return recurso instanceof Recurso && ((Recurso) recurso).nombre.equals(nombre);
	}

	@Override
	public int hashCode() {
		return nombre.hashCode();
	}

	@Override
	public String toString() {
		return firma.toString();
	}
}
