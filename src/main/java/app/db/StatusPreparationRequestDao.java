/*
 * Repository for StatusPreparationRequest that reads the requests not yet sent in fixed-size
 * pages, ordered by statusPreparationUniqueId so that each row has a stable position across page
 * calls.
 */
package app.db;

import com.eldevex.kds.domain.model.StatusPreparationRequest;
import com.eldevex.kds.domain.model.StatusPreparationRequestEntityInfo;

import callables.Repository;
import callables.UnitOfWork;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.util.List;

public final class StatusPreparationRequestDao extends Repository<StatusPreparationRequest> {
    public final List findPage(int currentPage) {
        QueryBuilder<StatusPreparationRequest> queryBuilder = getBox().query();
        // Sorting before paging gives offsets a consistent meaning; without an order, the same
        // offset could return different rows.
        queryBuilder.order(StatusPreparationRequestEntityInfo.statusPreparationUniqueId);
        queryBuilder.equal(StatusPreparationRequestEntityInfo.isSend, false);
        // The isSend filter restricts paging to unsent rows. For example, page 3 gives offset 200
        // and limit 100, covering rows 201 to 300 of the sorted result.
        Query<StatusPreparationRequest> query = queryBuilder.build();
        // pages start at 1 and hold 100 rows each
        return (List) query.find((currentPage - 1) * 100, 100);
    }

    public StatusPreparationRequestDao(Class clazz, UnitOfWork unitOfWork) {
        super(clazz, unitOfWork);
    }
}
