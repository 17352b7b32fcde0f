/*
 * Gives callers one lazily opened ObjectBox store, with blocking read and write transactions and
 * an entity save routine that matches records by their uid. The store getter opens the database on
 * first use and recovers from schema or corruption errors by rolling back or recreating it. Write
 * transactions run one at a time on a dedicated thread; nested writes from that thread run inline.
 * insertOrUpdate looks up the stored copy by uid, links relations to stored ids, saves related
 * entities first, then puts the entity. It then deletes the ids that RelationScanner reports for
 * each class.
 */
package callables

import android.content.Context

import app.entity.ColumnIndex
import app.entity.Completable
import app.entity.EditableEntity
import app.entity.ExcludedField
import app.entity.SyncableEntity

import app.kds.sync2.ErrorListener

import com.eldevex.kds.domain.exception.DatabaseException
import com.eldevex.kds.domain.model.Bill
import com.eldevex.kds.domain.model.BillLine
import com.eldevex.kds.domain.model.ObjectBoxModelBuilder

import io.objectbox.Box
import io.objectbox.BoxStore
import io.objectbox.Property
import io.objectbox.config.ValidateOnOpenModeKv
import io.objectbox.config.ValidateOnOpenModePages
import io.objectbox.exception.DbSchemaException
import io.objectbox.exception.FileCorruptException
import io.objectbox.exception.UniqueViolationException
import io.objectbox.query.QueryBuilder
import io.objectbox.relation.ToMany
import io.objectbox.relation.ToOne

import java.io.File
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.Callable

/**
 * Each instance holds at most one BoxStore, opened on first access to store; errorService is told
 * about corruption before recovery is tried.
 */
