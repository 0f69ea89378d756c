package com.norbeLio.logica.corazon.trazo;

import com.componentes.Punto;
import com.norbeLio.logica.corazon.AElementoVisual;

import norbeLio.IPizarra;

import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.graphics.GC;

/**
 * Es la clase más general que sirve como arco para el grafo.
 * 
 */
public abstract class ATrazo extends AElementoVisual {

   static final long serialVersionUID = 1705197202L;

   protected boolean visitado;
   protected boolean presionado;
   private boolean trazoContinuo = true;
   /**
    * Both ends start at (-1, -1) until a setter or cargarA replaces them.
    */
   protected Punto puntoInicial = new Punto(-1, -1);
   protected Punto puntoFinal = new Punto(-1, -1);

   protected ATrazo() {
      super();
   }

   /**
    * Copies this trazo's state into destino, which must be an ATrazo or the cast throws. The two
    * points are shared by reference, not copied, so moving one end in either object moves it in
    * both.
    */
   @Override
   public void cargarA(final Object destino) {
      super.cargarA(destino);
      final ATrazo cargable = (ATrazo) destino;
      cargable.visitado = this.visitado;
      cargable.presionado = this.presionado;
      cargable.trazoContinuo = this.trazoContinuo;
      cargable.puntoInicial = this.puntoInicial;
      cargable.puntoFinal = this.puntoFinal;
   }

   // Set y Get de lo variables globales restantes.
   public Punto getPuntoInicial() {
      return puntoInicial;
   }

   public void setPuntoInicial(final Punto puntoInicial) {
      synchronized (this) {
         this.puntoInicial = puntoInicial;
      }
   }

   public Punto getPuntoFinal() {
      return puntoFinal;
   }

   public void setPuntoFinal(final Punto puntoFinal) {
      synchronized (this) {
         this.puntoFinal = puntoFinal;
      }
   }

   public boolean isTrazoContinuo() {
      return trazoContinuo;
   }

   public void setTrazoContinuo(final boolean trazoContinuo) {
      synchronized (this) {
         this.trazoContinuo = trazoContinuo;
      }
   }

   public void setVisitado(final boolean visitado) {
      synchronized (this) {
         this.visitado = visitado;
      }
   }

   // /Qué pasa: Determina si el punto se encuentra dentro del elemento, y por
   // /tanto dentro del alcance de acción del mouse. De este método dependen las
   // /operaciones del mouse.
   public abstract boolean determinarEscogencia(MouseEvent evento);

   @Override
   public void mouseDoubleClick(final MouseEvent e) {
      return;
   }

   /**
    * presionado stays true from mouseDown until the next mouseUp on this trazo.
    */
   @Override
   public void mouseDown(final MouseEvent e) {
      this.presionado = true;
   }

   @Override
   public void mouseUp(final MouseEvent e) {
      this.presionado = false;
   }

   @Override
   public void mouseMove(final MouseEvent e) {
      return;
   }

   /**
    * Draws nothing at this level; each concrete trazo supplies its own drawing.
    */
   @Override
   public void dibujar(final GC pintor, final IPizarra pizarra,
         final boolean aColor, final Object token) {
      return;
   }
}
