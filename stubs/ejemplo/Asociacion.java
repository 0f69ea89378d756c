// Parte del ejemplo: lo que un complemento que usa fGrafico le pone a la galeria (no es parte de ella).
// Un arco concreto: recta simple, triangulo al final y flecha en el centro; su dialogo es DialogoDeArco.
package ejemplo;

import com.norbeLio.logica.corazon.trazo.Arco;
import com.norbeLio.logica.corazon.trazo.central.CentralEnFlecha;
import com.norbeLio.logica.corazon.trazo.terminal.TerminalEnTriangulo;
import com.norbeLio.presentacion.dialogosDeArco.DialogoDeArco;

import norbeLio.IPizarra;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Shell;

public class Asociacion extends Arco {

	public Asociacion() {
		super("Asociacion", null, null, new CentralEnFlecha(), new TerminalEnTriangulo(), false);
	}

	public void presentarDialogo(IPizarra pizarra, Object arco, int opciones) {
		new DialogoDeArco(new Shell(), SWT.NONE, this, pizarra).mostrar();
	}

	public String getNombre() {
		return getNombreDeTipo();
	}

	public void setNombre(String nombre) {
		setNombreDeTipo(nombre);
	}
}
