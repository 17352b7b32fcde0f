/*
 * Dagger factory that builds a PointOfSaleMapper from a PointOfSaleDao passed as its Repository.
 */
package app.provider;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.db.PointOfSaleDao;

public final class PointOfSaleMapperFactory implements Factory {
    public final Provider<PointOfSaleDao> provider;

    public PointOfSaleMapperFactory(Provider<PointOfSaleDao> provider) {
        this.provider = provider;
    }

    public static PointOfSaleMapperFactory create(Provider<PointOfSaleDao> provider) {
        return new PointOfSaleMapperFactory(provider);
    }

    public static PointOfSaleMapper newInstance(PointOfSaleDao pointOfSaleDao) {
        return new PointOfSaleMapper(pointOfSaleDao);
    }

    @Override
    public final Object get() {
        // Resolves the DAO on every call, so each get returns a new mapper.
        return newInstance(this.provider.get());
    }
}
