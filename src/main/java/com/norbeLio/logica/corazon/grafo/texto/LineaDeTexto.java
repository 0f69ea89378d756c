/*
 * Draws a one-line-per-row text label next to, above, inside or at a free XY position relative to
 * a decorated visual component, and lets the user edit it in place. Each draw sets a temporary
 * font on the GC, measures the text through the text modifier or the GC, and may resize a
 * decorated drawing to fit. It then paints the text, optionally rotated, clipped with "..",
 * underlined or struck, and shows either an edit field or a selection marker when the label is
 * chosen. Editing opens a StyledText whose disposal writes the text back, optionally through a
 * syntax verifier. Rotation comes from matrizDeGiro, which darVectorDeGiro must fill before
 * girarUnPunto or pasarPuntoPorElSistemaCoordenado give non-zero points.
 */
package com.norbeLio.logica.corazon.grafo.texto;

import com.GT.logica.Fuente;
import com.componentes.Punto;
import com.norbeLio.logica.corazon.grafo.AGrafo;
import com.norbeLio.logica.corazon.grafo.Nodo;
import com.norbeLio.logica.corazon.grafo.dibujo.ADibujo;
import com.norbeLio.logica.patrones.decorador.ComponenteVisual;
import com.norbeLio.presentacion.dialogos.Dialogo;
import com.norbeLio.presentacion.dialogosDeNodo.DialogoDeTexto;

import norbeLio.IFirmable;
import norbeLio.IIcono;
import norbeLio.ILineaDeTexto;
import norbeLio.IMedible;
import norbeLio.IModificadorDeTexto;
import norbeLio.IPizarra;
import norbeLio.IRedimensionable;
import norbeLio.IRuteableConImagen;
import norbeLio.IVerificadorDeSintaxis;

import java.awt.Dimension;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Transform;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Shell;

public class LineaDeTexto extends ATexto implements IFirmable, ILineaDeTexto, IMedible {

	static final long serialVersionUID = 1705197204;

	/**
	 * Placement codes stored in ubicacion; any value other than SUR, NORTE or CENTRO falls into
	 * the default branches, which place the text at posicionX/posicionY exactly as UBICACION_XY
	 * does.
	 */
	public static final byte UBICACION_SUR = 1;

	public static final byte UBICACION_NORTE = 2;

	public static final byte UBICACION_CENTRO = 5;

	public static final byte UBICACION_XY = 6;

	protected byte ubicacion = UBICACION_SUR;

	/**
	 * Left shift applied when the modifier is an IIcono; CORRECCION_EN_X (14 - 6 = 8) is added to
	 * the text width for the selection box and hit test.
	 */
	public static final int CORRIMIENTO_EN_X = 14;
	public static final int CORRECCION_EN_X = CORRIMIENTO_EN_X - 6;

	protected boolean textoEliminable;

	protected boolean textoSubrayado;

	protected boolean textoItalico;
	
	protected boolean textoTachado;

	protected boolean ajustableEnAncho;
	/**
	 * Pixel limit used by sacarTextoAjustadoAlAncho when ajustableEnAncho is set; left at 0, any
	 * text of non-zero width is reduced to just "..".
	 */
	protected int anchoDeAjuste = 0;
	
	/**
	 * Offsets added only to the edit field's position, before it is scaled by the board zoom.
	 */
	protected int posicionXRelativa = 0;
	protected int posicionYRelativa = 0;

	/**
	 * Margins around the text when a drawing is widened to fit it (6 + text width + 10); being
	 * transient, readObject restores them to 6 and 10.
	 */
	private transient int dxIniciandoElTexto;

	private transient int dxFinalizandoElTexto;

	/**
	 * Rotation matrix filled by darVectorDeGiro; until then it is all zeros, so every rotated
	 * point comes out as (0,0).
	 */
	protected transient double[][] matrizDeGiro = new double[2][2];

	/**
	 * Rotation in degrees applied while painting; 0 skips the transform entirely. The four
	 * transforms below are created per rotated paint and disposed by restablecerSistemaCoordenado.
	 */
	private float giro = 0;
	transient Transform tacumulada;
	transient Transform t;
	transient Transform r;
	transient Transform ta;
	Punto puntoDeGiro = new Punto(-5, 0);

	/**
	 * When set, this font replaces the board font, and the italic flag is then not applied.
	 */
	protected Fuente miFuente;

	protected transient FontData[] datos = null;

