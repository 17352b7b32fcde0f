package app.db;

import com.eldevex.kds.domain.model.Item;

import callables.UnitOfWork;
import z7.b_2;
import z7.c_2;

public final class ItemProvider implements b_2 {
    public final c_2<UnitOfWork> provider;

    public ItemProvider(c_2<UnitOfWork> provider) {
        this.provider = provider;
    }

    public static ItemProvider create(c_2<UnitOfWork> provider) {
        return new ItemProvider(provider);
    }

    public static ItemDao newInstance(UnitOfWork unitOfWork) {
        return new ItemDao(Item.class, unitOfWork);
    }

    /**
     * Each call returns a new ItemDao over the current UnitOfWork from provider.
     */
    @Override
    public Object get() {
        return newInstance(this.provider.get());
    }
}
