package app.provider;

import app.db.KDSDirectionDao;

/**
 * Each get() resolves the DAO provider anew and wraps it in a fresh KDSDirectionMapper.
 */
public final class KDSDirectionMapperFactory implements z7.b_2 {
    public final z7.c_2<KDSDirectionDao> provider;

    public KDSDirectionMapperFactory(z7.c_2<KDSDirectionDao> provider) {
        this.provider = provider;
    }

    public static KDSDirectionMapperFactory create(z7.c_2<KDSDirectionDao> provider) {
        return new KDSDirectionMapperFactory(provider);
    }

    public static KDSDirectionMapper newInstance(KDSDirectionDao kdsDirectionDao) {
        return new KDSDirectionMapper(kdsDirectionDao);
    }

    @Override
    public final Object get() {
        return newInstance(this.provider.get());
    }
}
