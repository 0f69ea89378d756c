/*
 * Edits a text line that belongs to a node through a "Texto" tab. The tab holds a single-line text
 * field, a font button and Arriba/Centro/Abajo placement radios, preset from the LineaDeTexto.
 * extraerInformacion writes the text, font and placement back and marks the line created. When
 * lineaDeTexto is null, as with the two-argument constructor, no widgets are built and
 * extraerInformacion changes nothing.
 */
package com.norbeLio.presentacion.dialogosDeNodo;

import com.GT.logica.Fuente;
import com.norbeLio.LicenciafGrafico;
import com.norbeLio.logica.corazon.grafo.Nodo;
import com.norbeLio.logica.corazon.grafo.texto.LineaDeTexto;
import com.norbeLio.presentacion.dialogos.Dialogo;
import com.librerias.UI;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class DialogoDeTexto
 extends Dialogo {
	
	protected Nodo nodo = null;
	protected Text campoDeTexto = null;

	protected LineaDeTexto lineaDeTexto;
	
	protected Button botonDeFuente;
	protected Button botonArriba;
	protected Button botonCentro;
	protected Button botonAbajo;
	
	public DialogoDeTexto(Shell padre,int estilo){
		super(padre,estilo);
	}
	
	
	public DialogoDeTexto(Shell padre,int estilo,Nodo nodo){
		super(padre,estilo);
		this.nodo = nodo;
		// The node's graph is cast to LineaDeTexto, so a node holding another graph type throws
		// ClassCastException here.
		this.lineaDeTexto = (LineaDeTexto)nodo.getGrafo();
	}
	
	
	@Override
	protected String getTextoDePublicidad(){
		return LicenciafGrafico.dialogos.getString("Texto");
	}
	
	protected void llenarDialogoDeTexto(Composite padre){
		Composite CNota = UI.ui.crearSeccion(padre,
          LicenciafGrafico.dialogos.getString("Texto"),
          1,true,true,true
         )[1];
		
		if(this.lineaDeTexto != null){
			Group Texto = UI.ui.crearAgrupacion(CNota,SWT.FLAT,new GridData(GridData.FILL_HORIZONTAL),LicenciafGrafico.dialogos.getString("Datos"),2,false);

			// The text field starts with the line's current text.
			this.campoDeTexto = UI.ui.crearTexto(Texto,this.lineaDeTexto.getTexto(),SWT.FLAT | SWT.SINGLE | Dialogo.OPCION);
			this.campoDeTexto.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			
			// The font button is seeded with the line's current font and its getDatos value.
			this.botonDeFuente = fabricarBotonDeFuente(Texto,this.lineaDeTexto.getFuente(),this.lineaDeTexto.getDatos());
			
			//-------------------------------------------------------------------------------------
			// Ubicacion
			//-------------------------------------------------------------------------------------
			Composite ubicacion = UI.ui.crearComposite(Texto,SWT.FLAT);
			GridLayout gl = new GridLayout(5,true);
			// Zero side margin aligns the placement row with the other widgets in the group.
			gl.marginWidth = 0;
			ubicacion.setLayout(gl);
			// Spans both columns of the two-column "Datos" group.
			ubicacion.setLayoutData(new GridData(SWT.FILL,SWT.FILL,true,false,2,1));
			UI.ui.crearLabel(ubicacion,LicenciafGrafico.dialogos.getString("Ubicacion") + " :");
			this.botonArriba = UI.ui.crearBoton(ubicacion,LicenciafGrafico.dialogos.getString("Arriba"),SWT.RADIO);
			this.botonCentro = UI.ui.crearBoton(ubicacion,LicenciafGrafico.dialogos.getString("Centro"),SWT.RADIO);
			this.botonAbajo = UI.ui.crearBoton(ubicacion,LicenciafGrafico.dialogos.getString("Abajo"),SWT.RADIO);
			this.botonAbajo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			
			// An unmatched placement leaves all three radios unselected, and extraerInformacion
			// then stores UBICACION_SUR.
			switch (this.lineaDeTexto.getUbicacion()) {
			case LineaDeTexto.UBICACION_SUR: this.botonAbajo.setSelection(true);break;
			case LineaDeTexto.UBICACION_NORTE: this.botonArriba.setSelection(true);break;
			case LineaDeTexto.UBICACION_CENTRO: this.botonCentro.setSelection(true);break;
			}
		}
	}
	
	
	@Override
	protected void cancelar() {}

	@Override
	protected void extraerInformacion(){
		if(this.lineaDeTexto != null){
			this.lineaDeTexto.setTexto(this.campoDeTexto.getText());

			// The button's data is null unless a font was chosen, in which case the current font
			// is kept; otherwise a Fuente is rebuilt from the FontData name, height and style.
			FontData fd = (FontData)this.botonDeFuente.getData();
			if(fd != null)
				this.lineaDeTexto.setMiFuente(new Fuente(fd.getName(),fd.getHeight(),fd.getStyle()));
			
			if(this.botonArriba.getSelection()){
				this.lineaDeTexto.setUbicacion(LineaDeTexto.UBICACION_NORTE);
			} else if(this.botonCentro.getSelection()){
				this.lineaDeTexto.setUbicacion(LineaDeTexto.UBICACION_CENTRO);
			} else {
				// Abajo, or no radio selected, both store the south placement.
				this.lineaDeTexto.setUbicacion(LineaDeTexto.UBICACION_SUR);
			}

			this.lineaDeTexto.setCreado(true);
		}
	}

	@Override
	protected void cargarHojasDelDialogo(){
		Composite texto = UI.ui.crearComposite(this.hojasDelDialgo,SWT.NONE);
		llenarDialogoDeTexto(texto);
		CTabItem item = new CTabItem(this.hojasDelDialgo,SWT.NONE);
		item.setControl(texto);
		item.setText(LicenciafGrafico.dialogos.getString("Texto"));
	}
}
