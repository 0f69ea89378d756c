// Sustituto (stand-in) de la API ausente de la plataforma norbeLio/AIA: solo declara lo que usa fGrafico.
package norbeLio;

import org.eclipse.swt.graphics.Image;

public interface IMultiIcono {
	Image getIcono(int tipo);
}
