/*
 * Records the ViewModel class that InitializerFactory compares against requested classes.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;

public final class Initializer<T extends ViewModel> {
    public final Class<T> clazz;

    public Initializer(Class clazz) {
        this.clazz = clazz;
    }
}