	/**
	 * Non-null only while an edit field is open; isEditando and editar depend on that.
	 */
	protected transient StyledText campoDeTexto = null;

	/**
	 * When present, this object both measures and paints the text instead of the GC.
	 */
	private IModificadorDeTexto modificadorDeTexto;

	private IVerificadorDeSintaxis verificador;

	public LineaDeTexto(String texto, byte ubicacion) {
		this(texto, null, ubicacion, null);
	}

	public LineaDeTexto(ComponenteVisual componenteDecorable) {
		this("editar", componenteDecorable, UBICACION_SUR, null);
	}

	public LineaDeTexto(String texto, ComponenteVisual componenteDecorable) {
		this(texto, componenteDecorable, UBICACION_SUR, null);
	}

	public LineaDeTexto(ComponenteVisual componenteDecorable, byte ubicacion) {
		this("editar", componenteDecorable, ubicacion, null);
	}

	public LineaDeTexto(String texto, ComponenteVisual componenteDecorable, byte ubicacion) {
		this(texto, componenteDecorable, ubicacion, null);
	}

	/**
	 * The area dimension starts at 0 x 0 until setDimensionDelAreaDeUbicacion is called, so all
	 * placements collapse onto posicionX/posicionY. The label starts deletable and not editable.
	 */
	public LineaDeTexto(String texto, ComponenteVisual componenteDecorable, byte ubicacion,
			IModificadorDeTexto modificador) {
		super(texto, componenteDecorable);
		this.dimensionDelAreaDeUbicacion = new Dimension(0, 0);
		this.ubicacion = ubicacion;
		modificadorDeTexto = modificador;
		dxIniciandoElTexto = 6;
		dxFinalizandoElTexto = 10;
		this.textoEliminable = true;
		this.textoSubrayado = false;
		this.editable = false;
	}

	public void firmar() {};

	public ILineaDeTexto getFirma() {
		return this;
	}

	/**
	 * One Point shared by every getDimension call, so a caller keeping the returned object sees it
	 * change on the next measurement.
	 */
	final Point dim = new Point(0, 0);

	/**
	 * Ignores its string argument and always measures this.texto, also storing the result in ancho
	 * and alto, which the layout methods read.
	 */
	public Point getDimension(String esElMismoTexto, GC pintor) {
		if (modificadorDeTexto != null) {
			Point p = modificadorDeTexto.getDimension(this.texto, pintor);
			dim.x = this.ancho = p.x;
			dim.y = this.alto = p.y;
			return dim;
		}
		Point p = pintor.textExtent(this.texto);
		dim.x = this.ancho = p.x;
		dim.y = this.alto = p.y;
		return dim;
	}
	
	public String toString(){
		return texto;
	}
	
	protected void obtenerDimensionesDelTexto(GC pintor){
		getDimension("esElMismoTexto",pintor);
	}

	/**
	 * Centred placements use centroX - ancho/2; e.g. area x 100, width 60 gives centroX 130, and a
	 * 40 px text starts at x 110. SUR places the top just below the area, NORTE at its top, and
	 * CENTRO at its vertical centre.
	 */
	private void determinarPosicionFinal(final int centroX, final int centroY,Punto posicionFinal) {
		switch (ubicacion) {
		case UBICACION_SUR:
			posicionFinal.x = centroX - (ancho >> 1);
			posicionFinal.y = posicionY + dimensionDelAreaDeUbicacion.height;
			break;
		case UBICACION_NORTE:
			posicionFinal.x = centroX - (ancho >> 1);
			posicionFinal.y = posicionY;
			break;
		case UBICACION_CENTRO:
			posicionFinal.x = centroX - (ancho >> 1);
			posicionFinal.y = centroY;
			break;
		default:
			posicionFinal.x = posicionX;
			posicionFinal.y = posicionY;
			break;
		}
	}

	/**
	 * Paints only when not editing; for CENTRO it subtracts half the text height because
	 * posicionFinal.y holds the centre line.
	 */
	private void presentarTextoEnLaPosicionFinal(final int centroY,
			GC pintor, IPizarra pizarra, boolean aColor,Punto posicionFinal) {
		if (!isEditable())
			switch (ubicacion) {
			case UBICACION_SUR:
				presentarTexto(texto, posicionFinal.x, posicionFinal.y , pintor, pizarra, aColor);
				break;
			case UBICACION_NORTE:
				presentarTexto(texto, posicionFinal.x, posicionFinal.y, pintor, pizarra, aColor);
				break;
			case UBICACION_CENTRO:
				presentarTexto(texto, posicionFinal.x, posicionFinal.y - (alto >> 1), pintor, pizarra, aColor);
				break;
			default:
				presentarTexto(texto, posicionFinal.x, posicionFinal.y, pintor, pizarra, aColor);
				break;
			}
	}

