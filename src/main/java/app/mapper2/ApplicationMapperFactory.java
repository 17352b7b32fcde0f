/*
 * Dagger factory for ApplicationMapper. get takes an ApplicationDao from the stored provider and
 * builds a new mapper on each call, with no caching in this class; newInstance does the same from
 * a DAO passed in directly.
 */
package app.mapper2;

import app.db.ApplicationDao;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ApplicationMapperFactory implements Factory<ApplicationMapper> {
    public final Provider<ApplicationDao> instanceProvider;

    public ApplicationMapperFactory(Provider<ApplicationDao> instanceProvider) {
        this.instanceProvider = instanceProvider;
    }

    public static ApplicationMapperFactory create(Provider<ApplicationDao> dao) {
        return new ApplicationMapperFactory(dao);
    }

    public static ApplicationMapper newInstance(ApplicationDao repository) {
        return new ApplicationMapper(repository);
    }

    @Override
    public final ApplicationMapper get() {
        return newInstance(instanceProvider.get());
    }
}
