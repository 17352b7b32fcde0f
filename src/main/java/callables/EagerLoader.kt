/*
 * Passes one entity, or each entity of a list, to an optional resolver and returns the same input;
 * null entities and a null resolver are skipped.
 */
package callables

import app.entity.EditableEntity

object EagerLoader {

    fun loadEager(entity: EditableEntity?, resolver: Resolvable<*>? = null): EditableEntity? {
        // Null entity or resolver leaves it untouched.
        if (entity != null && resolver != null) {
            (resolver as Resolvable<Any?>).accept(entity)
        }
        return entity
    }

    fun loadEager(list: List<EditableEntity?>, resolver: Resolvable<*>? = null): List<EditableEntity?> {
        for (entity in list) {
            // With a null resolver every element is skipped, but the list is still returned.
            if (entity == null || resolver == null) continue
            (resolver as Resolvable<Any?>).accept(entity)
        }
        return list
    }
}