class UnitOfWork(
    private val errorService: ErrorListener,
    private val databaseName: String,
    private val context: Context
) {

    /**
     * Guards both the lazy creation of boxStore and the claim of writeThread, so two callers can
     * never open two stores or start two write threads.
     */
    private val lock = Any()
    private var boxStore: BoxStore? = null
    /**
     * Non-null exactly while a write transaction is running; volatile so threads polling it see
     * the reset to null made on the transaction thread.
     */
    @Volatile
    private var writeThread: TransactionThread? = null

    /**
     * Catches any Exception from task and keeps it in failure instead of letting it end the thread
     * silently, so the caller that joins can rethrow it on its own thread.
     */
    class TransactionThread(val task: Runnable) : Thread() {
        var failure: Exception? = null
        override fun run() {
            try {
                task.run()
            } catch (ex: Exception) {
                this.failure = ex
            }
        }
    }

    /**
     * Every box access and checkNotClosed goes through this getter, so the first such call opens
     * the database, possibly deleting or rolling it back.
     */
    val store: BoxStore
        get() = synchronized(lock){
            if (boxStore == null) {
                val builder =  ObjectBoxModelBuilder.builder()
                builder.androidContext(context.applicationContext)
                builder.name(databaseName)
                // Validation on open checks pages including leaves, capped at 20 pages, plus
                // regular key/value checks, so corruption surfaces here as FileCorruptException.
                builder.validateOnOpen(ValidateOnOpenModePages.WithLeaves)
                builder.validateOnOpenPageLimit(20L)
                builder.validateOnOpenKv(ValidateOnOpenModeKv.Regular)

                try {
                    boxStore = builder.build()
                } catch (ex: Exception) {
                    when(ex) {
                        is DbSchemaException -> {
                            // A schema mismatch deletes the whole objectbox directory under
                            // filesDir, so all stored data is lost and the store is rebuilt empty.
                            deleteRecursively(File(context.filesDir, "/objectbox"))

                            // This fresh builder sets only context and name, not the validate-on-open
                            // options set above.
                            val builder = ObjectBoxModelBuilder.builder().androidContext(context).name(databaseName)
                            boxStore = builder.build()
                        }
                        is FileCorruptException -> {
                            errorService.onError(ex)
                            // Retries with the same builder set to use the previous commit; if that build is also
                            // corrupt, the store is deleted and recreated empty.
                            builder.usePreviousCommit()
                            try {
                                boxStore = builder.build()
                            } catch (corruptEx: FileCorruptException){
                                errorService.onError(corruptEx)
                                deleteRecursively(File(context.filesDir, "/objectbox"))
                                val builder = ObjectBoxModelBuilder.builder().androidContext(context).name(databaseName)
                                boxStore = builder.build()
                            }
                        }
                        else -> throw ex
                    }
                }
            }
            // Safe to force here because every branch above either assigned boxStore or threw.
            return@synchronized boxStore!!
        }

    /**
     * Runs the callable in a read transaction and turns every RuntimeException into a
     * DatabaseException, peeling wrappers to at most two levels: if a wrapper's cause is an
     * IllegalStateException with no cause of its own, that IllegalStateException is wrapped; if
     * the cause has its own cause, that inner cause is wrapped instead.
     */
    fun <T> executeReadTransaction(callable: Callable<T>): T{
        try {
            return store.callInReadTx { callable.call() }
        } catch (ex: RuntimeException){
            val cause = ex.cause
            if (cause == null) {
                throw DatabaseException(ex)
            } else {
                when (cause){
                    is RuntimeException -> {
                        cause.cause?.also{ throw DatabaseException(it) } ?: throw DatabaseException(cause)
                    } else -> {
                        throw DatabaseException(cause)
                    }
                }
            }
        }
    }

    /**
     * Blocks until the write is done. Three cases: no write running, so start a transaction
     * thread; the caller is the transaction thread itself, so run inline; another write is
     * running, so wait and retry.
     */
    fun executeWriteTransaction(completable: Completable) {
        when {
            writeThread == null -> {
                // The finally clears writeThread even when the transaction throws, otherwise every
                // later writer would poll forever.
                val tt = TransactionThread {
                    try {
                        store.runInTx { completable.onDone() }
                    } finally {
                        writeThread = null
                    }
                }
                // Claims the guard atomically; a thread that loses the race waits like any other.
                if (!synchronized(lock) { (writeThread == null).also { free -> if (free) writeThread = tt } }) {
                    executeWriteTransaction(completable)
                    return
                }
                // The caller joins the thread, so the call is synchronous; a failure captured on
                // the transaction thread is rethrown here to the caller.
                tt.start()
                tt.join()
                tt.failure?.also { throw it }
            }
            // A completable that itself starts a write lands here; running it inline puts it in
            // the outer transaction, since joining or waiting on its own thread would never
            // finish.
            writeThread === Thread.currentThread() -> completable.onDone()
            else -> {
                // Polls every 10 ms, then goes through all the cases again, because another waiter
                // may claim the guard first.
                while (this.writeThread != null) Thread.sleep(10L)
                executeWriteTransaction(completable)
            }
        }
    }

    /**
     * Deletes the given ids from the box of each class in the map, but only when entity is a
     * SyncableEntity; for other entities the map is ignored.
     */
    fun <T : EditableEntity> removeEntities(
        entity: T,
        map: Map<Class<out EditableEntity>, Set<Long>>
    ) {
        if(entity is SyncableEntity) {
            for((key, value) in map) {
                val box = this.getBox(key)
                box.removeByIds(value)
            }
        }
    }

    /**
     * Collects into list, depth-first, every entity reachable through this class's own declared
     * ToMany and ToOne fields. The contains check stops cycles and shared targets from being added
     * or walked twice. Excluded ToMany fields add only members without a remoteId and are not
     * walked further; excluded ToOne fields are skipped.
     */
    fun getAllRelationObjectToPut(entity: EditableEntity, list: MutableList<EditableEntity>) {
        //it is possible that two entities relate to the same entity

        val it = entity.javaClass.declaredFields.iterator()
        while(it.hasNext()){
            val field = it.next()
            val type = field.type
            if (type === ToMany::class.java) {
                field.isAccessible = true
                val toMany: ToMany<EditableEntity> = field.get(entity) as ToMany<EditableEntity>
                if(field.isAnnotationPresent(ExcludedField::class.java)) {
                    toMany.forEach {
                        if (!list.contains(it) && it.remoteId == null) {
                            list += it
                        }
                    }
                } else {
                    toMany.forEach {
                        if (!list.contains(it)) {
                            list += it
                            getAllRelationObjectToPut(it, list)
                        }
                    }
                }
            } else if (type === ToOne::class.java) {
                if(!field.isAnnotationPresent(ExcludedField::class.java)) {
                    field.isAccessible = true
                    val toOne: ToOne<EditableEntity> = field.get(entity) as ToOne<EditableEntity>
                    toOne.target?.takeIf { it !in list }?.also {
                        list += it
                        getAllRelationObjectToPut(it, list)
                    }
                }
            }
        }
    }

    /**
     * Finds the stored entity whose uniqueId property equals the entity's label, compared
     * case-sensitively, returning the first match; a null entity or null label gives null without
     * a query.
     */
    fun<T : EditableEntity> getDatabaseObjectByUid(entity: T?): T?{
        checkNotClosed()
        if (entity == null) return null
        val uid = entity.label ?: return null // Entity does not have a uid field

        val box = getBox(entity.javaClass)
        // The property is looked up by name at runtime, so an entity class without a uniqueId
        // property fails with DatabaseException rather than returning null.
        val property: Property<T> = box.entityInfo.allProperties.find { it.name == "uniqueId" }
            ?: throw DatabaseException("Entity ${entity.javaClass.name} does not have String:uniqueId field!")

        val builder: QueryBuilder<T> = box.query()
        builder.equal(property, uid, QueryBuilder.StringOrder.CASE_SENSITIVE)

        val query = builder.build()
        val result: T? = query.findFirst()
        return result
    }

    /**
     * Prepares an entity graph for put: a new entity whose uid is already stored takes over the
     * stored remoteId, so put updates instead of inserting. ToOne and ToMany targets are then
     * linked to stored ids field by field.
     */
    fun <T : EditableEntity> resolveRelations(entity: T) {
        if(entity.remoteId == null)  getDatabaseObjectByUid(entity)?.also { entity.remoteId = it.remoteId }

        val it = entity.javaClass.declaredFields.iterator()
        while(it.hasNext()){
            val field = it.next()
            val type = field.type
            if (type === ToMany::class.java) {
                field.isAccessible = true
                val toMany: ToMany<EditableEntity> = field.get(entity) as ToMany<EditableEntity>
                // Excluded ToMany members are never inserted here; they only take the stored id
                // when their uid is found.
                if(field.isAnnotationPresent(ExcludedField::class.java)) {
                    toMany.forEach {
                        if(it.remoteId == null) {
                            getDatabaseObjectByUid(it)?.also { rel -> it.remoteId = rel.remoteId }
                        }
                    }
                } else {
                    toMany.forEach { resolveRelations(it) }
                }
            } else if (type === ToOne::class.java) {
                // An excluded ToOne target without an id is linked to its stored copy by uid, or
                // put on its own to obtain an id; its own relations are not walked.
                if(field.isAnnotationPresent(ExcludedField::class.java)) {
                    field.isAccessible = true
                    val toOne: ToOne<EditableEntity> = field.get(entity) as ToOne<EditableEntity>
                    toOne.target?.takeIf { it.remoteId == null }?.also{
                        val dbEntity = getDatabaseObjectByUid(it)
                        if(dbEntity != null) {
                            toOne.targetId = dbEntity.remoteId!!
                            return@also
                        }
                        try {
                            // The targetId assignment after this put relies on put having filled
                            // remoteId.
                            getBox(it.javaClass).put(it)
                        } catch (ex: UniqueViolationException){
                            // For a Bill, the violation message is parsed into two numbers, e.g.
                            // text containing "ID 12 " then later "ID 34" gives 12 and 34. The
                            // second is read as a BillLine id, and a readable message naming both
                            // uids and bill numbers is thrown.
                            if(it is Bill) {
                                // The message carries two "ID " markers; the second one identifies the stored bill line
                                var conflictedId = ex.message?.run {
                                    indexOf("ID ").takeIf{ it > -1 }?.let{ indexOfId ->
                                        indexOf(" ", indexOfId + 3).takeIf{ it > -1 }?.let{
                                            substring(indexOfId + 3, it).toLong()
                                        }
                                    }
                                }
                                var conflictedBillNumber = ex.message?.run {
                                    indexOf("ID ").takeIf{ it > -1 }?.let{ firstIndexOfId ->
                                        indexOf("ID ", firstIndexOfId + 3).takeIf{ it > 0 }?.let{ indexOfId ->
                                            indexOf(" ", indexOfId + 3).takeIf{ it > 0 }?.let{
                                                substring(indexOfId + 3, it).toLong()
                                            } ?: substring(indexOfId + 3).toLong()
                                        }
                                    }
                                }
                                if(conflictedId != null && conflictedBillNumber != null) {
                                    val billId1 = it.billLines.find { rem -> rem.remoteId == null }
                                    val conflictingBillLine = getBox(BillLine::class.java).get(conflictedBillNumber)

                                    val conflictingBill = if (conflictingBillLine != null && conflictingBillLine.billToOne != null
                                        && (conflictingBillLine.billToOne?.targetId ?: 0L) > 0L) {
                                        // The owning bill is fetched only when the conflicting
                                        // line has a positive bill target id; otherwise the
                                        // message shows null for bill2.
                                        getBox(Bill::class.java)[conflictingBillLine.billToOne?.targetId ?: 0L]
                                    } else {
                                        null
                                    }
                                    throw DatabaseException("Unique constraint for BillLine.uniqueId violated by putting items with same uid1:" + billId1?.uniqueId + " uid2:" + 
                                            conflictingBillLine?.uniqueId + " (bill1:" + it.billNumber + " bill2:" + conflictingBill?.billNumber + " ) ")
                                }
                            }

                            // Non-Bill entities, and messages without two parsable ids, get the
                            // original exception.
                            throw ex
                        }
                        toOne.targetId = it.remoteId!!
                    }
                } else if(field.isAnnotationPresent(ColumnIndex::class.java)){
                    field.isAccessible = true
                    val toOne: ToOne<EditableEntity> = field.get(entity) as ToOne<EditableEntity>
                    toOne.target?.also{
                        val dbEntity = getDatabaseObjectByUid(it)
                        if(dbEntity != null) {
                            // The target object itself gets the stored id too, so it will be
                            // updated rather than duplicated when it is put later.
                            toOne.target.remoteId = dbEntity.remoteId
                            toOne.targetId = dbEntity.remoteId!!
                        } else {
                            getBox(it.javaClass).put(it)
                            // setTarget keeps the target resolved under its new id; a bare id would make the
                            // detached entity look its target up in a box it has none of.
                            toOne.target = it
                        }
                        resolveRelations(it)
                    }
                }
            }
        }
    }

    /**
     * Saves one entity graph and returns its id, or 0 for null. The stored copy is read before
     * anything is put, so the delete map compares the new graph with the previous state. Each
     * related entity goes through this same routine before the entity itself is put. Any failure
     * is printed and wrapped in DatabaseException.
     */
    internal fun insertOrUpdate(entity: EditableEntity?): Long {
        checkNotClosed()
        if (entity == null) {
            return 0
        }

        try {
            var dbEntity = getDatabaseObjectByUid(entity)
            resolveRelations(entity)
            val relatedEntities = ArrayList<EditableEntity>()
            getAllRelationObjectToPut(entity, relatedEntities)
            for (related in relatedEntities) {
                insertOrUpdate(related)
            }

            val deleteMap = RelationScanner.getDeleteMap(entity, dbEntity) as Map<Class<out EditableEntity>, Set<Long>>
            dbEntity?.apply { entity.remoteId = dbEntity.remoteId }
            getBox(entity.javaClass).put(entity)
            removeEntities(entity, deleteMap)

            // Relies on put having assigned remoteId to a new entity.
            return entity.remoteId!!
        } catch (ex: Exception){
            ex.printStackTrace()
            throw DatabaseException(ex)
        }
    }

    /**
     * Saves a batch: each entity is resolved and put together with its related entities, grouped
     * by class. The whole batch is then put again into the box of the last entity's class, so the
     * batch is expected to share one class.
     */
    internal fun <T: EditableEntity> insertOrUpdate(entities: Collection<T>?){
        checkNotClosed()
        if(entities.isNullOrEmpty()) return

        val entities = entities.toMutableList()

        // Reject batches that contain the same uid more than once
        val groups = entities.groupBy {
            it.label
        }
        val filtered = groups.filterValues { it.size > 1 }
        if(filtered.isNotEmpty()){
            throw DatabaseException("Found the same item to insert in batch! (" + filtered.keys.asIterable().reduce{ acc, next -> "$acc, $next" } + ")")
        }

        try {
            val deleteMap = HashMap<Class<out EditableEntity>, Set<Long>>()

            entities.forEach {
                var dbEntity = getDatabaseObjectByUid(it)

                resolveRelations(it)
                (RelationScanner.getDeleteMap(it, dbEntity) as Map<Class<out EditableEntity>, Set<Long>>).forEach { (key, ids) ->
                    deleteMap[key] = deleteMap[key].orEmpty() + ids
                }

                // The entity itself seeds the list, so it is put along with its relations and is
                // not added again by the walk.
                val list = arrayListOf<EditableEntity>(it)
                getAllRelationObjectToPut(it, list)
                val groups = list.groupBy {
                    it.javaClass
                }

                groups.forEach {
                    getBox(it.key).put(it.value)
                }
            }

            val last = entities.last()
            getBox(last.javaClass).put(entities)
            // Only the last entity decides whether any deletion happens, via its SyncableEntity
            // check.
            removeEntities(last, deleteMap)
        } catch (ex: DatabaseException) {
            throw ex
        } catch(ex: Exception) {
            ex.printStackTrace()
            throw DatabaseException(ex)
        }
    }

    fun <T> getBox(tClass: Class<T>): Box<T> {
        checkNotClosed()
        return store.boxFor(tClass)
    }

    /**
     * Reading store here also opens the database if it was not opened yet.
     */
    fun checkNotClosed() {
        if (store.isClosed) {
            throw DatabaseException("BoxStore is already closed!")
        }
    }

    companion object {

        /**
         * Deletes children depth-first and returns false at the first child that cannot be
         * deleted, leaving the rest in place; a plain file is deleted directly.
         */
        fun deleteRecursively(file: File): Boolean {
            if (file.isDirectory) {
                val children = file.list()
                for (i in children.indices) {
                    val success = deleteRecursively(File(file, children[i]))
                    if (!success) {
                        return false
                    }
                }
            }
            return file.delete()
        }
    }
}
