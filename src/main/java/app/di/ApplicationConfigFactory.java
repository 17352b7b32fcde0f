/*
 * Supplies an ApplicationConfig on demand: get() passes the held module to the static
 * applicationConfig, which builds a fresh NoOpListener on every call, so this factory never hands
 * out one shared instance.
 */
package app.di;

import app.kds.sync2.ApplicationConfig;
import com.eldevex.kds.app.service.NoOpListener;
import dagger.internal.Factory;

public final class ApplicationConfigFactory implements Factory {
    public final AppModule module;

    public ApplicationConfigFactory(AppModule module) {
    this.module = module;
  }

    @Override public final Object get() {
        return applicationConfig(module);
    }

    public static ApplicationConfigFactory create(AppModule module) {
        return new ApplicationConfigFactory(module);
    }

    public static ApplicationConfig applicationConfig(AppModule instance) {
        return new NoOpListener();
    }
}
