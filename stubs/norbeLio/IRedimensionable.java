// Sustituto (stand-in) de la API ausente de la plataforma norbeLio/AIA: solo declara lo que usa fGrafico.
package norbeLio;

import java.awt.Dimension;

public interface IRedimensionable {
	void redimensionar(Dimension dimension);
	void setPosicionX(int posicionX);
	int getPosicionX();
	int getPosicionXconOffset();
	void setPosicionXconOffset(int posicionX);
	int getPosicionXRelativaHastaELContenedor(IContenedorDeGrafos contenedor, Object testigo);
	void setPosicionXRelativa(int posicionX);
	void setPosicionY(int posicionY);
	int getPosicionY();
	int getPosicionYconOffset();
	void setPosicionYconOffset(int posicionY);
	int getPosicionYRelativaHastaELContenedor(IContenedorDeGrafos contenedor, Object testigo);
	void setPosicionYRelativa(int posicionY);
	int getAlto();
	void setAlto(int alto);
	int getAncho();
	void setAncho(int ancho);
}
