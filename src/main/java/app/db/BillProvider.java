/*
 * Dagger factory for BillDao. get takes a UnitOfWork from the injected Provider, and newInstance
 * builds a new BillDao bound to Bill.class, which installs the eager line loading.
 */
package app.db;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.eldevex.kds.domain.model.Bill;

import callables.UnitOfWork;

public final class BillProvider implements Factory {
    public final Provider<UnitOfWork> provider;

    public BillProvider(Provider<UnitOfWork> provider) {
        this.provider = provider;
    }

    public static BillProvider create(Provider<UnitOfWork> provider) {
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
