package app.provider;

import app.db.ItemDao;

/**
 * Every get() resolves the DAO provider and builds a new ItemMapper.
 */
public final class ItemMapperFactory implements z7.b_2 {
    public final z7.c_2<ItemDao> provider;

    public ItemMapperFactory(z7.c_2<ItemDao> provider) {
        this.provider = provider;
    }

    public static ItemMapperFactory create(z7.c_2<ItemDao> provider) {
        return new ItemMapperFactory(provider);
    }

    public static ItemMapper newInstance(ItemDao itemDao) {
        return new ItemMapper(itemDao);
    }

    @Override
    public final Object get() {
        return newInstance(this.provider.get());
    }
}
