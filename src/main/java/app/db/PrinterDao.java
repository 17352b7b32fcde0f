/*
 * Repository for Printer entities that adds nothing to the base class; the caller supplies the
 * entity class and UnitOfWork.
 */
package app.db;

import com.eldevex.kds.domain.model.device.Printer;

import callables.Repository;
import callables.UnitOfWork;

public final class PrinterDao extends Repository<Printer> {

  public PrinterDao(final Class<Printer> entityClass, final UnitOfWork unitOfWork) {
    super(entityClass, unitOfWork);
  }
}
