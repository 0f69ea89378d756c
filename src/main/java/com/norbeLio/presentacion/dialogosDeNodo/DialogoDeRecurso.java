/*
 * Builds a "Recurso" tab for a node, with an icon loaded through Album. The tab's content comes
 * from llenarDialogoDeRecurso, which adds nothing here, and cancelar and extraerInformacion leave
 * the node unchanged.
 */
package com.norbeLio.presentacion.dialogosDeNodo;

import com.componentes.central.Album;
import com.norbeLio.LicenciafGrafico;
import com.norbeLio.logica.corazon.grafo.Nodo;
import com.norbeLio.presentacion.dialogos.Dialogo;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class DialogoDeRecurso
 extends Dialogo {
	
	protected Text TRecurso = null;
	protected Text TPrograma = null;
	protected Nodo nodo;
	protected Button botonExterno;
	
	public DialogoDeRecurso(Shell padre,int estilo,Nodo nodo){
		super(padre,estilo);
		this.nodo = nodo;
	}

	@Override
	protected String getTextoDePublicidad(){
		return LicenciafGrafico.dialogos.getString("Recurso");
	}
	
	
	protected void llenarDialogoDeRecurso(Composite padre){}
	
	@Override
	protected void cancelar() {}

	@Override
	protected void extraerInformacion(){}

	@Override
	protected void cargarHojasDelDialogo(){
		// Plain SWT Composite parented to the dialog's tab folder; llenarDialogoDeRecurso receives
		// it before it is attached to the tab.
		Composite texto = new Composite(this.hojasDelDialgo,SWT.NONE);
		llenarDialogoDeRecurso(texto);
		CTabItem item = new CTabItem(this.hojasDelDialgo,SWT.NONE);
		item.setControl(texto);
		item.setText(LicenciafGrafico.dialogos.getString("Recurso"));
		// The image path and the accompanying string array are passed to Album.getImagen
		// unchanged.
		item.setImage(
				Album.getImagen("AIA_GaleriaGrafica_Presentacion/comandos/recurso.png",new String[]{"AIA", "GaleriaGrafica", "Presentacion"})
		);
	}
}