	/**
	 * Acts only when the label is chosen: an editable label opens the edit field, otherwise a
	 * selection marker is drawn over the same box. The free-position box is shifted left by 14 for
	 * icons and widened by 8.
	 */
	private void presentarCampoDeEdicionOEscogencia(final int centroX,
			final int centroY, GC pintor, IPizarra pizarra) {
		if (isEscogido())
			switch (ubicacion) {
			case UBICACION_SUR:
				if (isEditable())
					editar(centroX - (this.ancho >> 1),
							posicionY + dimensionDelAreaDeUbicacion.height, this.ancho, this.alto, pizarra);
				else
					presentarEscogencia(centroX - (this.ancho >> 1),
							posicionY + dimensionDelAreaDeUbicacion.height, this.ancho, this.alto, pintor);
				break;
			case UBICACION_NORTE:
				if (isEditable())
					editar(centroX - (this.ancho >> 1), posicionY, this.ancho, this.alto, pizarra);
				else
					presentarEscogencia(centroX - (this.ancho >> 1), posicionY, this.ancho, this.alto, pintor);
				break;
			case UBICACION_CENTRO:
				if (isEditable())
					editar(centroX - (this.ancho >> 1),
							centroY - (this.alto >> 1), this.ancho, this.alto, pizarra);
				else
					presentarEscogencia(centroX - (this.ancho >> 1),
							centroY - (this.alto >> 1), this.ancho, this.alto, pintor);
				break;
			default:
				int posicionX = this.posicionX
						- ((this.modificadorDeTexto instanceof IIcono) ? CORRIMIENTO_EN_X
								: 0);
				int ancho = this.ancho + CORRECCION_EN_X;
				if (isEditable()) {
					editar(posicionX, posicionY, ancho, this.alto, pizarra);
				}else
					presentarEscogencia(posicionX, posicionY, ancho, this.alto, pintor);
			}
	}

	/**
	 * Resizes the decorated graph to fit the text; e.g. with CENTRO, a 30 px graph and a 50 px
	 * text become 6 + 50 + 10 = 66 px wide, and its height grows to the text height when not
	 * taller. SUR keeps the size, while NORTE and the free position widen only when the text is at
	 * least as wide.
	 */
	private void redimensionarDibujoAcordeAlTexto() {
		AGrafo grafo = (AGrafo) componenteDecorable;
		if (grafo != null) {
			int nuevoAltoDelDibujo = grafo.getAlto();
			int nuevoAnchoDelDibujo = grafo.getAncho();
			if (grafo.getAlto() <= this.alto && ubicacion == UBICACION_CENTRO)
				nuevoAltoDelDibujo = this.alto;
			if (ubicacion == UBICACION_CENTRO
					|| (grafo.getAncho() <= this.ancho && ubicacion != UBICACION_SUR))
				nuevoAnchoDelDibujo = dxIniciandoElTexto + this.ancho
						+ dxFinalizandoElTexto;
			if ((ubicacion == UBICACION_NORTE)
					&& grafo.getAncho() <= this.ancho) {
				nuevoAnchoDelDibujo = dxIniciandoElTexto + this.ancho
						+ dxFinalizandoElTexto;
			}
			((IRedimensionable) componenteDecorable)
					.redimensionar(new Dimension(
							nuevoAnchoDelDibujo,
							nuevoAltoDelDibujo));
		}
	}
	
	/**
	 * Starts from the board font when none is held, then builds a new Font every call, either
	 * toggling italic in the first FontData or from miFuente. dibujar disposes it afterwards, so
	 * each draw starts again from the board font.
	 */
	private void darPropiedadesDeLaFuente(GC pintor, IPizarra pizarra){
		if (fuente == null)
			fuente = pizarra.getFont();
		if (miFuente == null) {
			FontData[] fd = fuente.getFontData();
			fd[0].setStyle(isTextoItalico() ? fd[0].getStyle() | SWT.ITALIC : fd[0].getStyle() & ~SWT.ITALIC);
				fuente = new Font(null, fd);
				datos = fuente.getFontData();
			} else {
				fuente = new Font(null, miFuente.nombre, miFuente.altura, miFuente.estilo);
				datos = fuente.getFontData();
			}
		pintor.setFont(fuente);
		
	}

