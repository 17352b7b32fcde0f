/*
 * Dagger factory for BillLineDao. Each get call takes a UnitOfWork from the injected Provider and
 * passes it to newInstance, which constructs a new DAO bound to BillLine.class, so repeated calls
 * give distinct DAOs.
 */
package app.db;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.eldevex.kds.domain.model.BillLine;

import callables.UnitOfWork;

public final class BillLineProvider implements Factory {
    public final Provider<UnitOfWork> provider;

    public BillLineProvider(Provider<UnitOfWork> provider) {
        this.provider = provider;
    }

    public static BillLineProvider create(Provider<UnitOfWork> provider) {
        return new BillLineProvider(provider);
    }

    public static BillLineDao newInstance(UnitOfWork unitOfWork) {
        return new BillLineDao(BillLine.class, unitOfWork);
    }

    @Override
    public Object get() {
        return newInstance(this.provider.get());
    }
}
