/*
 * Holds one mutable kitchen display entry: callers fill its public fields directly, and
 * joinModifiers is the only method that derives a field. It takes part in DiffItem comparison
 * through four hooks. isSameItem and isSameContent accept any other instance of this exact class,
 * isEqualTo delegates to equals over a fixed subset of fields, and hasSameValue compares uuid
 * alone. hashCode uses only fields that equals also compares, so equal instances hash alike.
 */
package com.eldevex.kds.domain.viewModel;

import app.kds.order.BillType;
import app.kds.order.OrderStatus;

import java.util.Date;
import java.util.List;
import java.util.Objects;

public final class KdsItemViewModel extends DiffItem {

    public String name;

    public String waiter;

    public String status;

    public String note;

    public Date createdAt;

    public Date readyAt;

    public Date finishedAt;

    public String station;

    public String table;

    public String kitchen;

    public String priority;

    public String course;

    public String comment;

    public Date startedAt;

    /**
     * Compared in equals but not hashed, so two items differing only in type are unequal yet share
     * a hash.
     */
    public BillType type;

    /**
     * Compared and hashed, so a changed version makes two otherwise identical items unequal.
     */
    public Long version;

    /**
     * parentId is compared in equals, while lineId is not, so a change to lineId alone leaves two
     * items equal.
     */
    public Long parentId, lineId;

    public String modifiers, uuid;

    /**
     * Not compared in equals, like courseId below.
     */
    public Long menuId;

    public Long courseId;

    public OrderStatus printer;

    /**
     * What the bill card header (BillInfoViewHolder) shows.
     */
    public String id, waiterName, clientName, tableName, address, orderNumber, kitchenOrderNumber, timeInfo, direction;

    /**
     * dueMillis is compared in equals, while createdAtMillis is not.
     */
    public Long createdAtMillis, dueMillis;

    /**
     * Primitive, so it reads 0 until set; it is not compared in equals.
     */
    public long fireTimeMillis;

    public Date finishDate, estimatedPreparationDate, orderTime;

    /**
     * Checks only the class, so any two non-null instances count as the same item regardless of
     * their fields.
     */
    @Override
    public boolean isSameItem(DiffItem item) {
        return item != null && KdsItemViewModel.class == item.getClass();
    }

    /**
     * Like isSameItem, this is true for any two instances, so content differences are left to
     * isEqualTo.
     */
    @Override
    public boolean isSameContent(DiffItem item) {
        return item != null && KdsItemViewModel.class == item.getClass();
    }

    @Override
    public boolean isEqualTo(DiffItem other) {
        return this.equals(other);
    }

    // Items are identified by their uuid only.
    @Override
    public boolean hasSameValue(DiffItem item) {
        if (this == item) {
            return true;
        }
        if (item == null || KdsItemViewModel.class != item.getClass()) {
            return false;
        }

        var other = (KdsItemViewModel) item;

        // Two null uuids count as a match, while a null uuid never matches a non-null one.
        return this.uuid != null ? this.uuid.equals(other.uuid) : other.uuid == null;
    }

    /**
     * Joins in list order: ["no onion", "extra sauce"] gives "no onion, extra sauce", and an empty
     * list gives "". A null list throws NullPointerException at size().
     */
    public void joinModifiers(final List<String> modifiers) {
        final var sb = new StringBuilder();

        for (int i = 0; i < modifiers.size(); i++) {
            sb.append(modifiers.get(i));

            // The separator is written only between elements, so the result never ends with ", ".
            if (i < modifiers.size() - 1) {
                sb.append(", ");
            }
        }

        this.modifiers = sb.toString();
    }

    /**
     * The exact class check means a subclass instance is never equal. lineId, menuId, courseId,
     * startedAt, id, waiterName, tableName, orderNumber, timeInfo, direction, createdAtMillis and
     * fireTimeMillis are not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || KdsItemViewModel.class != o.getClass()) {
            return false;
        }

        var other = (KdsItemViewModel) o;

        return Objects.equals(name, other.name)
                && Objects.equals(createdAt, other.createdAt)
                && Objects.equals(readyAt, other.readyAt)
                && Objects.equals(finishedAt, other.finishedAt)
                && Objects.equals(waiter, other.waiter)
                && Objects.equals(status, other.status)
                && Objects.equals(note, other.note)
                && Objects.equals(station, other.station)
                && Objects.equals(course, other.course)
                && Objects.equals(table, other.table)
                && Objects.equals(kitchen, other.kitchen)
                && Objects.equals(priority, other.priority)
                && Objects.equals(type, other.type)
                && Objects.equals(comment, other.comment)
                && Objects.equals(modifiers, other.modifiers)
                && Objects.equals(printer, other.printer)
                && Objects.equals(version, other.version)
                && Objects.equals(parentId, other.parentId)
                && Objects.equals(uuid, other.uuid)
                && Objects.equals(clientName, other.clientName)
                && Objects.equals(address, other.address)
                && Objects.equals(kitchenOrderNumber, other.kitchenOrderNumber)
                && Objects.equals(dueMillis, other.dueMillis)
                && Objects.equals(finishDate, other.finishDate)
                && Objects.equals(estimatedPreparationDate, other.estimatedPreparationDate)
                && Objects.equals(orderTime, other.orderTime);
    }

    /**
     * Folds each field's hash with the multiplier 31. Every hashed field is also compared in
     * equals, which keeps equal objects at equal hashes.
     */
    @Override
    public int hashCode() {
        int result = Objects.hashCode(name);
        result = 31 * result + Objects.hashCode(waiter);
        result = 31 * result + Objects.hashCode(status);
        result = 31 * result + Objects.hashCode(note);
        result = 31 * result + Objects.hashCode(createdAt);
        result = 31 * result + Objects.hashCode(readyAt);
        result = 31 * result + Objects.hashCode(finishedAt);
        result = 31 * result + Objects.hashCode(station);
        result = 31 * result + Objects.hashCode(table);
        result = 31 * result + Objects.hashCode(kitchen);
        result = 31 * result + Objects.hashCode(priority);
        result = 31 * result + Objects.hashCode(course);
        result = 31 * result + Objects.hashCode(comment);
        result = 31 * result + Objects.hashCode(modifiers);
        result = 31 * result + Objects.hashCode(uuid);
        result = 31 * result + Objects.hashCode(version);
        result = 31 * result + Objects.hashCode(parentId);
        return result;
    }
}
