// Sustituto (stand-in) del programa anfitrion de norbeLio (plataforma AIA): carga el complemento
// LicenciafGrafico, registra los perfiles del ejemplo y abre una ventana con la pizarra, cuyo Canvas la lleva
// como dato "pizarra", y al documentador como dato "IDocumentador".
package norbeLio;

import com.aia.MarcoIngenierilArtistico;
import com.norbeLio.LicenciafGrafico;
import com.norbeLio.logica.patrones.comando.sobrePizarra.Comando;
import com.norbeLio.logica.patrones.comando.sobrePizarra.ComandoDeBorrado;
import com.norbeLio.logica.patrones.comando.sobrePizarra.ComandoDeCreacion;
import com.norbeLio.logica.patrones.comando.sobrePizarra.ComandoDeZoom;
import com.norbeLio.logica.patrones.comando.sobrePizarra.ComandoDeshacer;
import com.norbeLio.logica.patrones.comando.sobrePizarra.ComandoRehacer;
import com.norbeLio.logica.patrones.fabricas.textos.FabricaDeTexto;
import com.patrones.gof.comando.IComando;
import ejemplo.FabricaDeAsociacion;
import ejemplo.FabricaDeCaja;
import ejemplo.PerfilesDeEjemplo;

import java.util.function.Supplier;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;

public class Inicio {

	public static void main(String[] args) {
		Display display = new Display();
		Shell shell = crearVentana(display);
		shell.open();
		while (!shell.isDisposed())
			if (!display.readAndDispatch())
				display.sleep();
		display.dispose();
	}

	public static Shell crearVentana(Display display) {
		LicenciafGrafico complemento = new LicenciafGrafico();
		MarcoIngenierilArtistico.admin.registrar("PerfilesDeEjemplo", new PerfilesDeEjemplo());
		Shell shell = new Shell(display);
		shell.setText("norbeLio - " + complemento.getLicencia().getNombre());
		shell.setLayout(new FillLayout());
		shell.setSize(800, 600);
		Canvas canvas = new Canvas(shell, SWT.DOUBLE_BUFFERED);
		canvas.setBackground(display.getSystemColor(SWT.COLOR_WHITE));
		canvas.setData("IDocumentador", new Documentador());
		Pizarra p = new Pizarra(canvas);

		Menu barra = new Menu(shell, SWT.BAR);
		shell.setMenuBar(barra);
		Menu crear = crearMenu(barra, "Crear");
		item(crear, "Texto", () -> new ComandoDeCreacion(p, new FabricaDeTexto(p)));
		item(crear, "Caja", () -> new ComandoDeCreacion(p, new FabricaDeCaja(p)));
		item(crear, "Arco", () -> new ComandoDeCreacion(p, new FabricaDeAsociacion(p)));
		Menu editar = crearMenu(barra, "Editar");
		item(editar, "Borrar", () -> new ComandoDeBorrado(p, null));
		item(editar, "Deshacer", () -> new ComandoDeshacer(p));
		item(editar, "Rehacer", () -> new ComandoRehacer(p));
		item(editar, "Traer adelante", () -> new Comando(p, "traerAdelante"));
		item(editar, "Enviar atrás", () -> new Comando(p, "enviarAtras"));
		Menu ver = crearMenu(barra, "Ver");
		item(ver, "Zoom 150 %", () -> new ComandoDeZoom(p, 150));
		item(ver, "Zoom 100 %", () -> new ComandoDeZoom(p, 100));
		return shell;
	}

	private static Menu crearMenu(Menu barra, String texto) {
		MenuItem cabeza = new MenuItem(barra, SWT.CASCADE);
		cabeza.setText(texto);
		Menu menu = new Menu(cabeza);
		cabeza.setMenu(menu);
		return menu;
	}

	private static void item(Menu menu, String texto, Supplier<IComando> comando) {
		MenuItem item = new MenuItem(menu, SWT.PUSH);
		item.setText(texto);
		item.addListener(SWT.Selection, e -> comando.get().ejecutar());
	}
}
