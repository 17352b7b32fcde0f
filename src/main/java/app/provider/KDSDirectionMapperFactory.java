/*
 * Dagger factory that builds a KDSDirectionMapper from a KDSDirectionDao, which is passed where
 * the mapper expects a Repository.
 */
package app.provider;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.db.KDSDirectionDao;

public final class KDSDirectionMapperFactory implements Factory {
    public final Provider<KDSDirectionDao> provider;

    public KDSDirectionMapperFactory(Provider<KDSDirectionDao> provider) {
        this.provider = provider;
    }

    public static KDSDirectionMapperFactory create(Provider<KDSDirectionDao> provider) {
        return new KDSDirectionMapperFactory(provider);
    }

    public static KDSDirectionMapper newInstance(KDSDirectionDao kdsDirectionDao) {
        return new KDSDirectionMapper(kdsDirectionDao);
    }

    @Override
    public final Object get() {
        // Resolves the DAO on every call, so each get returns a new mapper.
        return newInstance(this.provider.get());
    }
}
