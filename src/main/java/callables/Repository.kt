/*
 * Wraps an ObjectBox Box for one entity class behind a UnitOfWork and turns DbException into
 * DatabaseException. Reads run inside unitOfWork.executeReadTransaction and pass each loaded
 * entity to the storage resolver when a subclass supplies one. Writes go through
 * unitOfWork.insertOrUpdate, while removals use the box directly. The companion helpers repeat the
 * same resolver dispatch for query results.
 */
package callables

import app.entity.EditableEntity
import com.eldevex.kds.domain.exception.DatabaseException
import com.eldevex.kds.domain.model.SettingItem
import io.objectbox.Box
import io.objectbox.EntityInfo
import io.objectbox.Property
import io.objectbox.exception.DbException
import io.objectbox.query.QueryBuilder
import java.util.ArrayList

abstract class Repository<DataType : EditableEntity>(
    val entityClass: Class<DataType>,
    val unitOfWork: UnitOfWork,
) {
    /**
     * Fetched once at construction from unitOfWork, whereas getBox asks unitOfWork again on each
     * call.
     */
    @JvmField
    val box: Box<DataType> = unitOfWork.getBox(entityClass)

    companion object {

        // The query has no conditions, so every stored entity is returned, each passed to the
        // resolver if one exists.
        fun <DataType : EditableEntity> findAllOf(repository: Repository<DataType>): List<DataType> {
            val list = repository.box.query().build().find()
            val resolver = repository.storage
            for (entity in list) {
                if (entity == null || resolver == null) continue
                resolver.accept(entity)
            }
            return list
        }

        // The offset is pageSize * page, so pages count from zero: pageSize 20 and page 2 skip 40
        // entities and return up to 20.
        private fun <DataType : EditableEntity> findRange(repository: Repository<DataType>, pageSize: Long, page: Long): List<DataType> {
            val query = repository.box.query().build()
            val list = query.find(pageSize * page, pageSize)
            val resolver = repository.storage
            for (entity in list) {
                if (entity == null || resolver == null) continue
                resolver.accept(entity)
            }
            return list
        }

        private fun <DataType : EditableEntity> findFirst(repository: Repository<DataType>): DataType? {
            // Uses getBox, not the cached box field.
            val entity = repository.getBox().query().build().findFirst()
            val resolver = repository.storage
            if (entity != null && resolver != null) {
                resolver.accept(entity)
            }
            return entity
        }
    }

    @Throws(DatabaseException::class)
    fun delete(item: SettingItem) {
        // Items without a remoteId are ignored: nothing is removed and no exception is raised.
        if (item.remoteId == null) {
            return
        }
        try {
            val entityBox = box
            entityBox.remove(item as DataType)
            return
        } catch (e: DbException) {
            throw DatabaseException(e)
        }
    }

    @Throws(DatabaseException::class)
    fun removeByIds(ids: LongArray) {
        try {
            val entityBox = box
            val found: List<DataType>
            try {
                // Entities are loaded and resolved inside a read transaction, and removal happens
                // afterwards on the cached box.
                found = unitOfWork.executeReadTransaction {
                    val readBox = box
                    val list = ArrayList<DataType>(readBox.get(ids))
                    val resolver = storage
                    for (entity in list) {
                        if (entity == null || resolver == null) continue
                        resolver.accept(entity)
                    }
                    list
                }
            } catch (e: DbException) {
                throw DatabaseException(e)
            }
            entityBox.remove(found)
            return
        } catch (e: DbException) {
            throw DatabaseException(e)
        }
    }

    @Throws(DatabaseException::class)
    fun findByDatabaseId(id: Long): DataType? {
        try {
            return unitOfWork.executeReadTransaction {
                val entity = box.get(id)
                val resolver = storage
                if (entity != null && resolver != null) {
                    resolver.accept(entity)
                }
                entity
            }
        } catch (e: DbException) {
            throw DatabaseException(e)
        }
    }

    @Throws(DatabaseException::class)
    fun findByUid(uid: String): DataType? {
        try {
            return unitOfWork.executeReadTransaction {
                val work = unitOfWork
                val type = entityClass
                // The unit of work is checked before its box is fetched inside the transaction.
                work.checkNotClosed()
                val box = work.getBox(type)
                val info: EntityInfo<DataType> = box.entityInfo
                val properties = info.allProperties
                val length = properties.size
                var i = 0
                var property: Property<DataType>? = null
                // Linear search over the entity's properties for the one named uniqueId; property
                // is left null when none matches.
                while (true) {
                    if (i >= length) {
                        property = null
                        break
                    }
                    property = properties[i]
                    if (property.name == "uniqueId") {
                        break
                    }
                    i++
                }
                if (property == null) {
                    // A missing uniqueId property is reported as a DatabaseException naming the
                    // entity class.
                    throw DatabaseException("Entity " + type.name + " does not have String:uniqueId field!")
                }
                val builder = box.query()
                // An exact, case-sensitive match; findUnique fails if more than one entity carries
                // this uid.
                builder.equal(property, uid, QueryBuilder.StringOrder.CASE_SENSITIVE)
                val query = builder.build()
                val entity = query.findUnique()
                val resolver = storage
                if (entity != null && resolver != null) {
                    resolver.accept(entity)
                }
                entity
            }
        } catch (e: DbException) {
            throw DatabaseException(e)
        }
    }

    @Throws(DatabaseException::class)
    fun findByUids(list: ArrayList<String>): List<DataType> {
        // Each uid is looked up through findByUid. Uids with no match are left out, so the result
        // may be shorter than the input, and a repeated uid adds its entity again.
        return unitOfWork.executeReadTransaction {
            val found = ArrayList<DataType>(list.size)
            for (uid in list) {
                val entity = findByUid(uid)
                if (entity != null) {
                    found.add(entity)
                }
            }
            found
        }
    }

    @Throws(DatabaseException::class)
    open fun put(data: DataType) {
        try {
            // Whether this inserts or updates is left to unitOfWork; subclasses may override put.
            unitOfWork.insertOrUpdate(data)
            return
        } catch (e: DbException) {
            throw DatabaseException(e)
        }
    }

    @Throws(DatabaseException::class)
    open fun putAll(collection: Collection<@JvmSuppressWildcards DataType>) {
        try {
            unitOfWork.insertOrUpdate(collection)
            return
        } catch (e: DbException) {
            // Unlike put, this prints the stack trace before wrapping.
            e.printStackTrace()
            throw DatabaseException(e)
        }
    }

    @Throws(DatabaseException::class)
    fun list(): List<DataType> {
        try {
            // findAllOf runs inside executeReadTransaction, and its result is cast back to the
            // element type.
            val o = unitOfWork.executeReadTransaction { findAllOf(this) }
            return o as List<DataType>
        } catch (e: DbException) {
            throw DatabaseException(e)
        }
    }

    /**
     * Null by default, so every dispatch step is skipped; an override returns the resolver that
     * each loaded entity is passed to.
     */
    open val storage: Resolvable<DataType>?
        get() = null

    fun getBox(): Box<DataType> {
        return unitOfWork.getBox(entityClass)
    }
}
