/*
 * Dagger factory that builds a new KdsDirectionMapper on each get, from a KDSDirectionDao freshly
 * taken from its provider. newInstance builds one from a DAO passed in directly, with no caching
 * in either path.
 */
package app.mapper2;

import app.db.KDSDirectionDao;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class KdsDirectionMapperFactory implements Factory<KdsDirectionMapper> {
    public final Provider<KDSDirectionDao> instanceProvider;

    public KdsDirectionMapperFactory(Provider<KDSDirectionDao> instanceProvider) {
        this.instanceProvider = instanceProvider;
    }

    public static KdsDirectionMapperFactory create(Provider<KDSDirectionDao> dao) {
        return new KdsDirectionMapperFactory(dao);
    }

    public static KdsDirectionMapper newInstance(KDSDirectionDao dao) {
        return new KdsDirectionMapper(dao);
    }

    @Override
    public final KdsDirectionMapper get() {
        return newInstance(instanceProvider.get());
    }
}
