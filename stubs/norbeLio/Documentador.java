// Sustituto (stand-in) del visor de documentos de la plataforma AIA, que no esta disponible: al cargar
// un documento abre una ventanita titulada por su ruta, con la imagen, la ruta del archivo y su tamaño.
package norbeLio;

import com.aia.logica.api.IDocumentador;

import java.io.File;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class Documentador implements IDocumentador {

	public void cargar(String[] ruta, String nombre, Image imagen) {
		Shell ventana = new Shell(Display.getCurrent());
		ventana.setText(String.join(" > ", ruta));
		ventana.setLayout(new RowLayout(SWT.VERTICAL));
		new Label(ventana, SWT.NONE).setImage(imagen);
		File archivo = new File(nombre);
		new Label(ventana, SWT.NONE).setText(archivo.getAbsolutePath());
		new Label(ventana, SWT.NONE).setText(archivo.isFile() ? archivo.length() + " bytes" : "No se encuentra el archivo");
		ventana.pack();
		ventana.open();
	}
}
