package app.provider;

import app.db.PointOfSaleDao;

/**
 * Every get() resolves the DAO provider and builds a new PointOfSaleMapper, so instances are never
 * shared.
 */
public final class PointOfSaleMapperFactory implements z7.b_2 {
    public final z7.c_2<PointOfSaleDao> provider;

    public PointOfSaleMapperFactory(z7.c_2<PointOfSaleDao> provider) {
        this.provider = provider;
    }

    public static PointOfSaleMapperFactory create(z7.c_2<PointOfSaleDao> provider) {
        return new PointOfSaleMapperFactory(provider);
    }

    public static PointOfSaleMapper newInstance(PointOfSaleDao pointOfSaleDao) {
        return new PointOfSaleMapper(pointOfSaleDao);
    }

    @Override
    public final Object get() {
        return newInstance(this.provider.get());
    }
}
