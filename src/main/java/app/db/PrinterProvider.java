/*
 * Dagger factory for PrinterDao. Each get call takes a UnitOfWork from the injected Provider and
 * passes it to newInstance, which constructs a new PrinterDao bound to Printer.class, so repeated
 * calls give separate instances.
 */
package app.db;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.eldevex.kds.domain.model.device.Printer;

import callables.UnitOfWork;

public final class PrinterProvider implements Factory {
    public final Provider<UnitOfWork> provider;

    public PrinterProvider(Provider<UnitOfWork> provider) {
        this.provider = provider;
    }

    public static PrinterProvider create(Provider<UnitOfWork> provider) {
        return new PrinterProvider(provider);
    }

    public static PrinterDao newInstance(UnitOfWork unitOfWork) {
        return new PrinterDao(Printer.class, unitOfWork);
    }

    @Override
    public Object get() {
        return newInstance(this.provider.get());
    }
}
