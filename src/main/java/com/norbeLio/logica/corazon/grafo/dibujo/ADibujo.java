/*
 * Abstract base for shapes drawn on the board: it holds outline and fill colors, the outline,
 * shadow, fill and gradient flags, and a resize handler built in the constructor. Mouse movement
 * goes to the resizer first, and the base movement runs only while the shared cursor is the arrow.
 * Hit tests use the bounding box, widened by 2 pixels once the shape is selected, with SHIFT
 * inverting the result on a selected shape. Helpers save and restore GC state and turn text
 * extents into line counts and heights, while subclasses supply shading and gradient colors.
 */
package com.norbeLio.logica.corazon.grafo.dibujo;

import com.apariencia.Color;
import com.norbeLio.logica.corazon.grafo.AGrafo;
import com.norbeLio.logica.corazon.grafo.texto.LineaDeTexto;
import com.norbeLio.logica.patrones.cadenaDeResponsabilidadesCompuesta.ARedimensionador;
import com.norbeLio.logica.patrones.cadenaDeResponsabilidadesCompuesta.RedimensionadorLateral;
import com.norbeLio.logica.patrones.cadenaDeResponsabilidadesCompuesta.RedimensionadorLibre;
import com.norbeLio.logica.patrones.decorador.ComponenteVisual;

import norbeLio.IFirmable;
import norbeLio.IPizarra;
import norbeLio.IPresentable;

import java.awt.Dimension;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.GCData;
import org.eclipse.swt.graphics.Pattern;
import org.eclipse.swt.widgets.Canvas;

public abstract class ADibujo extends AGrafo implements ComponenteVisual
{
static final long serialVersionUID = 1705197203L;
	protected static final int OFFSET_DE_ALTURA=2;
	protected Color colorDeContorno;
	protected Color colorDeRelleno;
	protected ARedimensionador redimensionador;
	protected boolean cortoneado = true;
	protected boolean sombreado = false;
	protected boolean rellenado = true;
	protected boolean degradado = true;

	public ADibujo()
	{
		// A RedimensionadorLateral, given null as its first argument, is nested inside a
		// RedimensionadorLibre, and both receive this shape.
		redimensionador = new RedimensionadorLibre(new RedimensionadorLateral(null,this),this);
	}
	public void mouseMove(MouseEvent e)
	{
		// While the button is not held, the resizer is only told about the movement.
		if(redimensionador!=null && !presionado )
			redimensionador.mouseMovido(e);
		if(redimensionador!=null )
		{
			if(presionado)
			{
				// While the button is held, the resizer returns the new size or null; a size
				// resizes the shape and repaints the "pizarra" stored on the source Canvas.
				Dimension DireccionDeRedimensionamiento= redimensionador.redimensionar(e);
				if(DireccionDeRedimensionamiento!=null)
				{
					redimensionar(DireccionDeRedimensionamiento);
					((IPresentable)((Canvas)e.getSource()).getData("pizarra")).presentar();
				}
			}
			// cursorActual is static and shared, so a resize cursor shown for any shape suppresses
			// the base movement here.
			if(ARedimensionador.cursorActual == SWT.CURSOR_ARROW)
				super.mouseMove(e);
		}
		else
			super.mouseMove(e);

	}
	/**
	 * Realiza un efecto que indique visualmente el estado del objeto.
	 * @param pintor
	 * @param intencidad
	 */
	protected abstract void sombrear(GC pintor,int intencidad);

