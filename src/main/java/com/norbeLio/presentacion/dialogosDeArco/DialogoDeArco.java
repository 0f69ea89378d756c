/*
 * Edits an arc through a single "Recta" tab in an SWT dialog. The tab has a colour button, radio
 * buttons for the line implementer (segmented, polynomial or simple), a free-movement checkbox,
 * and radios for the free-connection end or vertical/horizontal movement, all preset from the
 * arc's current implementer. The widget fields are shared between building and reading, so
 * llenarDialogoDeRecta must run before extraerInformacion. extraerInformacion writes the choices
 * back to the arc, possibly swapping in a new implementer and recomputing endpoint offsets, and
 * then marks the arc as created. cancelar deletes an arc that was never marked created.
 */
package com.norbeLio.presentacion.dialogosDeArco;

import com.apariencia.Color;
import com.componentes.Punto;
import com.norbeLio.LicenciafGrafico;
import com.norbeLio.logica.corazon.grafo.AGrafo;
import com.norbeLio.logica.corazon.trazo.Arco;
import com.norbeLio.logica.patrones.puente.ARecta;
import com.norbeLio.logica.patrones.puente.RectaPolinomica;
import com.norbeLio.logica.patrones.puente.RectaSegmentada;
import com.norbeLio.logica.patrones.puente.RectaSimple;
import com.norbeLio.logica.patrones.puente.RectaSimpleCiclica;
import com.norbeLio.presentacion.dialogos.Dialogo;
import com.librerias.UI;

import norbeLio.IContenedorDeGrafos;
import norbeLio.IPizarra;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;

