/*
 * Repository for SettingItem that adds a lookup of a single setting by its key, using an ObjectBox
 * query on the inherited box.
 */
package app.db;

import com.eldevex.kds.domain.model.SettingItem;
import com.eldevex.kds.domain.model.SettingItemEntityInfo;

import callables.Repository;
import callables.UnitOfWork;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

public final class SettingItemDao extends Repository<SettingItem> {
    public final SettingItem findBySettingKey(String key) {
        QueryBuilder<SettingItem> builder = getBox().query();
        // The match is exact and case-sensitive, so "Theme" and "theme" are looked up as different
        // keys.
        builder.equal(SettingItemEntityInfo.key, key, QueryBuilder.StringOrder.CASE_SENSITIVE);
        Query<SettingItem> query = builder.build();
        // ObjectBox findFirst returns null when no row matches the key, so callers must handle a
        // missing setting.
        return (SettingItem) query.findFirst();
    }

    public SettingItemDao(Class clazz, UnitOfWork unitOfWork) {
        super(clazz, unitOfWork);
    }
}
