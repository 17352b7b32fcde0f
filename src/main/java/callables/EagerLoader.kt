package callables

import app.entity.EditableEntity
import com.eldevex.kds.data.persistence.storage.MappingDispatcher

object EagerLoader {

    fun loadEager(entity: EditableEntity?, resolver: Resolvable<*>? = null): EditableEntity? {
        // Null entity or resolver leaves it untouched; any non-null resolver must be a
        // MappingDispatcher or the cast fails.
        if (entity != null && resolver != null) {
            (resolver as MappingDispatcher).dispatch(entity)
        }
        return entity
    }

    /**
     * Dispatches in place and returns the same list; null entries are skipped.
     */
    fun loadEager(list: List<EditableEntity?>, resolver: Resolvable<*>? = null): List<EditableEntity?> {
        for (entity in list) {
            if (entity == null || resolver == null) continue
            (resolver as MappingDispatcher).dispatch(entity)
        }
        return list
    }
}