	protected void presentarEscogencia(int x, int y, int ancho, int alto,GC pintor)
	{
		int dx =2;
		int dy =2;
		int holgura =2;
		// The selection frame grows by 2 pixels on each side: x=10, y=10, 50x30 becomes 8, 8,
		// 54x34.
		super.presentarEscogencia(x-dx, y-dy, ancho+((2*dx)), alto+((2* dy)), pintor);
		if(redimensionador!=null)
			redimensionador.presentarSenalDeRedimencionamiento(x, y, ancho, alto, pintor);
	}
	private boolean esEventoVerdadero(MouseEvent e)
	{
		return (e.getSource() instanceof Canvas);
	}
	public boolean determinarSobrepaso(int x,int y)
	{
		return determinarEscogencia(x,y);
	}
	public boolean determinarEscogencia(int x,int y)
	{

		// A selected shape accepts hits on its 2-pixel frame: at posicionX=10 with ancho=50, any x
		// from 8 to 62 counts.
		int dxy =isEscogido()?2:0;

		if(x>=posicionX-dxy && x<=posicionX+ancho+dxy  && y>=posicionY-dxy && y<=posicionY+alto+dxy)
			return true;
		else
			return false;
	}
	public boolean determinarEscogencia(MouseEvent e)
	{
		boolean escogido  =determinarEscogencia(e.x, e.y);
		// SHIFT on a selected shape inverts the hit, so a shift-click on it reports it as not
		// chosen; this applies only to events coming from a Canvas.
		if(esEventoVerdadero(e)&&((IPizarra)((Canvas)e.getSource()).getData("pizarra")).estaLaTeclaSHIFTpresionada()&&isEscogido())
			escogido=!escogido;
		return escogido;
	}
	public boolean determinarContenencia(AGrafo grafoContenedor)
	{
		// True only when the shape lies fully inside the container, with shared edges allowed.
		if(grafoContenedor.getPosicionX()<=posicionX && posicionX+ancho <=grafoContenedor.getPosicionX()+grafoContenedor.getAncho() &&
				grafoContenedor.getPosicionY()<=posicionY && posicionY+alto<=grafoContenedor.getPosicionY()+grafoContenedor.getAlto())
			return true;
		return false;

	}
	public void redimensionar(Dimension dimension)
	{
		synchronized (this)
		{
			ancho=(int)dimension.getWidth() ;
			alto=(int)dimension.getHeight();

		}
	}
	public Color getColorDeContorno() {
		return colorDeContorno;
	}
	public Color getColorDeRelleno() {
		return colorDeRelleno;
	}
	public void setColorDeContorno(Color colorDeContorno) {
		this.colorDeContorno = colorDeContorno;
	}
	public void setColorDeRelleno(Color colorDeRelleno) {
		this.colorDeRelleno = colorDeRelleno;
	}

	public boolean isCortoneado() {
		return cortoneado;
	}
	public void setCortoneado(boolean cortoneado)
	{
		synchronized (this)
		{
			this.cortoneado = cortoneado;

		}


	}
	public void setComponenteDecorable(ComponenteVisual componenteDecorable)
	{
		//No se utiliza
	}
	public void setRedimensionador(ARedimensionador redimensionador)
	{
		synchronized (this)
		{
			this.redimensionador=redimensionador;

		}

	}
	public boolean isSombreado() {
		return sombreado;
	}
	public void setSombreado(boolean sombreado) {
		this.sombreado = sombreado;
	}
	public ARedimensionador getRedimensionador() {
		return redimensionador;
	}
	public boolean isRellenado() {
		return rellenado;
	}
	public void setRellenado(boolean rellenado) {
		this.rellenado = rellenado;
	}
	public boolean isDegradado() {
		return degradado;
	}
	public void setDegradado(boolean degradado) {
		this.degradado = degradado;
	}

	public abstract org.eclipse.swt.graphics.Color crearColorDeInicioDeDegradado();

	public abstract org.eclipse.swt.graphics.Color crearColorDeFinDeDegradado();

	protected void reestablecerGCData(GC pintor, Object []  GCDataAnterior)
	{
		GCData gcd = pintor.getGCData();
		// Expects the array from sacarGCData in the order state, then backgroundPattern.
		gcd.state=((Integer)GCDataAnterior[0]);
		gcd.backgroundPattern=((Pattern)GCDataAnterior[1]);

	}
	protected Object [] sacarGCData(GC pintor)
	{
		GCData gcd = pintor.getGCData();
		return new Object [] {gcd.state,gcd.backgroundPattern};
	}
	protected int calcularNumeroDeLineasDeTexto(GC pintor,LineaDeTexto linea)
	{
		// The line count is the text height divided by one line's height, measured with "Algo";
		// 45/15 gives 3, and integer division truncates.
		int altoDelTexto = pintor.textExtent(linea.getTexto()).y;
		int altoDeLaFuente = pintor.textExtent("Algo").y;
		return altoDelTexto/altoDeLaFuente;
	}
	public static int calcularAlturaVisble(GC pintor,List l)
	{
		int altura = 0;
		int alt= pintor.textExtent("Algo").y;
		for (int i =0 ; i < l.size();i++)
			if(((IFirmable)l.get(i)).getFirma().isVisible())
			{
				int altoDelTexto = pintor.textExtent(((IFirmable)l.get(i)).getFirma().getTexto()).y;
				altura+=altoDelTexto/alt;
			}
		return altura;
	}
	protected int calcularAlturaDelVectorDeLineasDeTexto(GC pintor,List lis,int offsetDelNombre)
	{
		int al = pintor.textExtent("Algo").y;//altura en pixeles de la fuente seleccionada
		int af= pintor.getFontMetrics().getHeight();//altura en pixeles entre filas
		int av = calcularAlturaVisble(pintor, lis);
		// With af=15, al=13, av=3 and offset 2: (15+2)*3+(13*2+2)=79; with an offset of 1 or less:
		// 17*(3+1)=68.
		return offsetDelNombre>1?(af+OFFSET_DE_ALTURA)*av+(al * offsetDelNombre+OFFSET_DE_ALTURA) : ((af+OFFSET_DE_ALTURA)*(av+1));
	}





}
