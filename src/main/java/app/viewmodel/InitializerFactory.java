package app.viewmodel;

import androidx.lifecycle.B_2;
import androidx.lifecycle.y_2;
import androidx.lifecycle.z_2;

import app.kotlin.KotlinArrays;

public final class InitializerFactory implements B_2.a_2 {
    public final Initializer<?>[] initializers;

    public InitializerFactory(Initializer<?>... initializers) {
        KotlinArrays.checkParameter(initializers, "initializers");
        this.initializers = initializers;
    }

    /**
     * Creating without extras always throws, so callers must use the overload that takes
     * MutableCreationExtras.
     */
    @Override
    public z_2 a(Class modelClass) {
        throw new UnsupportedOperationException("Factory.create(String) is unsupported.  This Factory requires `CreationExtras` to be passed into `create` method.");
    }

    @Override
    public z_2 b(Class modelClass, MutableCreationExtras extras) {
        z_2 viewModel = null;
        // Every initializer is scanned, and the class must match exactly by equals, not by
        // subtype. A later match replaces an earlier result.
        for (Initializer initializer : this.initializers) {
            Class<?> modelClassInitializer = initializer.clazz;
            if (!modelClassInitializer.equals(modelClass))
                continue;
            viewModel = new y_2();
        }
        // No match, including an empty initializers array, is an error.
        if (viewModel == null) {
            throw new IllegalArgumentException("No initializer set for given class " + modelClass.getName());
        }
        return viewModel;
    }
}
