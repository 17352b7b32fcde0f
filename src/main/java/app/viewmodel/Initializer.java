package app.viewmodel;

import androidx.lifecycle.z_2;

/**
 * Holds the model class that InitializerFactory compares by equals.
 */
public final class Initializer<T extends z_2> {
    public final Class<T> clazz;

    public Initializer(Class clazz) {
        this.clazz = clazz;
    }
}
