package app.provider;

import app.db.PosTerminalDao;

/**
 * Each get() resolves the DAO provider again and returns a fresh PosTerminalMapper, with no
 * caching.
 */
public final class PosTerminalMapperFactory implements z7.b_2 {
    public final z7.c_2<PosTerminalDao> provider;

    public PosTerminalMapperFactory(z7.c_2<PosTerminalDao> provider) {
        this.provider = provider;
    }

    public static PosTerminalMapperFactory create(z7.c_2<PosTerminalDao> provider) {
        return new PosTerminalMapperFactory(provider);
    }

    public static PosTerminalMapper newInstance(PosTerminalDao posTerminalDao) {
        return new PosTerminalMapper(posTerminalDao);
    }

    @Override
    public final Object get() {
        return newInstance(this.provider.get());
    }
}
