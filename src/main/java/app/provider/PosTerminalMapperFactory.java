/*
 * Dagger factory that builds a PosTerminalMapper from a PosTerminalDao passed as its Repository.
 */
package app.provider;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.db.PosTerminalDao;

public final class PosTerminalMapperFactory implements Factory {
    public final Provider<PosTerminalDao> provider;

    public PosTerminalMapperFactory(Provider<PosTerminalDao> provider) {
        this.provider = provider;
    }

    public static PosTerminalMapperFactory create(Provider<PosTerminalDao> provider) {
        return new PosTerminalMapperFactory(provider);
    }

    public static PosTerminalMapper newInstance(PosTerminalDao posTerminalDao) {
        return new PosTerminalMapper(posTerminalDao);
    }

    @Override
    public final Object get() {
        // Resolves the DAO on every call, so each get returns a new mapper.
        return newInstance(this.provider.get());
    }
}
