/*
 * Describes one stereotype profile, which is shown as a leaf of the profile tree and offered as a
 * documentation menu command. Its stereotype image is built lazily and cached. On menu selection,
 * a PDF resource is read through a class looked up by clasePista and copied to a temporary file.
 * That file's path is handed to the IDocumentador stored on the menu.
 */
package com.norbeLio.logica.componentes.cargadorDePerfiles;

import com.aia.MarcoIngenierilArtistico;
import com.norbeLio.LicenciafGrafico;
import com.norbeLio.logica.corazon.grafo.imagen.ImagenEstatica;
import com.norbeLio.logica.patrones.decorador.ComponenteVisual;
import com.norbeLio.presentacion.dialogos.Dialogo;
import com.patrones.gof.prototipo.ICopiable;

import norbeLio.IDocumentador;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.ToolBar;

/**
 * El Perfil permite almacenar información de un Estereotipo.
 */
public class Perfil implements ICopiable, IDocumentador {
	static final long serialVersionUID = 1705197201;
	private ImagenEstatica imagenDeEstereotipo;
	/**
	 * el nombre.
	 */
	public String nombre;
	/**
	 * la ruta del perfil.
	 */
	public String ruta;
	/**
	 * Being transient, the image is not serialized and is null after deserialization.
	 */
	public transient Image imagen;
	/**
	 * la descripcion;
	 */
	public String descripcion;

	public String categoria;

	/**
	 * Neither clasePista nor archivoPDF is set by the constructor; unless both are assigned,
	 * accion does nothing.
	 */
	public String clasePista;

	public String archivoPDF;

	/**
	 * Constructor.<BR>
	 * @param nombre el nombre.
	 * @param ruta la ruta.
	 * @param imagen la imagen.
	 * @param descripcion la descripcion.
	 * @param categoria la categoria.
	 */
	public Perfil(final String nombre, final String ruta,
			final Image imagen, final String descripcion, String categoria) {
		this.nombre = nombre;
		this.ruta = ruta;
		this.imagen = imagen;
		this.descripcion = descripcion;
		this.categoria = categoria;
	}

	/**
	 * The first call creates and caches the image; later calls return the cache and ignore
	 * componenteDecorable.
	 */
	public ImagenEstatica getImagenDeEstereotipo(
			ComponenteVisual componenteDecorable) {
		if(imagenDeEstereotipo != null) {
			return imagenDeEstereotipo;
		} else {
			return this.imagenDeEstereotipo = new ImagenEstatica(ruta, imagen,
				componenteDecorable);
		}
	}

	public void accion(final ToolBar barra) {
	}

	/**
	 * Agrega al menu la categoria y el item de este perfil.
	 */
	public MenuItem montarItem(final Menu menu) {
		MenuItem mi = null;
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

		Menu submenu = mi.getMenu() != null ? mi.getMenu() : new Menu(mi);
		mi.setMenu(submenu);
		// A new push item is added under the shared documentation submenu on each call; the
		// cascade item is reused when its text matches.
		mi = new MenuItem(submenu, SWT.PUSH);
		mi.setImage(getImagenes()[1]);
		mi.setText(getCategorias()[1]);
		mi.addListener(SWT.Selection, e -> {
			menu.setData("evento", e);
			accion(menu);
		});

		return mi;
	}



	public void accion(Menu menu) {
		Class clase = MarcoIngenierilArtistico.admin.getClase(clasePista);
		if(clase!=null && archivoPDF != null) {
			File temp = cargarPDF(archivoPDF, clase);
			if(temp != null) {
				// The cached imagenDeEstereotipo field is read directly, so getImagenDeEstereotipo
				// must have run before a selection reaches this point.
				com.aia.logica.api.IDocumentador id =
					(com.aia.logica.api.IDocumentador)menu.getData("IDocumentador");
				id.cargar(
					new String[] {LicenciafGrafico.dialogos.getString("Perfil"), nombre}, 
					temp.getAbsolutePath(), 
					imagenDeEstereotipo.getImagen());
			}
		}
	}

	/**
	 * Copia el recurso archivoPDF de la clase a un archivo temporal; null si no esta.
	 */
	private File cargarPDF(String archivoPDF, Class clase) {
		// getResourceAsStream resolves a name without a leading slash relative to the class's
		// package. The try-with-resources block closes the stream on every path.
		try (InputStream flujo = clase.getResourceAsStream(archivoPDF)) {
			if (flujo == null)
				return null;
			File temp = File.createTempFile("perfil", ".pdf");
			temp.deleteOnExit();
			// REPLACE_EXISTING is needed because createTempFile has already created the file, and
			// Files.copy would otherwise throw FileAlreadyExistsException.
			Files.copy(flujo, temp.toPath(), StandardCopyOption.REPLACE_EXISTING);
			return temp;
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * The second label is the fixed "Perfil" text, so every profile's menu item shows the same
	 * text.
	 */
	public String[] getCategorias() {
		return new String[] {
				LicenciafGrafico.menus.getString("GenerarDocumentacion"),
				LicenciafGrafico.menus.getString("Perfil")
			};
	}

	public Image[] getImagenes() {
		return new Image[] {
			Dialogo.albumDeGUI.getImagen(
					"AIA_GaleriaGrafica_GUI/comandos/generarDocumentacion.png"),
			Dialogo.albumDeGUI.getImagen(
				"AIA_GaleriaGrafica_GUI/comandos/generarPerfil.png")};
	}

	public String[] getToolTips() {
		return null;
	}

}