	/**
	 * The font must be set before measuring, and ancho/alto must be measured before resizing and
	 * positioning, since every later step reads them.
	 */
	public void dibujar(GC pintor, IPizarra pizarra, boolean aColor,
			Object token) {
		if (!isVisible())
			return;
		Font funteAnterior =  pintor.getFont();
		darPropiedadesDeLaFuente(pintor, pizarra);
		obtenerDimensionesDelTexto(pintor);
		if (this.componenteDecorable instanceof ADibujo)
			redimensionarDibujoAcordeAlTexto();
		 super.dibujar(pintor, pizarra, aColor, token);
		int centroX = posicionX + (dimensionDelAreaDeUbicacion.width >> 1);
		int centroY = posicionY + (dimensionDelAreaDeUbicacion.height >> 1);
		
		// A non-deletable label never paints empty; the placeholder is written into texto itself
		// and stays there.
		if (!isTextoEliminable() && texto.length() == 0) {
			texto = "editar";
		}
		
		Punto posicionFinal = new Punto(0, 0);
		determinarPosicionFinal(centroX, centroY, posicionFinal);
		
		presentarTextoEnLaPosicionFinal(centroY, pintor, pizarra, aColor,posicionFinal);
		
		presentarCampoDeEdicionOEscogencia(centroX, centroY, pintor, pizarra);
		// Frees the font built for this draw and gives the GC back its previous font.
		fuente.dispose();
		fuente = null;
		pintor.setFont(funteAnterior);
	}

	/**
	 * Opens at most one field at a time. Its position is scaled by the zoom but its width and
	 * height are not. The dispose listener copies the text back, through the verificador when it
	 * accepts the syntax, and leaves texto unchanged when it rejects it. The mouse-down listener
	 * ends the edit on the first click on the board and removes itself.
	 */
	protected void editar(int posicionX, final int y, final int ancho,
			final int alto, final IPizarra pizarra) {
		if (this.campoDeTexto != null)
			return;
		campoDeTexto = new StyledText(pizarra.getComposite(), SWT.MULTI);
		campoDeTexto.setFocus();
		final Color cf = pizarra.getColorDeFuente().crearColorSWT();
		campoDeTexto.setForeground(cf);
		campoDeTexto.setText(this.verificador==null?this.texto:this.verificador.getTextoADesplegarAdaptado(this.texto));
		campoDeTexto.setBounds((int) ((posicionXRelativa+posicionX)*pizarra.getZoom()),(int) ((posicionYRelativa+y)*pizarra.getZoom()), ancho, alto);
		campoDeTexto.addDisposeListener(new DisposeListener(){
			public void widgetDisposed(DisposeEvent de) {
				if(LineaDeTexto.this.verificador!=null){
					if(LineaDeTexto.this.verificador.isValidaLaSintaxis(campoDeTexto.getText(), pizarra)){
						LineaDeTexto.this.texto = LineaDeTexto.this.verificador.getTextoRecuperadoAdaptado(campoDeTexto.getText());
						LineaDeTexto.this.verificador.notificarAlContexto(LineaDeTexto.this.texto, pizarra);
					}
				}else
					LineaDeTexto.this.texto = campoDeTexto.getText();
				cf.dispose();
			}
			
		});
		pizarra.getComposite().addListener (SWT.MouseDown, new Listener () {
		    public void handleEvent (Event event ){
		    	suspenderEdicion();
		        pizarra.getComposite().removeListener(SWT.MouseDown,this);
		        pizarra.cambiado();
		    }
		});

	}

	public String sacarTextoAjustadoAlAncho(GC pintor) {
		return sacarTextoAjustadoAlAncho(this.texto,pintor);
	}
	
	/**
	 * Keeps characters while the prefix up to one past them stays narrower than anchoDeAjuste
	 * minus two dot widths, then appends "..". E.g. 10 px chars, 4 px dot, limit 50: threshold 42,
	 * so "abcdefgh" (80 px) becomes "abcd..".
	 */
	public String sacarTextoAjustadoAlAncho(String texto,GC pintor) {
		String textoAjustado = "";
		int ancho = pintor.textExtent(texto).x;
		int anchoDelPuntico = pintor.textExtent(".").x;
		int pos = 0;
		if (ancho > this.anchoDeAjuste) {
			for (int i = 0; i < texto.length(); i++) {
				pos = (i < texto.length() - 1) ? i + 1 : i;
				int nuevoAncho = pintor.textExtent(texto.substring(0, pos)).x;
				if (nuevoAncho >= this.anchoDeAjuste - (2 * anchoDelPuntico)) {
					textoAjustado += "..";
					break;
				}
				textoAjustado += texto.charAt(i);
			}
		} else
			textoAjustado = texto;
		return textoAjustado;
	}
	
