/*
 * Turns a direction vector into a 2x2 rotation matrix, then maps local integer points through it
 * and shifts them by posicion. Both fields are transient, so darVectorDeGiro and setPosicion must
 * run before any point is mapped.
 */
package com.norbeLio.logica.corazon;

import com.componentes.Punto;

import norbeLio.IGirable;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public abstract class AElementoGirable implements IGirable, Serializable{
	
	static final long serialVersionUID = 1705197201L;
	
	protected transient Punto posicion;
	
	protected transient double[][] matrizDeGiro = new double[2][2];
	
	
	@Override
	public void setPosicion(Punto posicion) {
		this.posicion = posicion;
	}
	
	
	/**
	 * The vector from puntoIncial to puntoFinal is normalized into a cosine and a sine; a zero
	 * vector gives the identity instead of dividing by zero. Example: (0,0) to (3,4) gives n=25,
	 * norm 5, cos 0.6, sin 0.8.
	 */
	@Override
	public void darVectorDeGiro(Punto puntoIncial,Punto puntoFinal){
		int x = puntoFinal.x - puntoIncial.x;
		int y = puntoFinal.y - puntoIncial.y;
		double n= x*x+y*y;
		if(n==0){
			this.matrizDeGiro[0][0] = 1;
			this.matrizDeGiro[0][1] = 0;
			this.matrizDeGiro[1][0] = 0;
			this.matrizDeGiro[1][1] = 1;
			return;
		}
		double normaDelVectorDeGiro = Math.sqrt(n);
		double cosO = x/normaDelVectorDeGiro;
		double senO = y/normaDelVectorDeGiro;
		this.matrizDeGiro[0][0] = cosO;
		this.matrizDeGiro[0][1] = senO;
		this.matrizDeGiro[1][0] = -senO;
		this.matrizDeGiro[1][1] = cosO;
	}
	
	// Redondea al entero más cercano (la mitad hacia arriba)
	private int convertirAEntero(double d){
		double e = Math.floor(d);
		return (int) ((d-e)>= 0.5? Math.ceil(d):Math.floor(d));
	}
	
	/**
	 * With that matrix, p=(5,0) maps to (3,4) before posicion is added.
	 */
	@Override
	public Punto pasarPuntoPorElSistemaCoordenado(Punto p) {
		Punto puntoGirado = new Punto(0,0);
		puntoGirado.x = this.convertirAEntero(p.x*this.matrizDeGiro[0][0]+p.y*this.matrizDeGiro[1][0])+this.posicion.x;
		puntoGirado.y = this.convertirAEntero(p.x*this.matrizDeGiro[0][1]+p.y*this.matrizDeGiro[1][1])+this.posicion.y;
		return puntoGirado;
	}


	private void writeObject(ObjectOutputStream s) throws IOException {
		s.defaultWriteObject();
	}

	private void readObject(ObjectInputStream s) throws ClassNotFoundException, IOException {
		s.defaultReadObject();
		// The matrix comes back all zeros, not the identity, so every point maps onto posicion
		// until darVectorDeGiro runs again.
		this.matrizDeGiro = new double[2][2];
	}


	@Override
	public double[][] getMatrizDeGiro() {
		return this.matrizDeGiro;
	}
}
