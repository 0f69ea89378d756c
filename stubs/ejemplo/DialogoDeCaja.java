// Parte del ejemplo: lo que un complemento que usa fGrafico le pone a la galeria (no es parte de ella).
// El dialogo de la caja: la hoja de apariencia que Dialogo arma para todo dibujo y la de sus perfiles.
package ejemplo;

import com.librerias.UI;
import com.norbeLio.LicenciafGrafico;
import com.norbeLio.presentacion.dialogos.Dialogo;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;

public class DialogoDeCaja extends Dialogo {

	private final Caja caja;

	public DialogoDeCaja(Shell padre, int estilo, Caja caja) {
		super(padre, estilo);
		this.caja = caja;
		perfil = caja.perfil;
	}

	protected void cargarHojasDelDialogo() {
		Composite hoja = UI.ui.crearComposite(hojasDelDialgo, SWT.NONE);
		llenarDialogoDeDibujo(hoja, caja);
		llenarItem(hoja, LicenciafGrafico.dialogos.getString("Apariencia"), null);
		Composite hojaDePerfiles = UI.ui.crearComposite(hojasDelDialgo, SWT.NONE);
		llenarDialogoDePerfiles(hojaDePerfiles, "Perfiles", "Caja", caja);
		llenarItem(hojaDePerfiles, LicenciafGrafico.dialogos.getString("Perfil"), null);
	}

	protected void extraerInformacion() {
		extraerDatosDeDibujo(caja);
		caja.perfil = perfil;
	}

	protected void cancelar() {
	}
}
