/*
 * Dagger factory that builds a new DirectionMapper on each get, from a DirectionDao freshly taken
 * from its provider. newInstance builds one from a DAO passed in directly.
 */
package app.mapper2;

import app.db.DirectionDao;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DirectionMapperFactory implements Factory<DirectionMapper> {
    public final Provider<DirectionDao> instanceProvider;

    public DirectionMapperFactory(Provider<DirectionDao> instanceProvider) {
        this.instanceProvider = instanceProvider;
    }

    public static DirectionMapperFactory create(Provider<DirectionDao> dao) {
        return new DirectionMapperFactory(dao);
    }

    public static DirectionMapper newInstance(DirectionDao dao) {
        return new DirectionMapper(dao);
    }

    @Override
    public final DirectionMapper get() {
        return newInstance(instanceProvider.get());
    }
}
