/*
 * Dagger factory that builds a PrinterMapper from a PrinterDao passed as its Repository.
 */
package app.provider;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.db.PrinterDao;

public final class PrinterMapperFactory implements Factory {
    public final Provider<PrinterDao> provider;

    public PrinterMapperFactory(Provider<PrinterDao> provider) {
        this.provider = provider;
    }

    public static PrinterMapperFactory create(Provider<PrinterDao> provider) {
        return new PrinterMapperFactory(provider);
    }

    public static PrinterMapper newInstance(PrinterDao printerDao) {
        return new PrinterMapper(printerDao);
    }

    @Override
    public final Object get() {
        // Resolves the DAO on every call, so each get returns a new mapper.
        return newInstance(provider.get());
    }
}
