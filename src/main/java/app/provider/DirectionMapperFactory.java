/*
 * Dagger factory that builds a DirectionMapper from a DirectionDao, which is handed to the mapper
 * where it expects a Repository.
 */
package app.provider;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.db.DirectionDao;

public final class DirectionMapperFactory implements Factory {
    public final Provider<DirectionDao> provider;

    public DirectionMapperFactory(Provider<DirectionDao> provider) {
        this.provider = provider;
    }

    public static DirectionMapperFactory create(Provider<DirectionDao> provider) {
        return new DirectionMapperFactory(provider);
    }

    public static DirectionMapper newInstance(DirectionDao directionDao) {
        return new DirectionMapper(directionDao);
    }

    @Override
    public final Object get() {
        // Resolves the DAO from the provider on every call, so each get returns a new mapper.
        return newInstance(this.provider.get());
    }
}
