package app.provider;

import app.db.EmployeeDao;

/**
 * Each get() resolves the DAO provider again and returns a new EmployeeMapper.
 */
public final class EmployeeMapperFactory implements z7.b_2 {
    public final z7.c_2<EmployeeDao> provider;

    public EmployeeMapperFactory(z7.c_2<EmployeeDao> provider) {
        this.provider = provider;
    }

    public static EmployeeMapperFactory create(z7.c_2<EmployeeDao> provider) {
        return new EmployeeMapperFactory(provider);
    }

    public static EmployeeMapper newInstance(EmployeeDao employeeDao) {
        return new EmployeeMapper(employeeDao);
    }

    @Override
    public final Object get() {
        return newInstance(this.provider.get());
    }
}
