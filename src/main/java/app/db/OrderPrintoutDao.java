/*
 * Fetches stored order printouts whose to-one status preparation link points at a status
 * preparation with one of the given unique ids. The query is built on the repository's printout
 * box, joined across that link, filtered by an IN condition on the linked entity's uniqueId, and
 * then run once to return every match.
 */
package app.db;

import com.eldevex.kds.domain.model.OrderPrintout;
import com.eldevex.kds.domain.model.OrderPrintoutEntityInfo;
import com.eldevex.kds.domain.model.StatusPreparation;
import com.eldevex.kds.domain.model.StatusPreparationEntityInfo;

import app.functional.Stream;
import callables.Repository;
import callables.UnitOfWork;

import io.objectbox.Property;
import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public final class OrderPrintoutDao extends Repository<OrderPrintout> {

  public OrderPrintoutDao(final UnitOfWork unitOfWork) {
    super(OrderPrintout.class, unitOfWork);
  }

  /**
   * Finds the printouts whose linked status preparation has one of the given unique ids.
   */
  public List<OrderPrintout> findByStatusPreparationUniqueIds(final ArrayList<String> statusesIds) {
    final QueryBuilder<OrderPrintout> builder = this.getBox().query();
    // Conditions added to linked apply to the StatusPreparation at the end of the link, so they
    // decide which printouts the outer builder returns.
    final QueryBuilder linked = builder.link(OrderPrintoutEntityInfo.statusPreparationToOne);
    final List<String> ids = Stream.on(statusesIds).toList();
    final Property<StatusPreparation> statusPreparationUniqueIdFilter = StatusPreparationEntityInfo.uniqueId;
    // uniqueId is matched as a string, compared case-sensitively.
    final String[] strings = new String[ids.size()];
    // Copies the ids one to one into the String array that the IN condition takes.
    for (int i=0; i < ids.size(); i++) {
      strings[i] = ids.get(i).toString();
    }
    linked.in(statusPreparationUniqueIdFilter, strings, QueryBuilder.StringOrder.CASE_SENSITIVE);
    // find returns all matching printouts, or an empty list when none match.
    return builder.build().find();
  }
}
