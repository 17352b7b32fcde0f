/*
 * Dagger factory for ItemDao. get fetches a UnitOfWork from the injected Provider and passes it to
 * newInstance, which builds a new DAO bound to Item.class on every call.
 */
package app.db;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.eldevex.kds.domain.model.Item;

import callables.UnitOfWork;

public final class ItemProvider implements Factory {
    public final Provider<UnitOfWork> provider;

    public ItemProvider(Provider<UnitOfWork> provider) {
        this.provider = provider;
    }

    public static ItemProvider create(Provider<UnitOfWork> provider) {
        return new ItemProvider(provider);
    }

    public static ItemDao newInstance(UnitOfWork unitOfWork) {
        return new ItemDao(Item.class, unitOfWork);
    }

    @Override
    public Object get() {
        return newInstance(this.provider.get());
    }
}
