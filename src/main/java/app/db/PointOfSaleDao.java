/*
 * Repository for PointOfSale entities that adds nothing to the base class; the caller supplies the
 * entity class and UnitOfWork.
 */
package app.db;

import com.eldevex.kds.domain.model.PointOfSale;

import callables.Repository;
import callables.UnitOfWork;

public final class PointOfSaleDao extends Repository<PointOfSale> {

  public PointOfSaleDao(final Class<PointOfSale> entityClass, final UnitOfWork unitOfWork) {
    super(entityClass, unitOfWork);
  }
}
