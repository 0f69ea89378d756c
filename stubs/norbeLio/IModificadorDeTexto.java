// Sustituto (stand-in) de la API ausente de la plataforma norbeLio/AIA: solo declara lo que usa fGrafico.
package norbeLio;

import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Point;

public interface IModificadorDeTexto {
	Point getDimension(String texto, GC pintor);
	void presentarTexto(String texto, int x, int y, GC pintor, boolean aColor);
}
