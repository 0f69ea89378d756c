// Parte del ejemplo: lo que un complemento que usa fGrafico le pone a la galeria (no es parte de ella).
// Un dibujo concreto: una caja con relleno (plano o degradado), contorno y sombra de sus colores; el perfil
// que se le escoja la decora con su imagen, y su menu documenta ese perfil y el README del proyecto.
package ejemplo;

import com.apariencia.Color;
import com.apariencia.LandF;
import com.norbeLio.logica.componentes.Recurso;
import com.norbeLio.logica.componentes.cargadorDePerfiles.Perfil;
import com.norbeLio.logica.corazon.grafo.dibujo.ADibujo;

import norbeLio.IPizarra;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Pattern;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Shell;

public class Caja extends ADibujo {

	Perfil perfil;
	private final Recurso recurso = new Recurso("README", "recurso.png", "md", "README.md", null);

	public Caja() {
		ancho = 100;
		alto = 50;
		colorDeContorno = new Color(0, 0, 0);
		colorDeRelleno = new Color(255, 240, 200);
	}

	public void dibujar(GC pintor, IPizarra pizarra, boolean aColor, Object token) {
		org.eclipse.swt.graphics.Color fondo = pintor.getBackground(), frente = pintor.getForeground();
		if (sombreado)
			sombrear(pintor, 60);
		if (rellenado && degradado) {
			org.eclipse.swt.graphics.Color inicio = crearColorDeInicioDeDegradado(), fin = crearColorDeFinDeDegradado();
			Pattern patron = new Pattern(pintor.getDevice(), posicionX, posicionY, posicionX, posicionY + alto, inicio, fin);
			Object[] datos = sacarGCData(pintor);
			pintor.setBackgroundPattern(patron);
			pintor.fillRectangle(posicionX, posicionY, ancho, alto);
			reestablecerGCData(pintor, datos);
			pintor.setBackground(fondo);
			patron.dispose();
			inicio.dispose();
			fin.dispose();
		} else if (rellenado) {
			org.eclipse.swt.graphics.Color relleno = colorDeRelleno.crearColorSWT();
			pintor.setBackground(relleno);
			pintor.fillRectangle(posicionX, posicionY, ancho, alto);
			pintor.setBackground(fondo);
			relleno.dispose();
		}
		if (cortoneado) {
			org.eclipse.swt.graphics.Color contorno = colorDeContorno.crearColorSWT();
			pintor.setForeground(contorno);
			pintor.drawRectangle(posicionX, posicionY, ancho, alto);
			pintor.setForeground(frente);
			contorno.dispose();
		}
		if (perfil != null)
			perfil.getImagenDeEstereotipo(this).dibujar(pintor, pizarra, aColor, token);
		if (isEscogido())
			presentarEscogencia(posicionX, posicionY, ancho, alto, pintor);
	}

	protected void sombrear(GC pintor, int intensidad) {
		org.eclipse.swt.graphics.Color fondo = pintor.getBackground();
		org.eclipse.swt.graphics.Color sombra = new org.eclipse.swt.graphics.Color(255 - 2 * intensidad, 255 - 2 * intensidad, 255 - 2 * intensidad);
		pintor.setBackground(sombra);
		pintor.fillRectangle(posicionX + 4, posicionY + 4, ancho, alto);
		pintor.setBackground(fondo);
		sombra.dispose();
	}

	public org.eclipse.swt.graphics.Color crearColorDeInicioDeDegradado() {
		return LandF.BLANCO.crearColorSWT();
	}

	public org.eclipse.swt.graphics.Color crearColorDeFinDeDegradado() {
		return colorDeRelleno.crearColorSWT();
	}

	public void presentarDialogo(IPizarra pizarra, Object nodo, int opciones) {
		new DialogoDeCaja(new Shell(), SWT.NONE, this).mostrar();
	}

	public void presentarMenu(Object nodo, Menu menu, MouseEvent e) {
		menu.setData("IDocumentador", ((Control) e.getSource()).getData("IDocumentador"));
		if (perfil != null)
			perfil.montarItem(menu);
		recurso.montarItem(menu);
	}

	public String getNombre() {
		return "Caja";
	}

	public void setNombre(String nombre) {
	}
}
