/*
 * Declares one no-argument refresh method that implementers supply.
 */
package com.eldevex.kds.app.ui.home;

public interface Refreshable {
    
    void refresh();
}
