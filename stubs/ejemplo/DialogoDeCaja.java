// Parte del ejemplo: lo que un complemento que usa fGrafico le pone a la galeria (no es parte de ella).
// El dialogo de la caja: la hoja de apariencia que Dialogo arma para todo dibujo.
package ejemplo;

import com.librerias.UI;
import com.norbeLio.LicenciafGrafico;
import com.norbeLio.logica.corazon.grafo.dibujo.ADibujo;
import com.norbeLio.presentacion.dialogos.Dialogo;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;

public class DialogoDeCaja extends Dialogo {

	private final ADibujo dibujo;

	public DialogoDeCaja(Shell padre, int estilo, ADibujo dibujo) {
		super(padre, estilo);
		this.dibujo = dibujo;
	}

	protected void cargarHojasDelDialogo() {
		Composite hoja = UI.ui.crearComposite(hojasDelDialgo, SWT.NONE);
		llenarDialogoDeDibujo(hoja, dibujo);
		llenarItem(hoja, LicenciafGrafico.dialogos.getString("Apariencia"), null);
	}

	protected void extraerInformacion() {
		extraerDatosDeDibujo(dibujo);
	}

	protected void cancelar() {
	}
}
