package app.provider;

import app.db.PrinterDao;

/**
 * Each get() resolves the DAO provider again and wraps the result in a new PrinterMapper.
 */
public final class PrinterMapperFactory implements z7.b_2 {
    public final z7.c_2<PrinterDao> provider;

    public PrinterMapperFactory(z7.c_2<PrinterDao> provider) {
        this.provider = provider;
    }

    public static PrinterMapperFactory create(z7.c_2<PrinterDao> provider) {
        return new PrinterMapperFactory(provider);
    }

    public static PrinterMapper newInstance(PrinterDao printerDao) {
        return new PrinterMapper(printerDao);
    }

    @Override
    public final Object get() {
        return newInstance(provider.get());
    }
}
