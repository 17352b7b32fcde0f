package app.db;

import com.eldevex.kds.domain.model.device.Printer;

import callables.UnitOfWork;
import z7.b_2;
import z7.c_2;

public final class PrinterProvider implements b_2 {
    public final c_2<UnitOfWork> provider;

    public PrinterProvider(c_2<UnitOfWork> provider) {
        this.provider = provider;
    }

    public static PrinterProvider create(c_2<UnitOfWork> provider) {
        return new PrinterProvider(provider);
    }

    public static PrinterDao newInstance(UnitOfWork unitOfWork) {
        return new PrinterDao(Printer.class, unitOfWork);
    }

    /**
     * Builds a new PrinterDao on every call from what provider returns. Nothing is cached.
     */
    @Override
    public Object get() {
        return newInstance(this.provider.get());
    }
}
