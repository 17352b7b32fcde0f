/*
 * Repository for POS terminals that adds a lookup of a single terminal by its uniqueId string.
 */
package app.db;

import com.eldevex.kds.domain.model.PosTerminal;
import com.eldevex.kds.domain.model.PosTerminalEntityInfo;

import callables.Repository;
import callables.UnitOfWork;

import io.objectbox.query.QueryBuilder;

public final class PosTerminalDao extends Repository<PosTerminal> {

  public PosTerminalDao(final Class<PosTerminal> entityClass, final UnitOfWork unitOfWork) {
    super(entityClass, unitOfWork);
  }

  /**
   * Matches uniqueId exactly and case-sensitively; findFirst gives null when no terminal matches,
   * so callers must handle null.
   */
  public PosTerminal findByUniqueId(final String uniqueId) {
    final QueryBuilder<PosTerminal> builder = this.getBox().query();
    builder.equal(PosTerminalEntityInfo.uniqueId, uniqueId, QueryBuilder.StringOrder.CASE_SENSITIVE);
    return builder.build().findFirst();
  }
}
