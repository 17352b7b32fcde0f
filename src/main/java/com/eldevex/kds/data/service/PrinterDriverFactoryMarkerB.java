package com.eldevex.kds.data.service;

/**
 * Stateless marker given to Torveren, Elzab and Novitus drivers.
 */
public final class PrinterDriverFactoryMarkerB {
   public PrinterDriverFactoryMarkerB() {
   }
}