	/**
	 * Composes the current GC transform with a translation to (x, y) and then the rotation, so the
	 * caller draws at the origin and the text turns about (x, y). ta keeps the original transform,
	 * and restablecerSistemaCoordenado must follow.
	 */
	private boolean aplicarTransformacion(GC pintor,int x,int y){
		boolean girando = false;
		if (this.giro != 0) {
			/*
			 * Se crea un sistema coordenado con el origen en el punto
			 * (x, y), de tal modo que al aplicar el giro el texto gire
			 * con respecto a este sistema.
			 */
			girando = true;
			ta = new Transform(null);
			pintor.getTransform(ta);
			tacumulada = new Transform(null);
			pintor.getTransform(tacumulada);
			t = new Transform(null);
			t.translate(x,y);
			// giro actual
			r = new Transform(null);
			r.rotate(this.giro);
			tacumulada.multiply(t);
			tacumulada.multiply(r);
			pintor.setTransform(tacumulada);
		}
		return girando;
	}
	
	/**
	 * Restores the saved transform and disposes all four transforms created by
	 * aplicarTransformacion.
	 */
	private void restablecerSistemaCoordenado(GC pintor){
		pintor.setTransform(ta);
		ta.dispose();
		t.dispose();
		r.dispose();
		tacumulada.dispose();
	}
	
	/**
	 * Draws the line one pixel below the text's bottom; with an icon it starts 14 px left of x and
	 * ends ancho - 8 past x.
	 */
	void pintarSubrayado(String texto,int x,int y, GC pintor){
		int posAlto = y+ this.alto + 1;
		if (modificadorDeTexto instanceof IIcono)
			pintor.drawLine(x - CORRIMIENTO_EN_X, posAlto, x + this.ancho
				- CORRECCION_EN_X, posAlto);
		else
			pintor.drawLine(x, posAlto, x + this.ancho, posAlto);
	} 
	
	/**
	 * Reuses the underline at y - alto/2 - 1, which puts the line at y + alto/2, the text's
	 * middle.
	 */
	void pintarTachado(String texto,int x,int y, GC pintor){
		pintarSubrayado(texto, x, y - (this.alto >> 1) - 1, pintor);
	}
	
	/**
	 * Stacks lines, advancing each by its own height; CENTRAL centres each line within ancho and
	 * DERECHA right-aligns it. Any other alignment value draws nothing.
	 */
	void alinearTexto(GC pintor,String texto,int x, int y){
		List<String> textos = sacarTextos(texto);
		int centro = this.alineacion == ALINEACION_CENTRAL ? this.ancho >> 1 : 0;
		int alto = 0;
		for (String cad : textos) {
			Point p=pintor.textExtent(cad,SWT.DRAW_MNEMONIC);
			switch (this.alineacion) {
				case ALINEACION_IZQUIERDA:
					pintor.drawText(cad, x,
							y + alto, SWT.DRAW_TRANSPARENT | SWT.DRAW_DELIMITER
									| SWT.DRAW_TAB | SWT.DRAW_MNEMONIC);
					break;
				case ALINEACION_CENTRAL:
					pintor.drawText(cad,
							x + (centro - (p.x >> 1)),
							y + alto, SWT.DRAW_TRANSPARENT | SWT.DRAW_DELIMITER
									| SWT.DRAW_TAB | SWT.DRAW_MNEMONIC);
					break;
				case ALINEACION_DERECHA:
					pintor.drawText(cad, x+(this.ancho-p.x),
							y + alto, SWT.DRAW_TRANSPARENT | SWT.DRAW_DELIMITER
									| SWT.DRAW_TAB | SWT.DRAW_MNEMONIC);
					break;
			}
			alto += p.y;
		}
	}
	
	/**
	 * The first nextToken call switches the delimiters to CR/LF, so lines keep their inner spaces;
	 * runs of line breaks collapse, so blank lines are dropped, and text made only of whitespace
	 * yields no lines.
	 */
	private List<String> sacarTextos(String texto){
		List<String> textos = new ArrayList<String>();
		StringTokenizer st = new StringTokenizer(texto);
		while (st.hasMoreTokens()) {
			textos.add(st.nextToken("\r\n"));
		}
		return textos;
	}
	
