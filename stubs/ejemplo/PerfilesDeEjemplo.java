// Parte del ejemplo: lo que un complemento que usa fGrafico le pone a la galeria (no es parte de ella).
// Los perfiles (estereotipos) de la caja, con la imagen de cada uno; el del almacen se documenta con almacen.pdf.
package ejemplo;

import com.componentes.central.Album;
import com.norbeLio.logica.componentes.cargadorDePerfiles.ACargadorDePerfiles;
import com.norbeLio.logica.componentes.cargadorDePerfiles.CategoriaIcono;
import com.norbeLio.logica.componentes.cargadorDePerfiles.Perfil;

import java.util.List;

import org.eclipse.swt.graphics.Image;

public class PerfilesDeEjemplo extends ACargadorDePerfiles {

	protected Image getIconoDeCateoria() {
		return Album.rastrearImagen("ejemplo/ejemplo.png");
	}

	protected String getCategoria() {
		return "Ejemplo";
	}

	public List<CategoriaIcono> getSubcategoriasYSusIconosDeCaja() {
		return List.of(new CategoriaIcono("Cajas", "ejemplo/ejemplo.png", getIconoDeCateoria()));
	}

	public Perfil[] getPerfilesDeCaja() {
		Perfil almacen = perfil("Almacén", "ejemplo/almacen.png", "Guarda lo que recibe");
		almacen.clasePista = PerfilesDeEjemplo.class.getName();
		almacen.archivoPDF = "almacen.pdf";
		return new Perfil[] {almacen, perfil("Proceso", "ejemplo/proceso.png", "Transforma lo que recibe")};
	}

	private static Perfil perfil(String nombre, String ruta, String descripcion) {
		return new Perfil(nombre, ruta, Album.rastrearImagen(ruta), descripcion, "Cajas");
	}
}
