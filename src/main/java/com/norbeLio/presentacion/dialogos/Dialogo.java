/*
 * An abstract SWT modal dialog frame that subclasses fill with tabs. The size is set by
 * inicializacion at construction, then mostrar builds a shell with a painted banner, a tab folder
 * and Ok/Cancel buttons, asks the subclass for its tabs, and runs the event loop until the shell
 * is disposed. Ok calls extraerInformacion, while Cancel or closing the window calls cancelar, and
 * a flag keeps cancelar from running twice. Helpers build colour, font and file buttons, an
 * appearance section bound to an ADibujo, and a profile tree where only one profile can be
 * checked.
 */
package com.norbeLio.presentacion.dialogos;

import com.admin.Info;
import com.aia.MarcoIngenierilArtistico;
import com.apariencia.LandF;
import com.componentes.central.Album;
import com.norbeLio.LicenciafGrafico;
import com.norbeLio.logica.componentes.cargadorDePerfiles.Perfil;
import com.norbeLio.logica.corazon.grafo.dibujo.ADibujo;
import com.norbeLio.logica.patrones.decorador.ComponenteVisual;
import com.librerias.UI;

import norbeLio.IDesplegadorDePerfiles;

import java.util.Iterator;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.ShellAdapter;
import org.eclipse.swt.events.ShellEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.FontMetrics;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Pattern;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.ColorDialog;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.FontDialog;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

public abstract class Dialogo extends Dialog {

	/**
	 * Static image album shared by every dialog, resolved once at class load. Banner images are
	 * fetched from it with paths under RUTA_BASE_GUI.
	 */
	public final static Album albumDeGUI = (Album) Album
			.situarseEnElUltimoPadre("AIA.GaleriaGrafica.GUI".split("\\."));
	public final static String RUTA_BASE_GUI = "AIA_GaleriaGrafica_GUI/";

	public static int OPCION = SWT.BORDER;

	/**
	 * Created fresh by each call to mostrar. The helper buttons' listeners open their pickers on
	 * whatever shell this holds when they are clicked.
	 */
	protected Shell shell;
	protected CTabFolder hojasDelDialgo;// NOPMD
	protected Button OK, Cancel;// NOPMD
	
	protected int ANCHO = 440;
	protected int MARGEN = 10;
	protected int ALTO_DE_PUBLICIDAD = 50;
	protected int ALTO_DE_FOLDER = 485;
	

	protected int ALTO_DE_OK_CANCEL = 45;

	protected int alto, ancho;
	/**
	 * Set by the Ok/Cancel listener just before it closes the shell, so the shellClosed handler
	 * can tell a button close from the window's close box.
	 */
	protected boolean seCerroConCancelarUOK = false;

	protected Composite publicidad;

	/**
	 * Font height and text origin for the banner, assigned in inicializacion and read on each
	 * paint.
	 */
	protected int altoDeFuenteDePublicidad, yTextoDeVisibilidad,
			xTextoDeVisibilidad;

	/**
	 * Appearance widgets created by llenarDialogoDeDibujo and read back by extraerDatosDeDibujo.
	 */
	protected Button BSombreado, BFondo, BContorno, BDegradado,
			BColorDeFondo, BColorDeContorno;

	protected Tree arbol;
	/**
	 * Profile chosen in the tree. It is kept across calls so a later cargarPerfiles can pass its
	 * stereotype image to the loaders.
	 */
	protected Perfil perfil;
	
	protected void inicializacion() {
		// With the defaults, 10 + 440 + 10 + 6 gives 466.
		this.ancho = MARGEN + ANCHO + MARGEN + 6;
		// Division binds tighter than addition, so each MARGEN / 2 adds 5. With the defaults this
		// is 10 + 50 + 0 + 485 + 5 + 45 + 5 = 600.
		this.alto = MARGEN + ALTO_DE_PUBLICIDAD + 0 + ALTO_DE_FOLDER + MARGEN
				/ 2 + ALTO_DE_OK_CANCEL + MARGEN / 2;

		this.altoDeFuenteDePublicidad = 20;
		this.yTextoDeVisibilidad = 10;
		this.xTextoDeVisibilidad = 5;
	}

	public Dialogo() {
		super(new Shell());
		this.getParent().dispose();
	}

	/**
	 * Uses primary-modal style and computes the sizes, which every montar step and mostrar rely
	 * on.
	 */
	public Dialogo(Shell shell) {
		super(shell, SWT.PRIMARY_MODAL);
		inicializacion();
	}

	public Dialogo(Shell parent, int style) {
		super(parent, style);
		inicializacion();
	}