	/**
	 * When rotation applies, drawing happens at (0,0) of the rotated system. The GC foreground is
	 * restored at the end for both branches.
	 */
	protected void presentarTexto(String texto, int x, int y,
			GC pintor, IPizarra pizarra, boolean aColor) {
		if(isAjustableEnAncho()){
			texto = sacarTextoAjustadoAlAncho(texto, pintor);
		}
		
		boolean transformando = false;
		if (transformando = aplicarTransformacion(pintor, x,y)) {
			y = 0;
			x = 0;
		}
		Color cfa = pintor.getForeground();
		if (modificadorDeTexto==null) {
			Color color = pizarra.getColorDeFuente().crearColorSWT();
			// In monochrome mode the GC's current foreground is kept.
			if (aColor)
				pintor.setForeground(color);
			alinearTexto(pintor, texto, x, y);
			if (this.isTextoSubrayado())
				pintarSubrayado(texto, x, y, pintor);
			if (this.isTextoTachado())
				pintarTachado(texto, x, y, pintor);
			color.dispose();
		} else {
			// Toggles a "negro" prefix on the image path to match the colour mode: "x.png" becomes
			// "negrox.png" when not in colour, and substring(5) strips the five-letter prefix
			// again in colour.
			if (modificadorDeTexto instanceof IRuteableConImagen) {
				String s = ((IRuteableConImagen) modificadorDeTexto)
						.getRutaYnombreDeImagen();
				String s1;
				if (!aColor && !s.startsWith("negro")) {
					s1 = "negro" + s;
				} else {
					s1 = aColor && s.startsWith("negro") ? s.substring(5) : s;
				}
				s = s1;
				((IRuteableConImagen) modificadorDeTexto)
						.setRutaYnombreDeImagen(s);
			}
			modificadorDeTexto.presentarTexto(texto, x, y, pintor, aColor);
			if (this.isTextoSubrayado())
				pintarSubrayado(texto, x, y, pintor);
			if (this.isTextoTachado())
				pintarTachado(texto, x, y, pintor);
		}
		pintor.setForeground(cfa);
		if (transformando)
			restablecerSistemaCoordenado(pintor);
	}

	/**
	 * Hit test mirroring the layout box, with strict inequalities so points on the border miss.
	 * The icon shift is applied before centroX is computed, so centred boxes also move 14 px left
	 * for icons.
	 */
	public boolean determinarEscogencia(MouseEvent e) {
		int posicionX = this.posicionX
				- ((this.modificadorDeTexto instanceof IIcono) ? CORRIMIENTO_EN_X : 0);
		int ancho = this.ancho + CORRECCION_EN_X;
		int x = e.x;
		int y = e.y;
		int centroX = posicionX + (dimensionDelAreaDeUbicacion.width >> 1);
		int centroY = posicionY + (dimensionDelAreaDeUbicacion.height >> 1);
		int anchoMedios = ancho >> 1;
		int altoMedios = alto >> 1;
		switch (ubicacion) {
		case UBICACION_SUR:
			if (x > centroX - anchoMedios && x < centroX + anchoMedios
					&& y > posicionY + dimensionDelAreaDeUbicacion.height
					&& y < posicionY + dimensionDelAreaDeUbicacion.height
							+ alto)
				return true;
			break;
		case UBICACION_NORTE:
			if ((centroX - anchoMedios) < x && x < (centroX + anchoMedios)
					&& (posicionY < y && y < (posicionY + alto)))
				return true;
			break;
		case UBICACION_CENTRO:
			if (x > centroX - anchoMedios && x < centroX + anchoMedios
					&& y > centroY - altoMedios && y < centroY + altoMedios)
				return true;
			break;
		default:
			if (x > posicionX && x < posicionX + ancho && y > posicionY
					&& y < posicionY + alto)
				return true;
			break;
		}
		return false;
	}

