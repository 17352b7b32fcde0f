/*
 * Static helpers that merge an incoming collection into an ObjectBox ToMany relation. The
 * five-argument updateToMany does the work: it keeps existing entities whose string key reappears,
 * appends incoming ones with new keys, copies incoming data onto entities when a criterion accepts
 * the pair, and rewrites the relation. The other overloads fix the key to getLabel and pick the
 * criterion, either alwaysMatch or isNewerEdit.
 */
package app.entity;

import app.functional.FluentCollections;
import app.functional.Mapper;

import com.eldevex.kds.domain.model.BillLine;

import io.objectbox.relation.ToMany;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Objects;
import java.util.function.BiPredicate;
import java.util.function.Function;

public final class RelationUpdater {

    /**
     * Callback type that yields a string key for an entity.
     */
    public interface Merger<V> {
        String keyOf(V entity);
    }

    /**
     * Returns true when the first entity's date is null, or when the second has a date and the
     * first is non-positive or strictly earlier. updateToManyByLastEditDate passes the held entity
     * first and the incoming one second, so a copy runs when the incoming edit is later: held 1000
     * and incoming 2000 give true, while equal dates give false.
     */
    public static boolean isNewerEdit(
        Function getLastEditDateCallback,
        EditableEntity newEntity,
        EditableEntity existingEntry
    ) {
        final Date editedDate = (Date) getLastEditDateCallback.apply(newEntity);
        final Date compareDate = (Date) getLastEditDateCallback.apply(existingEntry);
        return editedDate == null || (compareDate != null && (
            editedDate.getTime() <= 0
                || editedDate.getTime() < compareDate.getTime()
        ));
    }

    /**
     * Criterion that accepts every pair, so each keyed match is copied.
     */
    public static boolean alwaysMatch(EditableEntity first, EditableEntity second) {
        return true;
    }

    /**
     * Maps both entities with the same mapper and compares them with Objects.equals, so argument
     * order does not matter and two null keys count as equal.
     */
    public static boolean sameKey(
        Mapper m,
        EditableEntity newEntity,
        EditableEntity inMemEntity
    ) {
        final Object newKey = m.map(inMemEntity);
        final Object inMemKey = m.map(newEntity);
        return java.util.Objects.equals(newKey, inMemKey);
    }

    /**
     * The identity check matters: if both arguments are the same object, clear would empty the
     * source before addAll could read it.
     */
    public static <V extends EditableEntity> void forceUpdate(
        ToMany<V> existingCollection,
        Collection<V> newCollection
    ) {
        if (existingCollection == newCollection) return;

        existingCollection.clear();
        existingCollection.addAll(newCollection);
    }

    /**
     * Same identity guard and replacement as the two-argument form.
     */
    public static <V extends EditableEntity> void forceUpdate(
        Object obj,
        ToMany<V> existingCollection,
        Collection<V> newCollection
    ) {
        if (existingCollection == newCollection) return;

        existingCollection.clear();
        existingCollection.addAll(newCollection);
    }

    /**
     * Keys entities by getLabel and copies every keyed match through alwaysMatch.
     */
    public static <V extends EditableEntity> boolean updateToMany(
        ToMany<V> existingCollection,
        Collection<V> newCollection,
        Merger<V> matcher
    ) {
        return updateToMany(
            existingCollection,
            newCollection,
            matcher,
            EditableEntity::getLabel,
            RelationUpdater::alwaysMatch
        );

    }

    /**
     * Keys entities by getLabel but copies incoming data only when isNewerEdit finds the incoming
     * entity edited later.
     */
    public static <V extends EditableEntity> boolean updateToManyByLastEditDate(
        ToMany<V> existingCollection,
        Collection<V> newCollection,
        Merger<V> matcher,
        Function<V, Date> getLastEditDateCallback
    ) {
        return updateToMany(
            existingCollection,
            newCollection,
            matcher,
            EditableEntity::getLabel,
            (entity, other) -> isNewerEdit(
                getLastEditDateCallback,
                entity,
                other
            )
        );
    }

    /**
     * Worked example: existing [A k1, B k2] and new [A' k1, C k3] give matched [A] and union [A,
     * C]. A copies from A', C pairs with itself, and the relation becomes [A, C], so B is dropped.
     * The result says whether any copy ran, not whether membership changed.
     */
    public static <V extends EditableEntity> boolean updateToMany(
        ToMany<V> existingCollection,
        Collection<V> newCollection,
        Merger<V> matcher,
        Mapper<V, String> predicate,
        BiPredicate<V, V> acceptedElementsCriteria
    ) {
        // keep the existing entities whose key also appears in the new collection
        FluentCollections.Fluent<V> existing = FluentCollections.on(existingCollection);
        ArrayList<V> matchedEntities = new ArrayList<>();
        if (existing.items != null && newCollection != null) {
            // Existing entities with a null key never match here. If two new entities share a key,
            // the same existing entity is added twice.
            for (V newEntity : newCollection) {
                for (V entity : existing.items) {
                    String key = predicate.map(entity);
                    if (key != null && key.equals(predicate.map(newEntity))) {
                        matchedEntities.add(entity);
                        break;
                    }
                }
            }
        }

        // then append the new entities whose key is not present yet
        FluentCollections.Fluent<V> merged = new FluentCollections.Fluent<>(matchedEntities);
        ArrayList<V> union = new ArrayList<>();
        // When the new collection is null, matchedEntities is still empty, so the relation ends up
        // cleared.
        if (newCollection != null) {
            Collection<V> matched = merged.items;
            if (matched != null) {
                union.addAll(matched);
            }
            // If nothing matched, the whole new collection is taken, duplicates included.
            // Otherwise a new entity is added only when no entity in union has an equal key;
            // Objects.equals makes null keys collide too.
            if (matched != null && matched.size() != 0) {
                for (V newEntity : newCollection) {
                    if (FluentCollections.first(union,
                        item -> Objects.equals(predicate.map(item), predicate.map(newEntity))) == null) {
                        union.add(newEntity);
                    }
                }
            } else {
                union.addAll(newCollection);
            }
            merged = new FluentCollections.Fluent<>(union);
        }
        ArrayList<V> updatedCollection = merged.toList();

        boolean changed = false;
        // Each entity pairs with the first new entity whose key is equal. Entities taken from the
        // new collection pair with themselves, so under alwaysMatch they copy from themselves and
        // still set changed.
        for (V entity : updatedCollection) {
            V other = FluentCollections.first(newCollection, item -> sameKey(predicate, entity, item));
            if (other != null && acceptedElementsCriteria.test(entity, other)) {
                ((BillLine) entity).copyFrom((BillLine) other);
                changed = true;
            }
        }
        // updatedCollection is a list separate from the relation, so clearing here loses nothing,
        // even when the new collection is the relation itself.
        existingCollection.clear();
        existingCollection.addAll(updatedCollection);
        return changed;
    }
}
