// Sustituto (stand-in) de la API ausente de la plataforma norbeLio/AIA.
// Fabrica de los widgets de SWT y de Forms que usan los dialogos, con GridLayout; una seccion es un
// Group con titulo y su area cliente.
package com.librerias;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.forms.widgets.Form;

public class UI {

	public static UI ui = new UI();

	public static int TEXTO_DE_SEPARADOR_AL_CENTRO = SWT.CENTER;

	public Button crearBoton(Composite padre, String texto, int estilo) {
		Button boton = new Button(padre, estilo);
		boton.setText(texto);
		return boton;
	}

	public Composite[] crearSeccion(Composite padre, String titulo, int columnas,
			boolean desplegable, boolean expandida, boolean conBarraDeTitulo) {
		Group seccion = crearAgrupacion(padre, SWT.NONE, new GridData(GridData.FILL_BOTH), titulo, 1, false);
		Composite cliente = new Composite(seccion, SWT.NONE);
		cliente.setLayout(new GridLayout(columnas, false));
		cliente.setLayoutData(new GridData(GridData.FILL_BOTH));
		return new Composite[] {seccion, cliente};
	}

	public Composite[] crearSeccion(Composite padre, String titulo, int columnas, boolean expandida) {
		return crearSeccion(padre, titulo, columnas, false, expandida, true);
	}

	public Group crearAgrupacion(Composite padre, int estilo, GridData datos, String titulo,
			int columnas, boolean columnasIguales) {
		Group grupo = new Group(padre, estilo);
		grupo.setText(titulo);
		grupo.setLayout(new GridLayout(columnas, columnasIguales));
		grupo.setLayoutData(datos);
		return grupo;
	}

	public Label crearLabel(Composite padre, String texto) {
		Label etiqueta = new Label(padre, SWT.NONE);
		etiqueta.setText(texto);
		return etiqueta;
	}

	public Label crearSeparadorConTexto(Composite padre, String texto, int alineacion) {
		Label etiqueta = new Label(padre, alineacion);
		etiqueta.setText(texto);
		int columnas = padre.getLayout() instanceof GridLayout ? ((GridLayout) padre.getLayout()).numColumns : 1;
		etiqueta.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, columnas, 1));
		return etiqueta;
	}

	public Text crearTexto(Composite padre, String texto, int estilo) {
		Text campo = new Text(padre, estilo);
		campo.setText(texto);
		return campo;
	}

	public Composite crearComposite(Composite padre, int estilo) {
		Composite composite = new Composite(padre, estilo);
		composite.setLayout(new GridLayout());
		return composite;
	}

	public Form crearFormaEncuadrada(Composite padre, String titulo) {
		Form forma = new Form(padre, SWT.BORDER);
		forma.setText(titulo);
		forma.setLayoutData(new GridData(GridData.FILL_BOTH));
		forma.getBody().setLayout(new GridLayout());
		return forma;
	}

	public Tree crearArbol(Composite padre, int estilo) {
		Tree arbol = new Tree(padre, estilo);
		arbol.setLayoutData(new GridData(GridData.FILL_BOTH));
		return arbol;
	}
}