	/**
	 * Only SUR can report containment: the text's left edge must lie within the container's width
	 * and its full height within the container's vertical span.
	 */
	public boolean determinarContenencia(AGrafo grafoContenedor) {
		if (ubicacion == UBICACION_SUR) {
			int centroXmenosAnchoMedios = posicionX
					+ (dimensionDelAreaDeUbicacion.width >> 1)
					- (ancho >> 1);
			if (grafoContenedor.getPosicionX() <= centroXmenosAnchoMedios
					&& centroXmenosAnchoMedios <= grafoContenedor
							.getPosicionX() + grafoContenedor.getAncho()
					&& grafoContenedor.getPosicionY() <= posicionY
							+ dimensionDelAreaDeUbicacion.height
					&& posicionY + dimensionDelAreaDeUbicacion.height + alto <= grafoContenedor
							.getPosicionY() + grafoContenedor.getAlto())
				return true;
			else
				return false;
		}
		return false;
	}

	public boolean isTextoEliminable() {
		return textoEliminable;
	}

	public void setTextoEliminable(boolean textoEliminable) {
		synchronized (this) {
			this.textoEliminable = textoEliminable;
		}
	}

	public byte getUbicacion() {
		return ubicacion;
	}

	public void setUbicacion(byte ubicacion) {
		synchronized (this) {
			this.ubicacion = ubicacion;
		}
	}

	public void setDimensionDelAreaDeUbicacion(
			Dimension dimensionDelAreaDeUbicacion) {
		synchronized (this) {
			this.dimensionDelAreaDeUbicacion = dimensionDelAreaDeUbicacion;
		}
	}

	public boolean isTextoSubrayado() {
		return textoSubrayado;
	}

	public void setTextoSubrayado(boolean textoSubrayado) {
		synchronized (this) {
			this.textoSubrayado = textoSubrayado;
		}
	}

	private void writeObject(ObjectOutputStream s) throws IOException {
		s.defaultWriteObject();
	}

	/**
	 * Rebuilds transient state: the area returns to 0 x 0 until set again, the margins to 6 and
	 * 10, the matrix to zeros, and editing is off.
	 */
	private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException {
		s.defaultReadObject();
		this.dimensionDelAreaDeUbicacion = new Dimension(0, 0);
		dxIniciandoElTexto = 6;
		dxFinalizandoElTexto = 10;
		matrizDeGiro = new double[2][2];
		this.editable = false;
	}

	public void setdxIniciandoElTexto(int i) {
		dxIniciandoElTexto = i;
	}

	public void setdxFinalizandoElTexto(int i) {
		dxFinalizandoElTexto = i;
	}

	public StyledText getCampoDeTexto() {
		return campoDeTexto;
	}

	public boolean isTextoItalico() {
		return textoItalico;
	}

	public void setTextoItalico(boolean textoItalico) {
		this.textoItalico = textoItalico;
	}

	public IModificadorDeTexto getModificadorDeTexto() {
		return modificadorDeTexto;
	}

	public void setModificadorDeTexto(IModificadorDeTexto modificadorDeTexto) {
		this.modificadorDeTexto = modificadorDeTexto;
	}

	public void presentarMenu(Object nodo, Menu menu, MouseEvent e) {
		return;
	}

	/**
	 * The node must be a Nodo or the cast fails; the dialog gets its own new Shell.
	 */
	public void presentarDialogo(IPizarra pizarra, Object nodo, int opciones) {
		Dialogo dialogo = new DialogoDeTexto(new Shell(), SWT.NONE,
				(Nodo) nodo);
		dialogo.mostrar();
	}

	public boolean isAjustableEnAncho() {
		return ajustableEnAncho;
	}

	public void setAjustableEnAncho(boolean ajustableEnAncho) {
		this.ajustableEnAncho = ajustableEnAncho;
	}

	public int getAnchoDeAjuste() {
		return anchoDeAjuste;
	}

	public void setAnchoDeAjuste(int anchoDeAjuste) {
		this.anchoDeAjuste = anchoDeAjuste;
	}
	
    /**
     * Multiplies the point as a row vector by the matrix: x' = x·cos - y·sin, y' = x·sin + y·cos.
     * E.g. for 90° (cos 0, sin 1), (10,0) maps to (0,10).
     */
    public Punto girarUnPunto(Punto punto) {
        Punto puntoGirado = new Punto(0, 0);
        puntoGirado.x = (int) (punto.x * matrizDeGiro[0][0] + punto.y * matrizDeGiro[1][0]);
        puntoGirado.y = (int) (punto.x * matrizDeGiro[0][1] + punto.y * matrizDeGiro[1][1]);
        return puntoGirado;
    }	
    
