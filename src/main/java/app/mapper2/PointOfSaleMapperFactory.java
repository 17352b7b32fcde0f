/*
 * Dagger factory that builds a new PointOfSaleMapper on each get, from a PointOfSaleDao freshly
 * taken from its provider. newInstance builds one from a DAO passed in directly, with no caching.
 */
package app.mapper2;

import app.db.PointOfSaleDao;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PointOfSaleMapperFactory implements Factory<PointOfSaleMapper> {
    public final Provider<PointOfSaleDao> instanceProvider;

    public PointOfSaleMapperFactory(Provider<PointOfSaleDao> instanceProvider) {
        this.instanceProvider = instanceProvider;
    }

    public static PointOfSaleMapperFactory create(Provider<PointOfSaleDao> dao) {
        return new PointOfSaleMapperFactory(dao);
    }

    public static PointOfSaleMapper newInstance(PointOfSaleDao dao) {
        return new PointOfSaleMapper(dao);
    }

    @Override
    public final PointOfSaleMapper get() {
        return newInstance(instanceProvider.get());
    }
}
