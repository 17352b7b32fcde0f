/*
 * Dagger factory that builds an ItemMapper from an ItemDao passed as its Repository.
 */
package app.provider;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.db.ItemDao;

public final class ItemMapperFactory implements Factory {
    public final Provider<ItemDao> provider;

    public ItemMapperFactory(Provider<ItemDao> provider) {
        this.provider = provider;
    }

    public static ItemMapperFactory create(Provider<ItemDao> provider) {
        return new ItemMapperFactory(provider);
    }

    public static ItemMapper newInstance(ItemDao itemDao) {
        return new ItemMapper(itemDao);
    }

    @Override
    public final Object get() {
        // Each get resolves the DAO again and returns a new mapper.
        return newInstance(this.provider.get());
    }
}
