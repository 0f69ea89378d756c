// Sustituto (stand-in) de la API ausente de la plataforma norbeLio/AIA.
package com.aia.logica.componentes;

import org.eclipse.swt.graphics.Image;

public class Licencia {

	private String icono, condiciones, nombre, proveedor, tipo;
	private Image imagen;

	public void setIcono(String icono) { this.icono = icono; }
	public void setImagen(Image imagen) { this.imagen = imagen; }
	public void setCondiciones(String condiciones) { this.condiciones = condiciones; }
	public void setNombre(String nombre) { this.nombre = nombre; }
	public void setProveedor(String proveedor) { this.proveedor = proveedor; }
	public void setTipo(String tipo) { this.tipo = tipo; }

	public Image getImagen() { return imagen; }
	public String getCondiciones() { return condiciones; }
	public String getNombre() { return nombre; }
	public String getProveedor() { return proveedor; }
	public String getTipo() { return tipo; }
}
