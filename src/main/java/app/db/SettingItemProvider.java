package app.db;

import com.eldevex.kds.domain.model.SettingItem;

import callables.UnitOfWork;
import z7.b_2;
import z7.c_2;

public final class SettingItemProvider implements b_2 {
    public final c_2<UnitOfWork> provider;

    public SettingItemProvider(c_2<UnitOfWork> provider) {
        this.provider = provider;
    }

    public static SettingItemProvider create(c_2<UnitOfWork> provider) {
        return new SettingItemProvider(provider);
    }

    public static SettingItemDao newInstance(UnitOfWork unitOfWork) {
        return new SettingItemDao(SettingItem.class, unitOfWork);
    }

    /**
     * Each call creates a new SettingItemDao from the UnitOfWork that provider returns at that
     * moment.
     */
    @Override
    public Object get() {
        return newInstance(this.provider.get());
    }
}
