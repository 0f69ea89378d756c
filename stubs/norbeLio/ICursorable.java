// Sustituto (stand-in) de la API ausente de la plataforma norbeLio/AIA: solo declara lo que usa fGrafico.
package norbeLio;

import org.eclipse.swt.graphics.Cursor;

public interface ICursorable {
	void setCursor(Cursor cursor);
}
