/*
 * Repository for Item entities; getAll returns whatever the inherited list() yields, without
 * filtering or sorting.
 */
package app.db;

import com.eldevex.kds.domain.model.Item;

import callables.Repository;
import callables.UnitOfWork;

import java.util.List;

public final class ItemDao extends Repository<Item> {
    public ItemDao(Class clazz, UnitOfWork unitOfWork) {
        super(clazz, unitOfWork);
    }

    public List<Item> getAll() {
        return list();
    }
}
