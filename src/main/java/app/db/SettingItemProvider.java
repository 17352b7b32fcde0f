/*
 * Dagger factory for SettingItemDao. Each get call takes a UnitOfWork from the injected Provider
 * and hands it to newInstance, which constructs a new DAO bound to SettingItem.class, so every
 * call yields a separate DAO.
 */
package app.db;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.eldevex.kds.domain.model.SettingItem;

import callables.UnitOfWork;

public final class SettingItemProvider implements Factory {
    public final Provider<UnitOfWork> provider;

    public SettingItemProvider(Provider<UnitOfWork> provider) {
        this.provider = provider;
    }

    public static SettingItemProvider create(Provider<UnitOfWork> provider) {
        return new SettingItemProvider(provider);
    }

    public static SettingItemDao newInstance(UnitOfWork unitOfWork) {
        return new SettingItemDao(SettingItem.class, unitOfWork);
    }

    @Override
    public Object get() {
        return newInstance(this.provider.get());
    }
}
