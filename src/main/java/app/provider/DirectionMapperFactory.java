package app.provider;

import app.db.DirectionDao;

/**
 * Each get() resolves the DAO anew and returns a fresh DirectionMapper, with no caching.
 */
public final class DirectionMapperFactory implements z7.b_2 {
    public final z7.c_2<DirectionDao> provider;

    public DirectionMapperFactory(z7.c_2<DirectionDao> provider) {
        this.provider = provider;
    }

    public static DirectionMapperFactory create(z7.c_2<DirectionDao> provider) {
        return new DirectionMapperFactory(provider);
    }

    public static DirectionMapper newInstance(DirectionDao directionDao) {
        return new DirectionMapper(directionDao);
    }

    @Override
    public final Object get() {
        return newInstance(this.provider.get());
    }
}
