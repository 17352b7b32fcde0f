/*
 * Walks an entity graph by reflection and reports each reachable remoteId, keyed by class, to a
 * collector. It uses this walk to find which related ids dropped out between an old and a new
 * version of an entity. getDeleteMap gathers ids from both versions into class-keyed sets through
 * addRelation, then subtracts the new ids from the old ones. collectRelations recurses into ToMany
 * children and ToOne targets, and a shared set of visited ToOne objects keeps it from following
 * the same ToOne twice.
 */
package callables

import app.entity.EditableEntity
import app.entity.ExcludedField
import app.entity.SyncableEntity
import io.objectbox.relation.ToMany
import io.objectbox.relation.ToOne

object RelationScanner {

    fun addRelation(map: MutableMap<Class<*>, MutableSet<Long>>, c: Class<*>, l: Long) {
        addToRelations(map, c, l)
    }

    // Related ids reachable from oldEntity that are no longer reachable from newEntity.
    fun getDeleteMap(newEntity: EditableEntity?, oldEntity: EditableEntity?): Map<Class<*>, MutableSet<Long>> {
        // Starts empty, so a null oldEntity yields an empty map whatever newEntity holds.
        var result: Map<Class<*>, MutableSet<Long>> = emptyMap()
        val map: Map<Class<*>, MutableSet<Long>>
        // A null newEntity subtracts nothing, so every id collected from oldEntity stays in the
        // result.
        if (newEntity == null) {
            map = result
        } else {
            map = LinkedHashMap()
            collectRelations(newEntity, { c, l -> addRelation(map as MutableMap<Class<*>, MutableSet<Long>>, c, l) }, HashSet())
        }
        if (oldEntity != null) {
            result = LinkedHashMap()
            collectRelations(oldEntity, { c, l -> addRelation(result as MutableMap<Class<*>, MutableSet<Long>>, c, l) }, HashSet())
        }
        // Example: old reaches Item ids {1,2,3} and new reaches Item {2}, so the Item entry
        // becomes {1,3}. Classes found only in new are ignored, and emptied sets stay as keys.
        for ((key, value) in map) {
            val set = result[key]
            if (set != null) {
                set.removeAll(value)
            }
        }
        return result
    }

    fun collectRelations(entity: EditableEntity?, collector: (Class<*>, Long) -> Unit, set: HashSet<Any>) {
        try {
            if (entity != null) {
                // The entity's own id is reported before its fields are scanned, and only when
                // remoteId is set.
                val id = entity.remoteId
                if (id != null) {
                    collector(entity.javaClass, id)
                }
                // declaredFields covers only fields declared on the runtime class itself, so
                // inherited relation fields are not visited.
                for (field in entity.javaClass.declaredFields) {
                    val type = field.type
                    if (type == ToMany::class.java) {
                        field.isAccessible = true
                        val many = field.get(entity) as ToMany<EditableEntity>
                        // Excluded relations contribute only their own ids, without recursing.
                        if (field.isAnnotationPresent(ExcludedField::class.java)) {
                            for (child in many) {
                                val childId = child.remoteId
                                if (childId != null) {
                                    collector(child.javaClass, childId)
                                }
                            }
                            continue
                        }
                        // These children are recursed with no visited check, so a child reached
                        // twice is reported twice; addRelation's sets absorb the duplicate ids.
                        for (child in many) {
                            collectRelations(child, collector, set)
                        }
                        continue
                    }
                    if (type == ToOne::class.java) {
                        field.isAccessible = true
                        val one = field.get(entity) as ToOne<*>
                        val target = one.target
                        // SyncableEntity targets are not followed. The ToOne object itself is the
                        // visited key, so each relation instance is followed at most once per
                        // scan.
                        if (target != null && target !is SyncableEntity && !set.contains(one)) {
                            set.add(one)
                            collectRelations(target as EditableEntity, collector, set)
                        }
                    }
                }
            }
        } catch (undeclared: Throwable) {
            // rethrow throws its argument directly, so the original Throwable, including checked
            // reflection exceptions, propagates unwrapped.
            throw rethrow(undeclared)
        }
    }

    /**
     * Creates the set for a class on first use, so each class key maps to a set of distinct ids.
     */
    private fun addToRelations(map: MutableMap<Class<*>, MutableSet<Long>>, c: Class<*>, l: Long) {
        var set = map[c]
        if (set == null) {
            set = HashSet()
            map[c] = set
        }
        set.add(l)
    }

    private fun rethrow(thrown: Throwable): RuntimeException {
        throw thrown
    }
}
