/*
 * Dagger factory that builds a new OrderPrintoutDao on each get call, using the UnitOfWork the
 * injected provider hands out at that moment; create and newInstance let generated code build the
 * factory or the DAO directly.
 */
package app.db;

import callables.UnitOfWork;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OrderPrintoutDaoProvider implements Factory<OrderPrintoutDao> {

  public final Provider<UnitOfWork> boxStoreProvider;

  public OrderPrintoutDaoProvider(final Provider<UnitOfWork> boxStoreProvider) {
    this.boxStoreProvider = boxStoreProvider;
  }

  public static OrderPrintoutDaoProvider create(final Provider<UnitOfWork> boxStoreProvider) {
    return new OrderPrintoutDaoProvider(boxStoreProvider);
  }

  public static OrderPrintoutDao newInstance(final UnitOfWork unitOfWork) {
    return new OrderPrintoutDao(unitOfWork);
  }

  @Override
  public OrderPrintoutDao get() {
    // No DAO is cached here, so each call yields a separate instance.
    return newInstance(boxStoreProvider.get());
  }
}
