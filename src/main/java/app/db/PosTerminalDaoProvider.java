/*
 * Dagger factory that builds a new PosTerminalDao on each get call with a UnitOfWork fetched from
 * the provider; create and newInstance are the static entry points for generated code.
 */
package app.db;

import com.eldevex.kds.domain.model.PosTerminal;

import callables.UnitOfWork;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PosTerminalDaoProvider implements Factory<PosTerminalDao> {

  public final Provider<UnitOfWork> boxStoreProvider;

  public PosTerminalDaoProvider(final Provider<UnitOfWork> boxStoreProvider) {
    this.boxStoreProvider = boxStoreProvider;
  }

  public static PosTerminalDaoProvider create(final Provider<UnitOfWork> boxStoreProvider) {
    return new PosTerminalDaoProvider(boxStoreProvider);
  }

  public static PosTerminalDao newInstance(final UnitOfWork unitOfWork) {
    // The entity class is supplied here because the DAO constructor expects it from its caller.
    return new PosTerminalDao(PosTerminal.class, unitOfWork);
  }

  @Override
  public PosTerminalDao get() {
    return newInstance(boxStoreProvider.get());
  }
}
