/*
 * Empty marker with no state; PrinterDriverFactory holds one instance.
 */
package com.eldevex.kds.data.service;

public final class PrinterDriverFactoryMarkerA {
   public PrinterDriverFactoryMarkerA() {
   }
}