public class DialogoDeArco
 extends Dialogo 
{
	
	/**
	 * Arc being edited; it must be set through the four-argument constructor or setArco before the
	 * tab is built, since every preset reads from it.
	 */
	protected Arco arco;
	/**
	 * Board used by cancelar only when the arc reports no containing visual element.
	 */
	protected IPizarra pizarra;
	protected Button botonDeColorDeRecta;
	protected Button botonRectaSegementada;
	protected Button botonRectaPolinomica;
	protected Button botonRectaSimple;
	protected Button botonDeMovimientoLibre;
	protected Button botonDeConexionLibreEnAmbosPuntos;
	protected Button botonDeConexionLibreEnElPuntoFinal;
	protected Button botonDeConexionLibreEnElPuntoInicial;
	protected Button botonVertical;
	protected Button botonHorizontal;
	
	/**
	 * Leaves arco and pizarra null, so setArco has to supply the arc before the tab is loaded.
	 */
	public DialogoDeArco(){}
		
	public DialogoDeArco(Shell padre,int estilo,Arco arco,IPizarra pizarra){
		super(padre,estilo);
		this.arco = arco;
		this.pizarra = pizarra;
	}
	
	protected void llenarDialogoDeRecta(Composite padre){
		
		// Element 1 of the array returned by crearSeccion is the composite that receives both
		// groups.
		Composite CArco = UI.ui.crearSeccion(padre,
				                                                 LicenciafGrafico.dialogos.getString("Recta"),
				                                                 1,
				                                                 true
			                                                    )[1];
		
		Group GColor = UI.ui.crearAgrupacion(CArco,
				                                          SWT.FLAT,new GridData(GridData.FILL_HORIZONTAL),
				                                          LicenciafGrafico.dialogos.getString("Apariencia"),
				                                          2,false
			                                             );
		UI.ui.crearLabel(GColor,LicenciafGrafico.dialogos.getString("Color"));
		// extraerInformacion later reads the chosen colour back from this button's "color" data.
		this.botonDeColorDeRecta = this.fabricarBotonDeColores(GColor,this.arco.getColor());
		
		Group GConexion = UI.ui.crearAgrupacion(CArco,
				                                             SWT.FLAT,new GridData(GridData.FILL_HORIZONTAL),
				                                             LicenciafGrafico.dialogos.getString("Conexion"),
				                                             1,false
			                                               );
 		
		Composite CImplementador = UI.ui.crearComposite(GConexion,SWT.FLAT);
    	CImplementador.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// Four equal columns fit the label and the three implementer radios on one row.
		CImplementador.setLayout(new GridLayout(4,true));
		
    	UI.ui.crearLabel(CImplementador,LicenciafGrafico.dialogos.getString("Implementador") + " :");
    	
		botonRectaSegementada = UI.ui.crearBoton(CImplementador,LicenciafGrafico.dialogos.getString("Segmentada"),SWT.RADIO);
		botonRectaPolinomica  = UI.ui.crearBoton(CImplementador,LicenciafGrafico.dialogos.getString("Polinomico"),SWT.RADIO);
		botonRectaSimple = UI.ui.crearBoton(CImplementador,LicenciafGrafico.dialogos.getString("Simple"),SWT.RADIO);
		
		botonRectaSimple.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		//------------------------------------------------------------------------------
		// Movimiento libre 
		//------------------------------------------------------------------------------
		new Label(GConexion,SWT.SEPARATOR | SWT.HORIZONTAL)
		.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		this.botonDeMovimientoLibre = 
			UI.ui.crearBoton(GConexion,
					                          LicenciafGrafico.dialogos.getString("Libre"),
					                          SWT.CHECK
				                             );
		// The checkbox starts from the current implementer's free-movement flag.
		this.botonDeMovimientoLibre.setSelection(this.arco.getImplementadorDeRecta().isMovimientoLibre());
		this.botonDeMovimientoLibre.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// Keeps the five mode radios enabled only while free movement is ticked. The listener
		// reads fields assigned further down this method, which works because it runs only on a
		// later click.
		this.botonDeMovimientoLibre.addListener(SWT.Selection,new Listener(){
			@Override
			public void handleEvent(Event e){
				if(e.widget == DialogoDeArco.this.botonDeMovimientoLibre){
					DialogoDeArco.this.botonDeConexionLibreEnAmbosPuntos.setEnabled(
							DialogoDeArco.this.botonDeMovimientoLibre.getSelection()
					);
					DialogoDeArco.this.botonDeConexionLibreEnElPuntoInicial.setEnabled(
							DialogoDeArco.this.botonDeMovimientoLibre.getSelection()
					);
					DialogoDeArco.this.botonDeConexionLibreEnElPuntoFinal.setEnabled(
							DialogoDeArco.this.botonDeMovimientoLibre.getSelection()
					);
					DialogoDeArco.this.botonVertical.setEnabled(
							DialogoDeArco.this.botonDeMovimientoLibre.getSelection()
					);
					DialogoDeArco.this.botonHorizontal.setEnabled(
							DialogoDeArco.this.botonDeMovimientoLibre.getSelection()
					);
				}
			}    				
		});
		//----------------------------------------------------------------------------
		// Conexion libre en ambos puntos
		//----------------------------------------------------------------------------
		this.botonDeConexionLibreEnAmbosPuntos = 
			UI.ui.crearBoton(GConexion,
					          LicenciafGrafico.dialogos.getString("enAmbosPuntos"),
					          SWT.RADIO
				          );
		//----------------------------------------------------------------------------
		// Conexion libre en el punto inicial
		//----------------------------------------------------------------------------
		this.botonDeConexionLibreEnElPuntoInicial =
			UI.ui.crearBoton(GConexion,LicenciafGrafico.dialogos.getString("enElPuntoInicial"),SWT.RADIO);
		//----------------------------------------------------------------------------
		// Conexion libre en el punto final
		//----------------------------------------------------------------------------
		this.botonDeConexionLibreEnElPuntoFinal = 
			UI.ui.crearBoton(GConexion,LicenciafGrafico.dialogos.getString("enElPuntoFinal"),SWT.RADIO);
		
		//----------------------------------------------------------------------------
		new Label(GConexion,SWT.SEPARATOR | SWT.HORIZONTAL)
		.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		//----------------------------------------------------------------------------
		// Ubicacion
		//---------------------------------------------------------------------------
		this.botonVertical = UI.ui.crearBoton(GConexion,LicenciafGrafico.dialogos.getString("vertical"),SWT.RADIO);
		this.botonHorizontal = UI.ui.crearBoton(GConexion,LicenciafGrafico.dialogos.getString("horizontal"),SWT.RADIO);
		
		
		// One value from the implementer covers both the connection constants and the
		// vertical/horizontal movement constants. The switch uses it to select at most one of the
		// five radios, and an unmatched value leaves all five unselected.
		int conexion = this.arco.getImplementadorDeRecta().getTipoDeConexionLibre();
		
		// Initial enabled state matches what the checkbox listener would set, so the radios start
		// greyed out when free movement is off.
		this.botonDeConexionLibreEnAmbosPuntos.setEnabled(this.botonDeMovimientoLibre.getSelection());
		this.botonDeConexionLibreEnElPuntoInicial.setEnabled(this.botonDeMovimientoLibre.getSelection());
		this.botonDeConexionLibreEnElPuntoFinal.setEnabled(this.botonDeMovimientoLibre.getSelection());
		this.botonVertical.setEnabled(this.botonDeMovimientoLibre.getSelection());
		this.botonHorizontal.setEnabled(this.botonDeMovimientoLibre.getSelection());
		
		
		switch (conexion) {
		case ARecta.MOVIMIENTO_LIBRE_VERTICAL:
			this.botonVertical.setSelection(true);
			break;
		case ARecta.MOVIMIENTO_LIBRE_HORIZONTAL:
			this.botonHorizontal.setSelection(true);
			break;
		case ARecta.CONEXION_LIBRE_EN_EL_PUNTO_FINAL:
			this.botonDeConexionLibreEnElPuntoFinal.setSelection(true);
			break;
		case ARecta.CONEXION_LIBRE_EN_EL_PUNTO_INICIAL:
			this.botonDeConexionLibreEnElPuntoInicial.setSelection(true);
			break;
		case ARecta.CONEXION_LIBRE_EN_AMBOS_PUNTOS:
			this.botonDeConexionLibreEnAmbosPuntos.setSelection(true);
			break;
		}
		
		// Each implementer radio is preselected by the runtime type of the arc's current
		// implementer.
		this.botonRectaSegementada.setSelection(this.arco.getImplementadorDeRecta() instanceof RectaSegmentada);
		this.botonRectaPolinomica.setSelection(this.arco.getImplementadorDeRecta() instanceof RectaPolinomica);
		this.botonRectaSimple.setSelection(this.arco.getImplementadorDeRecta() instanceof RectaSimple);
		
		// A cyclic implementer cannot be swapped, so all three type radios are disabled.
		// extraerInformacion also rebuilds it as RectaSimpleCiclica regardless of the radios.
		if(this.arco.getImplementadorDeRecta() instanceof RectaSimpleCiclica){
			this.botonRectaSegementada.setEnabled(false);
			this.botonRectaPolinomica.setEnabled(false);
			this.botonRectaSimple.setEnabled(false);
		}	
	}

	public void setArco(Arco arco){
		this.arco = arco;
	}
	
	@Override
	protected void cargarHojasDelDialogo(){
		// Builds the content composite inside the hojasDelDialgo tab folder, fills it, then
		// attaches it to a new tab titled "Recta".
		Composite tipoDeRecta = UI.ui.crearComposite(this.hojasDelDialgo,SWT.NONE);
		llenarDialogoDeRecta(tipoDeRecta);
		CTabItem item = new CTabItem(this.hojasDelDialgo,SWT.NONE);
		item.setControl(tipoDeRecta);
		item.setText(LicenciafGrafico.dialogos.getString("Recta"));
	}

	@Override
	protected void cancelar(){
		// Only an arc not yet marked created, which extraerInformacion does on its last step, is
		// removed. Cancelling the edit of an existing arc leaves it in place.
		if(!this.arco.isCreado()){
			// When the arc sits inside a container, deletion goes through that container's board;
			// otherwise it falls back to the dialog's own pizarra.
			IContenedorDeGrafos pizarrita = (IContenedorDeGrafos)this.arco.getElementoVisualEnElQueEstaContenido();
			if(pizarrita != null){
				((IPizarra)pizarrita.getPizarra()).borrarArco(this.arco);
			} else {
				this.pizarra.borrarArco(this.arco);
			}
		}
	}

	@Override
	protected void extraerInformacion(){

		//----------------------------------
		// Extraigo las propiedades del Implementador de recta gral
		//----------------------------------
		ARecta implementador = this.arco.getImplementadorDeRecta();
		
		// Extraigo el implementador de recta
		if(!(implementador instanceof RectaSimpleCiclica)){
			// A new implementer is built only when the selected radio names a different type; a
			// matching type keeps the existing object and its state.
			if(this.botonRectaPolinomica.getSelection() && !(implementador instanceof RectaPolinomica)){
				implementador = new RectaPolinomica(this.arco);
			}
			if(this.botonRectaSegementada.getSelection() && !(implementador instanceof RectaSegmentada)){
				implementador = new RectaSegmentada(this.arco);
			}
			if(this.botonRectaSimple.getSelection() && !(this.arco.getImplementadorDeRecta() instanceof RectaSimple)){
				implementador = new RectaSimple(this.arco);
			}
		} else {
			// A cyclic implementer is always replaced by a fresh RectaSimpleCiclica for the same
			// arc.
			implementador = new RectaSimpleCiclica(this.arco);
		}
		
		// The branch depends on the old implementer's free-movement flag, not the one that may
		// have just been created.
		if(this.arco.getImplementadorDeRecta().isMovimientoLibre()){
			if(this.botonDeMovimientoLibre.getSelection()){    
				// La recta estaba en modo movimiento libre y aca sigue en ese modo
				implementador.setOffsetPuntoInicial(this.arco.getImplementadorDeRecta().getOffsetPuntoInicial());
				implementador.setOffsetPuntoFinal(this.arco.getImplementadorDeRecta().getOffsetPuntoFinal());
			} else {
				// la recta ya no va a ser movida en forma libre
				implementador.setMovimientoLibre(false);
			}
		} else {
			// La recta estaba con movimiento restringido pero ahora es libre
			if(this.botonDeMovimientoLibre.getSelection()){
				// Recalculo los offsets respecto de la posicion de cada grafo
				Punto p1 = implementador.getPuntoInicial();
				Punto p2 = implementador.getPuntoFinal();
				
				AGrafo gf = (AGrafo)implementador.getNodoFuente().getGrafo();
				AGrafo go = (AGrafo)implementador.getNodoObjetivo().getGrafo();
				
				implementador.setOffsetPuntoInicial(new Punto(p1.x - gf.getPosicionX(),p1.y - gf.getPosicionY()));
				implementador.setOffsetPuntoFinal(new Punto(p2.x - go.getPosicionX(),p2.y - go.getPosicionY()));	
			}
		}
		
		// When free movement is on, each of the three end radios sets the extremes movement type
		// plus its connection type. Vertical sets only the movement type, and any other case,
		// including no radio selected, falls through to horizontal.
		if(this.botonDeMovimientoLibre.getSelection()){ // Quiere movimiento libre
			// Habilito el movimiento libre
			implementador.setMovimientoLibre(true);
			// Veo que tipo de movimiento quiere
			if(this.botonDeConexionLibreEnAmbosPuntos.getSelection()){
				implementador.setTipoDeMovimientoLibre(ARecta.MOVIMIENTO_LIBRE_EN_LOS_EXTREMOS);
				implementador.setTipoDeConexionLibre(ARecta.CONEXION_LIBRE_EN_AMBOS_PUNTOS);
			} else if(this.botonDeConexionLibreEnElPuntoInicial.getSelection()){
				implementador.setTipoDeMovimientoLibre(ARecta.MOVIMIENTO_LIBRE_EN_LOS_EXTREMOS);
				implementador.setTipoDeConexionLibre(ARecta.CONEXION_LIBRE_EN_EL_PUNTO_INICIAL);
			} else if(this.botonDeConexionLibreEnElPuntoFinal.getSelection()){
				implementador.setTipoDeMovimientoLibre(ARecta.MOVIMIENTO_LIBRE_EN_LOS_EXTREMOS);
				implementador.setTipoDeConexionLibre(ARecta.CONEXION_LIBRE_EN_EL_PUNTO_FINAL);
			} else if(this.botonVertical.getSelection()){
				implementador.setTipoDeMovimientoLibre(ARecta.MOVIMIENTO_LIBRE_VERTICAL);
			} else {
				implementador.setTipoDeMovimientoLibre(ARecta.MOVIMIENTO_LIBRE_HORIZONTAL);
			}
		} 
		// Marco al implementador como escogido
		implementador.setEscogido(true);
		// Installs the implementer, which may be the same object the arc already held.
		this.arco.setImplemetadorDeRecta(implementador);
		
		//seteo el color
		this.arco.setColor(((Color)this.botonDeColorDeRecta.getData("color")).clonar());
		//pongo como que ya no es nuevo el arco
		this.arco.setCreado(true);		
	}
}
