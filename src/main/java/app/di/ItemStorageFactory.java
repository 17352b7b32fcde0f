/*
 * Supplies an ItemStorage backed by an ItemDao. get() resolves the DAO provider at call time, and
 * itemStorage wraps the DAO in a new ItemStorage, so every call yields a separate storage object.
 */
package app.di;

import app.db.ItemDao;
import com.eldevex.kds.data.persistence.storage.ItemStorage;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ItemStorageFactory implements Factory {
  public final AppModule module;

  public final Provider<ItemDao> itemProvider;

  public ItemStorageFactory(AppModule module, Provider<ItemDao> itemProvider) {
    this.module = module;
    this.itemProvider = itemProvider;
  }

  @Override
  public final Object get() {
    return itemStorage(module, itemProvider.get());
  }

  public static ItemStorageFactory create(
      AppModule module, Provider<ItemDao> itemProvider) {
    return new ItemStorageFactory(module, itemProvider);
  }

  public static ItemStorage itemStorage(
      AppModule module, ItemDao itemProvider) {
    return new ItemStorage(itemProvider);
  }
}
