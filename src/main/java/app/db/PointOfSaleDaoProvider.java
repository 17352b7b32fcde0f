/*
 * Dagger factory that creates a new PointOfSaleDao for each get call, pulling the UnitOfWork from
 * the injected provider each time; create and newInstance serve generated code.
 */
package app.db;

import com.eldevex.kds.domain.model.PointOfSale;

import callables.UnitOfWork;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PointOfSaleDaoProvider implements Factory<PointOfSaleDao> {

  public final Provider<UnitOfWork> boxStoreProvider;

  public PointOfSaleDaoProvider(final Provider<UnitOfWork> boxStoreProvider) {
    this.boxStoreProvider = boxStoreProvider;
  }

  public static PointOfSaleDaoProvider create(final Provider<UnitOfWork> boxStoreProvider) {
    return new PointOfSaleDaoProvider(boxStoreProvider);
  }

  public static PointOfSaleDao newInstance(final UnitOfWork unitOfWork) {
    // The class literal is passed here because this DAO's constructor takes the entity class from
    // its caller.
    return new PointOfSaleDao(PointOfSale.class, unitOfWork);
  }

  @Override
  public PointOfSaleDao get() {
    return newInstance(boxStoreProvider.get());
  }
}
