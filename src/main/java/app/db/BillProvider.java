package app.db;

import com.eldevex.kds.domain.model.Bill;

import callables.UnitOfWork;
import z7.b_2;
import z7.c_2;

public final class BillProvider implements b_2 {
    public final c_2<UnitOfWork> provider;

    public BillProvider(c_2<UnitOfWork> provider) {
        this.provider = provider;
    }

    public static BillProvider create(c_2<UnitOfWork> provider) {
        return new BillProvider(provider);
    }

    public static BillDao newInstance(UnitOfWork unitOfWork) {
        return new BillDao(Bill.class, unitOfWork);
    }

    @Override
    public Object get() {
        return newInstance(this.provider.get());
    }
}
