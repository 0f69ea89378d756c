// Sustituto (stand-in) de la API ausente de la plataforma norbeLio/AIA.
package com.apariencia;

public class LandF {

	public static final Color BLANCO = new Color(255, 255, 255);
	public static final Color COLOR_DE_ESCOGENCIA = new Color(0, 102, 204);
	public static final Color COLOR_DE_SOBREPASO = new Color(255, 153, 0);
	public static final Color COLOR_DE_LINEA = new Color(0, 0, 0);

	public static final org.eclipse.swt.graphics.Color SWT_BLANCO = BLANCO.crearColorSWT();
	public static final org.eclipse.swt.graphics.Color SWT_BLANCO_REAL = new org.eclipse.swt.graphics.Color(255, 255, 255);
	public static final org.eclipse.swt.graphics.Color SWT_BLANCO_DE_DIALOGO = new org.eclipse.swt.graphics.Color(250, 250, 252);
	public static final org.eclipse.swt.graphics.Color SWT_COLOR_DE_ESCOGENCIA = COLOR_DE_ESCOGENCIA.crearColorSWT();
	public static final org.eclipse.swt.graphics.Color SWT_COLOR_DE_TAB_DESHABILITADO = new org.eclipse.swt.graphics.Color(225, 230, 240);
}
