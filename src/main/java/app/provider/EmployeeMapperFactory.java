/*
 * Dagger factory that builds an EmployeeMapper from an EmployeeDao, which is passed where the
 * mapper expects a Repository.
 */
package app.provider;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.db.EmployeeDao;

public final class EmployeeMapperFactory implements Factory {
    public final Provider<EmployeeDao> provider;

    public EmployeeMapperFactory(Provider<EmployeeDao> provider) {
        this.provider = provider;
    }

    public static EmployeeMapperFactory create(Provider<EmployeeDao> provider) {
        return new EmployeeMapperFactory(provider);
    }

    public static EmployeeMapper newInstance(EmployeeDao employeeDao) {
        return new EmployeeMapper(employeeDao);
    }

    @Override
    public final Object get() {
        // Resolves the DAO on every call, so each get returns a new mapper.
        return newInstance(this.provider.get());
    }
}
