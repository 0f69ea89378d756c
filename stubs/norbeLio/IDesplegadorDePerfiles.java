// Sustituto (stand-in) de la API ausente de la plataforma norbeLio/AIA: solo declara lo que usa fGrafico.
package norbeLio;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Tree;

public interface IDesplegadorDePerfiles {
	Tree cargarArbolDePerfiles(Composite padre, Tree arbol, String categoria, String ruta, Image icono);
}
