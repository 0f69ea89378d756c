// Sustituto (stand-in) de la pizarra de norbeLio, parte del programa anfitrion (plataforma AIA) que no
// esta disponible: guarda nodos y arcos, los pinta en su Canvas, les reparte los eventos del raton y
// presta los servicios de IPizarra que usa fGrafico, de la forma mas llana.
package norbeLio;

import com.apariencia.Color;
import com.norbeLio.logica.corazon.AElementoVisual;
import com.norbeLio.logica.corazon.grafo.AGrafo;
import com.norbeLio.logica.corazon.grafo.Nodo;
import com.norbeLio.logica.corazon.grafo.texto.ATexto;
import com.norbeLio.logica.corazon.trazo.Arco;
import com.norbeLio.logica.patrones.momento.MomentoDePizarra;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Transform;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;

public class Pizarra implements IPizarra {

	public static final int GRILLA = 5;

	private final Canvas canvas;
	private List<Nodo> nodos = new ArrayList<>();
	private List<Arco> arcos = new ArrayList<>();
	private List<Arco> arcosEscogidosPorAdelantado = new ArrayList<>();
	private final List<byte[]> momentos = new ArrayList<>();
	private int momentoActual = -1;
	private float zoom = 1;
	private boolean teclaSHIFT;
	private final Color colorDeFuente = new Color(0, 0, 0);

	public Pizarra(Canvas canvas) {
		this.canvas = canvas;
		canvas.setData("pizarra", this);
		canvas.addPaintListener(e -> pintar(e.gc));
		canvas.addMouseListener(new MouseListener() {
			public void mouseDown(MouseEvent e) { repartir(e, elemento -> elemento.mouseDown(e)); }
			public void mouseDoubleClick(MouseEvent e) { repartir(e, elemento -> elemento.mouseDoubleClick(e)); }
			public void mouseUp(MouseEvent e) {
				repartir(e, elemento -> elemento.mouseUp(e));
				if (nodos.stream().anyMatch(Nodo::tieneRecorrido))
					cambiado();
			}
		});
		canvas.addMouseMoveListener(e -> repartir(e, elemento -> elemento.mouseMove(e)));
		cambiado();
	}

	private void pintar(GC gc) {
		Transform escala = new Transform(gc.getDevice());
		escala.scale(zoom, zoom);
		gc.setTransform(escala);
		for (Nodo nodo : new ArrayList<>(nodos))
			nodo.dibujar(gc, this, true, null);
		for (Arco arco : new ArrayList<>(arcos))
			arco.dibujar(gc, this, true, null);
		gc.setTransform(null);
		escala.dispose();
	}

	/** Lleva el evento a la escala de la pizarra y lo reparte a cada nodo y arco. */
	private void repartir(MouseEvent e, Consumer<AElementoVisual> accion) {
		e.x = (int) (e.x / zoom);
		e.y = (int) (e.y / zoom);
		teclaSHIFT = (e.stateMask & SWT.SHIFT) != 0;
		List<AElementoVisual> elementos = new ArrayList<>(nodos);
		elementos.addAll(arcos);
		elementos.forEach(accion);
	}

	public void presentar() {
		if (!canvas.isDisposed())
			canvas.redraw();
	}

	public void cambiado() {
		while (momentos.size() > momentoActual + 1)
			momentos.remove(momentos.size() - 1);
		momentos.add(serializar(new MomentoDePizarra(nodos, arcos, "pizarra", null)));
		momentoActual++;
	}

	public void deshacer(boolean opcion) {
		if (momentoActual > 0)
			restaurar(--momentoActual);
	}

	public void rehacer(boolean opcion) {
		if (momentoActual < momentos.size() - 1)
			restaurar(++momentoActual);
	}

	private void restaurar(int momento) {
		MomentoDePizarra m = (MomentoDePizarra) deserializar(momentos.get(momento));
		nodos = m.getNodos();
		arcos = m.getArcos();
		presentar();
	}

