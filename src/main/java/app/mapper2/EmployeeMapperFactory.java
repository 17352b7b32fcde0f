/*
 * Dagger factory that builds a new EmployeeMapper on each get, from an EmployeeDao freshly taken
 * from its provider. newInstance builds one from a DAO passed in directly.
 */
package app.mapper2;

import app.db.EmployeeDao;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class EmployeeMapperFactory implements Factory<EmployeeMapper> {
    public final Provider<EmployeeDao> instanceProvider;

    public EmployeeMapperFactory(Provider<EmployeeDao> instanceProvider) {
        this.instanceProvider = instanceProvider;
    }

    public static EmployeeMapperFactory create(Provider<EmployeeDao> dao) {
        return new EmployeeMapperFactory(dao);
    }

    public static EmployeeMapper newInstance(EmployeeDao dao) {
        return new EmployeeMapper(dao);
    }

    @Override
    public final EmployeeMapper get() {
        return newInstance(instanceProvider.get());
    }
}
