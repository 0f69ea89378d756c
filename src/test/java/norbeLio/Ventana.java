package norbeLio;

import com.norbeLio.logica.corazon.grafo.AGrafo;
import com.norbeLio.logica.corazon.grafo.Nodo;
import com.norbeLio.logica.corazon.trazo.Arco;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.swt.widgets.Widget;

/** La ventana que abre el arranque, con el raton y los menus manejados por la prueba. */
public class Ventana {

	public static final Display display = Display.getDefault();

	public final Shell shell = Inicio.crearVentana(display);
	/**
	 * The canvas must be the first child of the shell and carry the Pizarra under the data key
	 * "pizarra".
	 */
	public final Canvas canvas = (Canvas) shell.getChildren()[0];
	public final Pizarra pizarra = (Pizarra) canvas.getData("pizarra");
	private final List<Menu> emergentes = new ArrayList<>();

	public Ventana() {
		// Registered before open so that every popup menu shown is recorded, and emergente() can
		// return the latest one.
		display.addFilter(SWT.Show, e -> { if (e.widget instanceof Menu) emergentes.add((Menu) e.widget); });
		shell.open();
		esperar();
	}

	public static void esperar() {
		// This drains the queued events and returns as soon as none is pending. It never sleeps.
		while (display.readAndDispatch()) {}
	}

	public void raton(int tipo, int x, int y, int boton, int estado) {
		Event e = new Event();
		e.x = x; e.y = y; e.button = boton; e.stateMask = estado;
		// The event goes straight to the canvas listeners, with no OS event, so x and y are canvas
		// pixels.
		canvas.notifyListeners(tipo, e);
	}

	public void clic(int x, int y, int boton) {
		raton(SWT.MouseDown, x, y, boton, 0);
		raton(SWT.MouseUp, x, y, boton, 0);
	}

	public void arrastrar(int x, int y, int x2, int y2) {
		raton(SWT.MouseDown, x, y, 1, 0);
		raton(SWT.MouseMove, x2, y2, 0, SWT.BUTTON1);
		raton(SWT.MouseUp, x2, y2, 1, 0);
	}

	/** Un clic dentro del grafo del nodo, fuera de sus marcas de redimensionamiento. */
	public void clicEn(Nodo nodo, int boton) {
		AGrafo g = nodo.getGrafo();
		clic(g.getPosicionX() + 2, g.getPosicionY() + g.getAlto() / 2 + 3, boton);
	}

	/** Crea un arco con el menu y lo ata con el raton; el dialogo que abre lo maneja alAbrirDialogo. */
	public Arco atar(Nodo fuente, Nodo objetivo) {
		menu("Crear", "Arco");
		// The arc created by the menu is the last one in getArcos.
		Arco arco = pizarra.getArcos().get(pizarra.getArcos().size() - 1);
		clicEn(fuente, 1);
		raton(SWT.MouseMove, 100, 90, 0, 0);
		clicEn(objetivo, 1);
		imagen();
		return arco;
	}

	/** Lo que la pizarra muestra, tal como el Canvas lo pinta. */
	public ImageData imagen() {
		esperar();
		// print paints the canvas into an image of its size. The pixel data is copied out before
		// the image is disposed.
		Image img = new Image(display, canvas.getSize().x, canvas.getSize().y);
		GC gc = new GC(img);
		canvas.print(gc);
		gc.dispose();
		ImageData datos = img.getImageData();
		img.dispose();
		return datos;
	}

	/**
	 * Both images must be at least as large as a, since the loops use a's size.
	 */
	public static int pixelesDistintos(ImageData a, ImageData b) {
		int n = 0;
		for (int x = 0; x < a.width; x++)
			for (int y = 0; y < a.height; y++)
				if (a.getPixel(x, y) != b.getPixel(x, y)) n++;
		return n;
	}

	/**
	 * A header that is not found does nothing. An item that is not found makes elegir throw a
	 * NullPointerException.
	 */
	public void menu(String cabeza, String item) {
		for (MenuItem c : shell.getMenuBar().getItems())
			if (c.getText().equals(cabeza))
				elegir(c.getMenu(), item);
	}

	/** El menu emergente que se mostro por ultimo; null si no se mostro ninguno. */
	public Menu emergente() {
		esperar();
		return emergentes.isEmpty() ? null : emergentes.get(emergentes.size() - 1);
	}

	public static MenuItem item(Menu menu, String texto) {
		for (MenuItem i : menu.getItems())
			if (i.getText().equals(texto)) return i;
		return null;
	}

	public static void elegir(Menu menu, String texto) {
		item(menu, texto).notifyListeners(SWT.Selection, new Event());
	}

	/** El primer control de la clase dada (y con ese texto, si se da) dentro del composite. */
	public static <T extends Widget> T buscar(Composite padre, Class<T> clase, String texto) {
		for (Control c : padre.getChildren()) {
			// This is a depth-first search. textoDe reads getText by reflection, so a control
			// without getText matches only when texto is null.
			if (clase.isInstance(c) && (texto == null || texto.equals(textoDe(c)))) return clase.cast(c);
			if (c instanceof Composite) {
				T t = buscar((Composite) c, clase, texto);
				if (t != null) return t;
			}
		}
		return null;
	}

	private static String textoDe(Control c) {
		try {
			return (String) c.getClass().getMethod("getText").invoke(c);
		} catch (ReflectiveOperationException e) {
			return null;
		}
	}

	/** Corre accion sobre el dialogo abierto (la Shell visible con boton Ok) en cuanto se muestre. */
	public static void alAbrirDialogo(java.util.function.Consumer<Shell> accion) {
		// The action runs on a later readAndDispatch, usually inside the dialog's own loop. If no
		// visible shell with Ok exists then, it never runs; if several exist, it runs for each
		// one.
		display.asyncExec(() -> {
			for (Shell s : display.getShells())
				if (s.isVisible() && buscar(s, org.eclipse.swt.widgets.Button.class, "Ok") != null)
					accion.accept(s);
		});
	}

	/** Marca el item del arbol como lo hace el usuario con su casilla. */
	public static void marcar(TreeItem item) {
		// setChecked fires no event, so the Selection that a user's click would produce is sent by
		// hand with detail CHECK.
		item.setChecked(true);
		Event e = new Event();
		e.item = item;
		e.detail = SWT.CHECK;
		item.getParent().notifyListeners(SWT.Selection, e);
	}

	/** La ventana abierta con ese titulo; null si no hay. */
	public static Shell ventana(String titulo) {
		for (Shell s : display.getShells())
			if (s.getText().equals(titulo)) return s;
		return null;
	}

	public static void pulsar(Shell dialogo, String boton) {
		buscar(dialogo, org.eclipse.swt.widgets.Button.class, boton).notifyListeners(SWT.Selection, new Event());
	}

	public void cerrar() {
		// The shells that own recorded popup menus are disposed before the main shell.
		for (Menu m : emergentes) if (!m.isDisposed()) m.getShell().dispose();
		shell.dispose();
		// Dispatches the events left by the disposals.
		esperar();
	}
}