    /**
     * Mirrors the incoming point's x in place when the rotated reference point (10,0) has negative
     * x, then rotates it and offsets it by the label's final placement position.
     */
    public Punto pasarPuntoPorElSistemaCoordenado(Punto punto){
    	Punto cero = new Punto(CORRIMIENTO_EN_X - 4,0);
    	cero = girarUnPunto(cero);
    	punto.x = cero.x>=0?punto.x:-punto.x;
    	int centroX = posicionX + (dimensionDelAreaDeUbicacion.width >> 1);
		int centroY = posicionY + (dimensionDelAreaDeUbicacion.height >> 1);
    	Punto v = new Punto(0,0);
    	determinarPosicionFinal(centroX, centroY, v);
    	Punto puntoGirado = new Punto(0, 0);
        puntoGirado.x = (int) (punto.x * matrizDeGiro[0][0] + punto.y * matrizDeGiro[1][0])+v.x;
        puntoGirado.y = (int) (punto.x * matrizDeGiro[0][1] + punto.y * matrizDeGiro[1][1])+v.y;
        return puntoGirado;
    }
    
    /**
     * Stores cos and sin of the direction from the first to the second point; e.g. (0,0)→(3,4)
     * gives cos 0.6, sin 0.8. A zero-length vector gives the identity.
     */
    public void darVectorDeGiro(Punto puntoIncial,Punto puntoFinal) {
        int x = puntoFinal.x - puntoIncial.x;
        int y = puntoFinal.y - puntoIncial.y;
        double normaAlCuadrado = x*x+y*y;
        if(normaAlCuadrado == 0)
        {
            matrizDeGiro[0][0] = 1;
            matrizDeGiro[0][1] = 0;
            matrizDeGiro[1][0] = 0;
            matrizDeGiro[1][1] = 1;
            return;
        }
        double normaDelVectorDeGiro = Math.sqrt(normaAlCuadrado);
        double cosO = x/normaDelVectorDeGiro;
        double senO = y/normaDelVectorDeGiro;
        matrizDeGiro[0][0] = cosO;
        matrizDeGiro[0][1] = senO;
        matrizDeGiro[1][0] = - senO;
        matrizDeGiro[1][1] = cosO;
    }
    
    /**
     * Takes the end point first. asin of the sine yields an angle in [-90°, 90°], which is negated
     * when the rotated (10,0) truncates to a negative x; e.g. direction (3,4) gives 53.13°, but
     * (-3,4) gives -53.13°.
     */
    public void setGiro(Punto pf,Punto pi){
    	darVectorDeGiro(pi,pf);
    	Punto cero = new Punto(CORRIMIENTO_EN_X - 4,0);
    	cero = girarUnPunto(cero);
    	cero.x = -cero.x;
    	double teta = Math.asin(matrizDeGiro[0][1]);
    	double anguloEnGrados = 180*teta/Math.PI;
    	giro = cero.x>0? -(float)anguloEnGrados:(float)anguloEnGrados;
    }
    
    public void setPosicion(Punto p){
    	this.posicionX = p.x;
    	this.posicionY = p.y;
    }
    
	public void setGiro(float giro) {
		this.giro = giro;
	}

	public boolean isTextoTachado() {
		return textoTachado;
	}

	public void setTextoTachado(boolean textoTachado) {
		this.textoTachado = textoTachado;
	}


	public void setVerificador(IVerificadorDeSintaxis verificador) {
		this.verificador = verificador;
	}
	
	public IVerificadorDeSintaxis getVerificador() {
		return this.verificador;
	}

	/**
	 * Disposing fires the dispose listener, which reads campoDeTexto to copy the text back, so the
	 * field is nulled only afterwards.
	 */
	private void suspenderEdicion() {
		if(campoDeTexto == null || campoDeTexto.isDisposed())
			return;
		campoDeTexto.dispose();
		setEditable(false);
		campoDeTexto = null;
	}
	
	public void mouseDown(MouseEvent e) {
		super.mouseDown(e);
	}

	public boolean isEditando() {
		if(campoDeTexto!=null)
			return true;
		return false;
	}
	
	public void setPosicionXRelativa(int px){
		this.posicionXRelativa = px;
	}
	
	public void setPosicionYRelativa(int py){
		this.posicionYRelativa = py;
	}
	
	public Fuente getMiFuente() {
		return miFuente;
	}

	public void setMiFuente(Fuente miFuente) {
		this.miFuente = miFuente;
	}

	public FontData[] getDatos() {
		return datos;
	}

	public void setDatos(FontData[] datos) {
		this.datos = datos;
	}

}
