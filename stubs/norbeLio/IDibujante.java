// Sustituto (stand-in) de la API ausente de la plataforma norbeLio/AIA: solo declara lo que usa fGrafico.
package norbeLio;

import org.eclipse.swt.graphics.GC;

public interface IDibujante {
	void dibujar(GC pintor, IPizarra pizarra, boolean aColor, Object token);
}
