// Parte del ejemplo: lo que un complemento que usa fGrafico le pone a la galeria (no es parte de ella).
package ejemplo;

import com.norbeLio.logica.patrones.fabricas.trazos.FabricaDeATrazo;

import norbeLio.IPizarra;

public class FabricaDeAsociacion extends FabricaDeATrazo {

	public FabricaDeAsociacion(IPizarra pizarra) {
		super(pizarra);
	}

	public IPizarra getPizarra() { return pizarra; }

	public void setPizarra(IPizarra pizarra) { this.pizarra = pizarra; }

	public Object crear() {
		return new Asociacion();
	}

	public Class crearClase() {
		return Asociacion.class;
	}
}