	/**
	 * The banner sits at the top margin, as wide as the folder. Its content is repainted from the
	 * paint listener, so it is redrawn each time the area is exposed.
	 */
	protected void montarPublicidad() {
		this.publicidad = new Composite(shell, SWT.FLAT);
		publicidad.setBounds(MARGEN, MARGEN, ANCHO, ALTO_DE_PUBLICIDAD);
		publicidad.addPaintListener(new PaintListener() {
			public void paintControl(PaintEvent e) {
				dibujarImagenDeFondo(e.gc);
				dibujarTexto(e.gc);
			}
		});
	}

	/**
	 * The font, colour and pattern are created per paint and disposed at the end, because SWT
	 * resources are not garbage collected.
	 */
	protected void dibujarTexto(GC gc) {
		Font font = new Font(shell.getDisplay(), "Tahoma",
				this.altoDeFuenteDePublicidad, SWT.NORMAL);
		gc.setFont(font);

		FontMetrics fm = gc.getFontMetrics();
		// The gradient runs vertically, from white at the text's top to a blue tint at its bottom.
		// Both x values are the same half character width, and the bottom is the font height plus
		// the text's y offset.
		int mitad = fm.getAverageCharWidth() / 2;
		Color c1 = new Color(null,0x70,0x92,0xbe);
		Pattern patron = new Pattern(null, mitad, yTextoDeVisibilidad, mitad, fm
				.getHeight()
				+ yTextoDeVisibilidad, LandF.SWT_BLANCO_REAL, c1);
		gc.setForegroundPattern(patron);
		gc.drawText(getTextoDePublicidad(),
				this.xTextoDeVisibilidad,
				this.yTextoDeVisibilidad, true);
		c1.dispose();
		patron.dispose();
		font.dispose();

	}

	/**
	 * Returns an empty string by default. Subclasses override this to give the banner its text.
	 */
	protected String getTextoDePublicidad() {
		return "";
	}

	/**
	 * Paints the background, then draws the image flush with the right edge of the banner.
	 */
	protected void dibujarImagenDeFondo(GC gc) {
		shell.setBackground(LandF.SWT_BLANCO_DE_DIALOGO);
		gc.setBackground(LandF.SWT_BLANCO_DE_DIALOGO);
		gc.fillRectangle(0,0,publicidad.getSize().x,publicidad.getSize().y);
		Image imagen = albumDeGUI
				.getImagen(RUTA_BASE_GUI + "comandos/fondoPublicidad.png");
		
		gc.drawImage(imagen, 
				publicidad.getSize().x-imagen.getBounds().width,0);
	}

	/**
	 * Placed directly under the banner and sized by ALTO_DE_FOLDER. Tabs are added through
	 * llenarItem.
	 */
	protected void montarFolder() {
		hojasDelDialgo = new CTabFolder(shell, SWT.FLAT | SWT.BORDER | SWT.CLOSE);
		hojasDelDialgo.setBounds(MARGEN, MARGEN + ALTO_DE_PUBLICIDAD, ANCHO,
				ALTO_DE_FOLDER);
		hojasDelDialgo.setSimple(false);
		hojasDelDialgo.setBackground(LandF.SWT_COLOR_DE_TAB_DESHABILITADO);
	}

	/**
	 * Each button is 50 wide and starts one pixel above the gap under the folder.
	 */
	protected void montarOKCancel() {
		OK = new Button(shell, SWT.FLAT | SWT.PUSH);
		OK.setText("Ok");
		// With the defaults, x is 466 / 2 - 60 = 173 and y is 10 + 50 + 485 + 5 - 1 = 549.
		OK.setLocation(this.ancho / 2 - 60, MARGEN + ALTO_DE_PUBLICIDAD
				+ ALTO_DE_FOLDER + MARGEN / 2 - 1);
		OK.setSize(50, 20);

		Cancel = new Button(shell, SWT.FLAT | SWT.PUSH);
		Cancel.setText("Cancel");
		// Starts at the centre, 466 / 2 = 233, which leaves a 10-pixel gap after Ok, whose right
		// edge is 223.
		Cancel.setLocation(this.ancho / 2, MARGEN + ALTO_DE_PUBLICIDAD
				+ ALTO_DE_FOLDER + MARGEN / 2 - 1);
		Cancel.setSize(50, 20);
	}

	
	/**
	 * Blocks until the shell is disposed, by running its own readAndDispatch loop on the parent's
	 * display.
	 */
	public void mostrar() {
		shell = new Shell(getParent(), SWT.CLOSE | SWT.APPLICATION_MODAL | SWT.DIALOG_TRIM);

		shell.setText(getText());
		shell.setSize(ancho, alto);
		montarPublicidad();
		montarFolder();
		montarOKCancel();
		// The folder and buttons already exist here, so the subclass can add tabs and use OK.
		cargarHojasDelDialogo();

		// One listener serves both buttons. The widget identity picks extraerInformacion for Ok,
		// and any other source cancels.
		Listener listener = new Listener() {
			public void handleEvent(Event e) {
				if (e.widget == OK)
					extraerInformacion();
				else
					cancelar();
				seCerroConCancelarUOK = true;
				shell.close();
			}
		};
		this.OK.addListener(SWT.Selection, listener);
		this.Cancel.addListener(SWT.Selection, listener);
		// Closing by the window's close box leaves the flag false, so it cancels. After a button
		// close, the flag skips this so cancelar is not called twice.
		shell.addShellListener(new ShellAdapter() {
			public void shellClosed(ShellEvent e) {
				if (!seCerroConCancelarUOK) {
					cancelar();
				}
			}
		});

		shell.open();
		Display display = getParent().getDisplay();
		while (!shell.isDisposed()) {
			if (!display.readAndDispatch())
				display.sleep();
		}
	}

