// Sustituto (stand-in) de la API ausente de la plataforma norbeLio/AIA: solo declara lo que usa fGrafico.
package norbeLio;

import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.widgets.Menu;

public interface IMenudable {
	void presentarMenu(Object objeto, Menu menu, MouseEvent e);
}