	private static byte[] serializar(Object objeto) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream salida = new ObjectOutputStream(bytes)) {
			salida.writeObject(objeto);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return bytes.toByteArray();
	}

	private static Object deserializar(byte[] bytes) {
		try (ObjectInputStream entrada = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
			return entrada.readObject();
		} catch (IOException | ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	public void crear(IFabricador fabricador) {
		Object creado = fabricador.crear();
		if (creado instanceof Arco) {
			arcosEscogidosPorAdelantado = new ArrayList<>();
			for (Arco arco : arcos)
				if (arco.isEscogido())
					arcosEscogidosPorAdelantado.add(arco);
			arcos.add((Arco) creado);
			return;
		}
		Nodo nodo = (Nodo) creado;
		int x = 20, y = 20;
		while (estaOcupado(x, y)) {
			x += 120;
			if (x > 500) { x = 20; y += 80; }
		}
		if (nodo.getGrafo() instanceof ATexto) { // un texto suelto se pinta centrado en su x: que se vea entero
			GC gc = new GC(canvas);
			x += gc.textExtent(((ATexto) nodo.getGrafo()).getTexto()).x / 2;
			gc.dispose();
		}
		nodo.getGrafo().setPosicionX(x);
		nodo.getGrafo().setPosicionY(y);
		nodos.add(nodo);
		cambiado();
		presentar();
	}

	private boolean estaOcupado(int x, int y) {
		for (Nodo nodo : nodos) {
			AGrafo g = nodo.getGrafo();
			if (g.getPosicionX() < x + 100 && x < g.getPosicionX() + Math.max(g.getAncho(), 1)
					&& g.getPosicionY() < y + 60 && y < g.getPosicionY() + Math.max(g.getAlto(), 1))
				return true;
		}
		return false;
	}

	public void borrar(Object origen) {
		for (Nodo nodo : new ArrayList<>(nodos))
			if (nodo.isEscogido()) {
				nodos.remove(nodo);
				nodo.setBorrado(true);
				nodo.getGrafo().setBorrado(true);
				nodo.notificar(this);
			}
		arcos.removeIf(Arco::isLiberado);
		cambiado();
		presentar();
	}

	public void borrarArco(Arco arco) {
		arcos.remove(arco);
		cambiado();
		presentar();
	}

	public boolean esPosibleCopiar(Nodo nodo) {
		return nodos.contains(nodo);
	}

	public void copiar(Nodo nodo) {
		Nodo copia = (Nodo) deserializar(serializar(nodo));
		copia.getObservadores().clear();
		copia.getGrafo().setEscogido(false);
		copia.getGrafo().mover(nodo.getGrafo().getPosicionX() + 20, nodo.getGrafo().getPosicionY() + 20, GRILLA);
		nodos.add(copia);
		cambiado();
		presentar();
	}

	public boolean esPosibleTraerAdelante(Nodo nodo) {
		return nodos.indexOf(nodo) >= 0 && nodos.indexOf(nodo) < nodos.size() - 1;
	}

	public boolean esPosibleEnviarAtras(Nodo nodo) {
		return nodos.indexOf(nodo) > 0;
	}

	public void traerAdelante() {
		reordenar(nodos, true);
		reordenar(arcos, true);
	}

	public void enviarAtras() {
		reordenar(nodos, false);
		reordenar(arcos, false);
	}

	private <T extends AElementoVisual> void reordenar(List<T> elementos, boolean alFrente) {
		List<T> escogidos = new ArrayList<>();
		for (T elemento : elementos)
			if (elemento.isEscogido())
				escogidos.add(elemento);
		if (escogidos.isEmpty())
			return;
		elementos.removeAll(escogidos);
		elementos.addAll(alFrente ? elementos.size() : 0, escogidos);
		cambiado();
		presentar();
	}

	public void especificarNodo(Nodo nodo, int opciones) {
		nodo.presentarDialogo(this, nodo, opciones);
		cambiado();
		presentar();
	}

	public void especificarArco(IPizarra pizarra, Arco arco, boolean nuevo, int opciones) {
		arco.presentarDialogo(pizarra, arco, opciones);
		cambiado();
		presentar();
	}

	public boolean estaMedioAtadoUnArco() {
		return !arcos.isEmpty() && arcos.get(arcos.size() - 1).estaMedioAtado();
	}

	public List<Arco> getArcosEscogidosPorAdelantado() { return arcosEscogidosPorAdelantado; }
	public List<Nodo> getNodos() { return nodos; }
	public List<Arco> getArcos() { return arcos; }
	public boolean estaLaTeclaSHIFTpresionada() { return teclaSHIFT; }
	public Font getFont() { return canvas.getFont(); }
	public Composite getComposite() { return canvas; }
	public Color getColorDeFuente() { return colorDeFuente; }
	public float getZoom() { return zoom; }
	public int getGrilla() { return GRILLA; }

	public void hacerZoom(float zoom) {
		this.zoom = zoom;
		presentar();
	}

	public void terminarSelector(IPizarra pizarra) {
		presentar();
	}
}
