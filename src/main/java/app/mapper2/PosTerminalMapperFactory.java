/*
 * Dagger factory that builds a new PosTerminalMapper on each get, from a PosTerminalDao freshly
 * taken from its provider. newInstance builds one from a DAO passed in directly, with no caching.
 */
package app.mapper2;

import app.db.PosTerminalDao;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PosTerminalMapperFactory implements Factory<PosTerminalMapper> {
    public final Provider<PosTerminalDao> instanceProvider;

    public PosTerminalMapperFactory(Provider<PosTerminalDao> instanceProvider) {
        this.instanceProvider = instanceProvider;
    }

    public static PosTerminalMapperFactory create(Provider<PosTerminalDao> dao) {
        return new PosTerminalMapperFactory(dao);
    }

    public static PosTerminalMapper newInstance(PosTerminalDao dao) {
        return new PosTerminalMapper(dao);
    }

    @Override
    public final PosTerminalMapper get() {
        return newInstance(instanceProvider.get());
    }
}