	/**
	 * Paints a 32x12 swatch of the colour with an outline and sets it as the button's image. The
	 * SWT colour and image are freed when the button is disposed.
	 */
	private void cargarElColor(final Button botonDeColores, final com.apariencia.Color colorDelBoton) {
		final Color cdb = colorDelBoton.crearColorSWT();
		
		int x = 32, y = 12;
		final Image imagenDeColor = new Image(shell.getDisplay(), x, y);
		GC gc = new GC(imagenDeColor);
		gc.setBackground(cdb);
		Rectangle bounds = imagenDeColor.getBounds();
		gc.fillRectangle(0, 0, bounds.width, bounds.height);
		// The width and height are reduced by one so the outline falls inside the 32x12 image.
		gc.drawRectangle(0, 0, bounds.width - 1, bounds.height - 1);
		gc.dispose();

		
		botonDeColores.setImage(imagenDeColor);
		botonDeColores.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				imagenDeColor.dispose();
				cdb.dispose();
			}
		});
		
		// extraerDatosDeDibujo reads the chosen colour back under this key.
		botonDeColores.setData("color",colorDelBoton);
	}
	
	/**
	 * The button starts with the given colour. Each pick replaces the swatch and the stored colour
	 * object, so the caller's original colour object is not modified here.
	 */
	public Button fabricarBotonDeColores(Composite padre,
			final com.apariencia.Color colorDelBoton) {

		Button botonDeColores = UI.ui.crearBoton(padre, "", SWT.FLAT | SWT.PUSH);
		cargarElColor(botonDeColores,colorDelBoton);
		botonDeColores.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent event) {
				ColorDialog d = new ColorDialog(shell);
				d.setRGB(new RGB(colorDelBoton.r, colorDelBoton.g, colorDelBoton.b));
				RGB rgb = d.open();
				// A null result means the picker was cancelled, and the current colour stays.
				if (rgb == null)
					return;
				
				cargarElColor(botonDeColores,new com.apariencia.Color(rgb.red,rgb.green,rgb.blue));
			}
		});
		return botonDeColores;
	}

	/**
	 * Font choice is stored as the button's unkeyed data. If nothing was ever picked, that data is
	 * left as it was. A null datos opens the picker without a preset.
	 */
	public Button fabricarBotonDeFuente(Composite padre, Font fuente,
			final FontData[] datos) {

		final Button botonDeFuente = UI.ui.crearBoton(padre,
				LicenciafGrafico.dialogos.getString("Fuente"), SWT.FLAT | SWT.PUSH);
		botonDeFuente.setFont(fuente);
		botonDeFuente.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent event) {
				FontDialog d = new FontDialog(shell);
				if (datos != null) {
					d.setFontList(datos);
				}
				FontData dato = d.open();
				if (dato != null) {
					botonDeFuente.setData(dato);
				}
			}
		});
		return botonDeFuente;
	}

	
	/**
	 * 
	 * @param padre
	 *            composite en donde se va a fabricar el botno de explorador.
	 * @return el boton que se añadio al composite.
	 */
	public Button fabricarBotonDeExplorador(Composite padre,
			final String[] filtro,final Text texto,final String nombre) {
		// The chosen path is written into the given text field. A cancelled dialog leaves the
		// field unchanged.
		final Button botonDeExplorador = new Button(padre, SWT.FLAT | SWT.PUSH);
		botonDeExplorador.setText(nombre);
		botonDeExplorador.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent event) {
				FileDialog fd = new FileDialog(shell, SWT.OPEN);
				fd.setText(LicenciafGrafico.dialogos
						.getString("abrir"));
				fd.setFilterPath("C:/");
				fd.setFilterExtensions(filtro);
				String cad = fd.open();
				if (cad != null) {
					texto.setText(cad);
				}
			}
		});
		return botonDeExplorador;
	}

	/**
	 * Called from mostrar after the folder exists. Implementations add their tabs here, normally
	 * through llenarItem.
	 */
	protected abstract void cargarHojasDelDialogo();

	protected abstract void extraerInformacion();

	/**
	 * el objeto no muere con este metodo...simplemente no se usa mas.
	 */
	protected abstract void cancelar();

	
	/**
	 * Asks every registered element whose name starts with nombreDePerfiles to add its profiles to
	 * one tree under padre.
	 */
	protected void cargarPerfiles(Composite padre, 
			String nombreDePerfiles,String quienDialoga,ComponenteVisual componenteVisual) {
		Iterator<?> i = MarcoIngenierilArtistico.admin.getInfosDeElementosQueInicienCon(nombreDePerfiles).iterator();
		boolean estaElArbol = false;
		String ruta = null;
		Image img = null;
		// When a profile was chosen earlier, its stereotype image path and image are handed to
		// each loader. Otherwise both stay null.
		if (perfil != null) {
			ruta = perfil.getImagenDeEstereotipo(componenteVisual).getNombreConRuta();
			img = perfil.getImagenDeEstereotipo(componenteVisual).getImagen();
		}
		
		while (i.hasNext()) {
			Info info = (Info) i.next();			
			try {
				IDesplegadorDePerfiles ip = 
					(IDesplegadorDePerfiles) 
						(MarcoIngenierilArtistico.admin
								.getElemento(info.nombre));

				if (ip != null){
					// The tree is passed through each loader. Each call receives the tree the
					// previous one returned, and its result replaces it.
					arbol = ip.cargarArbolDePerfiles(padre, arbol,quienDialoga,ruta,img);
					// The selection listener is attached only once, so several loaders returning
					// the same tree do not stack duplicate handlers.
					if (!estaElArbol && arbol != null) {						
						this.arbol.addListener(SWT.Selection, new Listener() {
							// Desmarca recursivamente todos los items salvo el seleccionado
							private void apagarItems(TreeItem[] tis,Event e){
								for (int i = 0; i < tis.length; i++){
									if (e.item != tis[i]) {tis[i].setChecked(false);}
									if (tis[i].getItems() != null) {
										apagarItems(tis[i].getItems(),e);
									}
										
								}
							}
							
							public void handleEvent(Event e) {
								// Only items carrying "perfil" data can stay checked and become
								// the chosen profile. Any other item is unchecked at once.
								Perfil perfil =	(Perfil)e.item.getData("perfil");
								if (perfil != null)	{
									apagarItems(arbol.getItems(),e);
									
									Dialogo.this.perfil = perfil;
									perfil.getImagenDeEstereotipo(componenteVisual);
									
								}else {
									((TreeItem) e.item).setChecked(false);
								}
							}
						});
						estaElArbol = true;
					}
				}
			} catch (IllegalArgumentException e1) {
			} catch (SecurityException e1) {
			}
		}
	}

	/**
	 * Builds the appearance section from the drawing's current outline, fill, shadow and gradient
	 * settings, and returns the section composite.
	 */
	protected Composite llenarDialogoDeDibujo(Composite padre,ADibujo dibujo){
		// Only element 1 of the returned array is used. It parents every group below and is the
		// method's result.
		Composite CApariencia = UI.ui.crearSeccion(padre,
				LicenciafGrafico.dialogos.getString("Apariencia"),
				2,
				true,true,true)[1];

		// VARIABLE CONTORNO
		Group GContorno = UI.ui.crearAgrupacion(
				CApariencia, 
				SWT.FLAT, 
				new GridData(GridData.FILL_HORIZONTAL), 
				LicenciafGrafico.dialogos.getString("Contorno")
				,3,true);
		
		BContorno = UI.ui.crearBoton(GContorno,
				LicenciafGrafico.dialogos.getString("Visible"), 
				SWT.FLAT | SWT.CHECK);
		
		BColorDeContorno = fabricarBotonDeColores(GContorno,
				dibujo.getColorDeContorno());
		BColorDeContorno.setLayoutData(new GridData(SWT.END, SWT.FILL,
				true, false));

		UI.ui.crearLabel(GContorno, LicenciafGrafico.dialogos
				.getString("Color"));

		// VARIABLE DE FONDO
		Group GFondo = UI.ui.crearAgrupacion(
				CApariencia, 
				SWT.FLAT, 
				new GridData(GridData.FILL_HORIZONTAL), 
				LicenciafGrafico.dialogos.getString("Fondo")
				,3,true);
		
		BFondo = UI.ui.crearBoton(GFondo,
				LicenciafGrafico.dialogos.getString("Visible"),
				SWT.FLAT | SWT.CHECK);
		BColorDeFondo = fabricarBotonDeColores(GFondo,
				dibujo.getColorDeRelleno());
		BColorDeFondo.setLayoutData(new GridData(SWT.END, SWT.FILL, true,
				false));

		UI.ui.crearLabel(GFondo, LicenciafGrafico.dialogos
				.getString("Color"));

		// VARIABLE DEL SOMBREADO
		
		UI.ui
				.crearSeparadorConTexto(CApariencia,
						LicenciafGrafico.dialogos
								.getString("Efectos"),
						UI.TEXTO_DE_SEPARADOR_AL_CENTRO);

		BSombreado = UI.ui.crearBoton(CApariencia,
				LicenciafGrafico.dialogos.getString("Sombreado"), 
				SWT.FLAT | SWT.CHECK);
		BSombreado.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true,
				false, 2, 1));
		
		BDegradado = UI.ui.crearBoton(CApariencia,LicenciafGrafico.dialogos.getString("Degradado"), 
				SWT.FLAT | SWT.CHECK);
		BDegradado.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true,
				false, 2, 1));
		
		// The check boxes are set from the drawing after all widgets exist, and
		// extraerDatosDeDibujo writes them back.
		BContorno.setSelection(dibujo.isCortoneado());
		BFondo.setSelection(dibujo.isRellenado());
		BSombreado.setSelection(dibujo.isSombreado());
		BDegradado.setSelection(dibujo.isDegradado());
		
		return CApariencia;
	}

	private boolean huboCambio(com.apariencia.Color[] color){
		if(color[0].r == color[1].r && color[0].g == color[1].g &&	color[0].b == color[1].b){
			return false;
		}
		return true;
	}

	/**
	 * Requires llenarDialogoDeDibujo to have run on this dialog first, because it reads the button
	 * fields that method assigns.
	 */
	protected void extraerDatosDeDibujo(ADibujo dibujo){
		dibujo.setCortoneado(BContorno.getSelection());
		dibujo.setRellenado(BFondo.getSelection());
		dibujo.setSombreado(BSombreado.getSelection());
		dibujo.setDegradado(BDegradado.getSelection());
		// A colour is copied only when its feature is enabled, so a colour picked while the box is
		// unchecked is not applied. The clone keeps the drawing from sharing the object stored on
		// the button.
		if(dibujo.isCortoneado()){
			if(huboCambio(new com.apariencia.Color[]{
					dibujo.getColorDeContorno(),
					(com.apariencia.Color)(BColorDeContorno.getData("color"))
				}))
				dibujo.setColorDeContorno(
						((com.apariencia.Color)(BColorDeContorno.getData("color"))).clonar());
		}
		if(dibujo.isRellenado()){
			if(huboCambio(new com.apariencia.Color[]{
					dibujo.getColorDeRelleno(),
					(com.apariencia.Color)(BColorDeFondo.getData("color"))
				}))
				dibujo.setColorDeRelleno(
						((com.apariencia.Color)(BColorDeFondo.getData("color"))).clonar());
		}
	}
	/**
	 * Requires montarFolder to have run, so it is meant for use inside cargarHojasDelDialogo.
	 */
	protected CTabItem llenarItem(Composite hojaGeneral,String etiqueta, Image imagen){
		CTabItem item = new CTabItem(hojasDelDialgo, SWT.NONE);
		item.setControl(hojaGeneral);
		item.setText(etiqueta);
		item.setImage(imagen);
		return item;
	}
	
	/**
	 * Gives padre a single-column grid that fills its cell, then loads the profile tree into it.
	 */
	protected void llenarDialogoDePerfiles(Composite padre,String nombreDePerfiles,String quienDialoga,ComponenteVisual componenteVisual) {
		GridLayout gl = new GridLayout(1, true);
		gl.marginTop = 2;
		padre.setLayout(gl);
		padre.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		cargarPerfiles(padre,nombreDePerfiles,quienDialoga,componenteVisual);
	}
	
	public Button getOK() {
		return OK;
	}

}
