/*
 * ViewModelProvider.Factory that works only through the two-argument create. That method scans the
 * initializers for one whose class equals the requested class; if any matches, it returns a new
 * y_2, and if none does, it throws IllegalArgumentException. The single-argument create always
 * throws.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.y_2;

import app.kotlin.KotlinArrays;

public final class InitializerFactory implements ViewModelProvider.Factory {
    public final Initializer<?>[] initializers;

    public InitializerFactory(Initializer<?>... initializers) {
        KotlinArrays.checkParameter(initializers, "initializers");
        this.initializers = initializers;
    }

    @Override
    public ViewModel create(Class modelClass) {
        throw new UnsupportedOperationException("Factory.create(String) is unsupported.  This Factory requires `CreationExtras` to be passed into `create` method.");
    }

    @Override
    public ViewModel create(Class modelClass, MutableCreationExtras extras) {
        ViewModel viewModel = null;
        // The loop does not stop at the first match. Each matching initializer creates a fresh
        // instance, and the last one created is returned.
        for (Initializer initializer : this.initializers) {
            Class<?> modelClassInitializer = initializer.clazz;
            // equals requires the exact class, so asking for a subclass or superclass of a
            // registered class finds no match.
            if (!modelClassInitializer.equals(modelClass))
                continue;
            viewModel = new y_2();
        }
        if (viewModel == null) {
            throw new IllegalArgumentException("No initializer set for given class " + modelClass.getName());
        }
        return viewModel;
    }
}
