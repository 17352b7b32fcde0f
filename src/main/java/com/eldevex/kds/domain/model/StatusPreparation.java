/*
 * A stored ObjectBox entity recording the preparation status of one bill line, linked to its bill
 * and line by unique ids. update copies imported values in and stamps the first import time once.
 * changeStatus applies a local status change and refuses it when the last edit is at or after the
 * current time. getStatusPreparation folds the statuses of several records, skipping storno ones,
 * into one overall order status. Every field is marked JsonTransient.
 */
package com.eldevex.kds.domain.model;

import com.eldevex.kds.domain.exception.EditingInOneSecondException;
import com.eldevex.kds.domain.exception.StatusPreparationFromFutureException;

import app.entity.EditableEntity;
import app.functional.DateUtils;
import app.functional.Stream;
import json.JsonTransient;
import app.kds.order.OrderStatus;

import io.objectbox.annotation.Entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;

@Entity
public class StatusPreparation implements EditableEntity {

    @JsonTransient
    private Long databaseId;

    @JsonTransient
    private String uniqueId;

    @JsonTransient
    private String billUniqueId;

    @JsonTransient
    private String billLineUniqueId;

    @JsonTransient
    private OrderStatus statusPreparation;

    @JsonTransient
    private String orderNumber;

    /**
     * Dates start at epoch 0 rather than null, so the cursor writes them even before update runs.
     */
    @JsonTransient
    private Date createdAt = new Date(0);

    @JsonTransient
    private Date lastEditDate = new Date(0);


    /**
     * May stay null; getStatusLastChangeDate then falls back to lastEditDate.
     */
    @JsonTransient
    private Date statusLastChangeDate;

    @JsonTransient
    private boolean storno;

    @JsonTransient
    private Date firstImportAt = new Date(0);

    public static boolean isNotStorno(StatusPreparation s) {
        return keepNotStorno(s);
    }

    public static StatusPreparation getPreviewStatusPreparation(
        OrderStatus status,
        BillLine billLine,
        int inMinutes
    ) {
        // Builds a record with no databaseId, uniqueId or storno flag; billLine.getBill() must be
        // non-null.
        StatusPreparation statusPreparation = new StatusPreparation();
        statusPreparation.statusPreparation = status;
        statusPreparation.orderNumber = "H35";
        statusPreparation.billUniqueId = billLine.getBill().getUniqueId();
        statusPreparation.billLineUniqueId = billLine.getUniqueId();
        statusPreparation.createdAt =  DateUtils.now();
        // For example, inMinutes 5 gives a last edit five minutes ago, while createdAt is now.
        statusPreparation.lastEditDate = DateUtils.nowMinusMinutes(inMinutes);

        return statusPreparation;
    }

    /**
     * Worked cases: [NEW, NEW] gives NEW, [NEW, READY] gives IN_PROGRESS, [READY, PACKED] gives
     * READY, [RECEIVED, RECEIVED] gives RECEIVED.
     */
    public static OrderStatus getStatusPreparation(Collection<StatusPreparation> preparation) {
        //przefiltruj usunięte pozycje

        ArrayList<StatusPreparation> filtered = Stream.on(preparation).filter(s -> keepNotStorno(s)).toList();

        //dla każdej pozycji z filtered policz status

        HashMap<OrderStatus, Integer> statusCounter = new HashMap<OrderStatus, Integer>() {
            {
                // Every enum value starts at 0, so get below returns a number for any non-null
                // status instead of null, which would fail when unboxed into int.
                for (OrderStatus s : OrderStatus.values()) {
                    put(s, 0);
                }
            }
        };

        for (StatusPreparation sp : filtered) {
            if (!sp.storno) {
                int number = statusCounter.get(sp.statusPreparation);
                statusCounter.put(sp.statusPreparation, number + 1);
            }
        }

        int newStatusCount = statusCounter.get(OrderStatus.NEW);
        int inProgressCount = statusCounter.get(OrderStatus.IN_PROGRESS);
        int readyCount = statusCounter.get(OrderStatus.READY);
        int packedCount = statusCounter.get(OrderStatus.PACKED);
        int recivedCount = statusCounter.get(OrderStatus.RECEIVED);
        int preparationListSize = filtered.size();

        //jeśli statusy nie zostały dodane zwróć NEW
        if (statusCounter.size() == 0 || newStatusCount == preparationListSize) {
            // Also reached for an empty or all-storno collection, since a NEW count of 0 equals a
            // size of 0.
            return OrderStatus.NEW;
        }

        // Any NEW mixed with other statuses, or any IN_PROGRESS at all, makes the whole order
        // IN_PROGRESS.
        if (newStatusCount > 0 || inProgressCount > 0) {
            return OrderStatus.IN_PROGRESS;
        }

        // Checked before PACKED, so [PACKED, READY] gives READY and [PACKED, RECEIVED] gives
        // PACKED.
        if (readyCount > 0) {
            return OrderStatus.READY;
        }

        if (packedCount > 0) {
            return OrderStatus.PACKED;
        }

        // RECEIVED is returned only when every counted record is received.
        if (recivedCount == preparationListSize) {
            return OrderStatus.RECEIVED;
        }

        // Reached only when some counted record holds a status other than the five counted above.
        return OrderStatus.NEW;
    }

    private static boolean keepNotStorno(StatusPreparation s) {
        return !s.storno;
    }


    @Override
    public final Date getLastEditDate() {
        return lastEditDate;
    }


    @Override
    public final void setRemoteId(Long id) {
        databaseId = id;
    }

    @Override
    public final Long getRemoteId() {
        return databaseId;
    }


    public final String getBillLineUniqueId() {
        return billLineUniqueId;
    }


    public final String getBillUniqueId() {
        return billUniqueId;
    }


    public final Date getCreatedAt() {
        return createdAt;
    }


    public final Date getFirstImportAt() {
        return firstImportAt;
    }

    @Override
    public final String getLabel() {
        return getUniqueId();
    }

    public final String getOrderNumber() {
        return orderNumber;
    }


    public final Date getStatusLastChangeDate() {
        if (statusLastChangeDate == null) {
            return lastEditDate;
        }

        return statusLastChangeDate;
    }


    public final OrderStatus getStatusPreparation2() {
        return statusPreparation;
    }

    public final String getUniqueId() {
        return uniqueId;
    }

    public final void update(
        String uniqueId, String billUniqueId, String billLineUniqueId, OrderStatus statusPreparation, String orderNumber, Date createdAt, Date statusLastChangeDate, boolean storno
    ) {
        this.uniqueId = uniqueId;
        this.billUniqueId = billUniqueId;
        this.billLineUniqueId = billLineUniqueId;

        // statusLastChangeDate moves only when the status differs from the current one.
        // statusPreparation must be non-null, or equals throws NullPointerException.
        if (!statusPreparation.equals(this.statusPreparation)) {
            this.statusLastChangeDate = statusLastChangeDate;
        }

        this.statusPreparation = statusPreparation;
        this.orderNumber = orderNumber;
        this.createdAt = createdAt;
        // lastEditDate always takes the incoming change date, even when the status is unchanged.
        lastEditDate = statusLastChangeDate;

        this.storno = storno;


        //zapisz datę pierwszego importu
        if (firstImportAt == null || firstImportAt.getTime() == 0) {
            // The field starts at epoch 0, so the first update stamps it and later updates keep
            // it.
            firstImportAt = DateUtils.now();
        }
    }


    public final boolean isStorno() {
        return this.storno;
    }

    /**
     * Both checks run before any field changes, so a thrown exception leaves the record as it was.
     */
    public final void changeStatus(OrderStatus newStatus) {

        Date now = DateUtils.now();

       // The check compares exact getTime values, so the same millisecond reading from
       // DateUtils.now counts as the same time.
       if (lastEditDate.getTime() == now.getTime()) {
            throw new EditingInOneSecondException();
        }

        System.out.println("old lastEditDate:" + lastEditDate + "  new lastEditDate:" + now);

       // For example, a lastEditDate of 10:00:05 with now at 10:00:00 throws.
       if (lastEditDate.getTime() > now.getTime()) {
            throw new StatusPreparationFromFutureException();
        }


        this.statusPreparation = newStatus;
        this.lastEditDate = now;
        // Both dates become now, so after a local change getStatusLastChangeDate and
        // getLastEditDate agree.
        statusLastChangeDate = now;
    }

    /**
     * Sets the status alone, with no edit date (the printout shows lines in the printout status).
     */
    public final void setStatus(OrderStatus status) {
        this.statusPreparation = status;
    }

    @Override
    public final String toString() {
        return  " lastEditDate: " + lastEditDate + " " + orderNumber + ":" + statusPreparation +
            " uniqueId: " + uniqueId + " bill: " + billUniqueId + " billLine: " + billLineUniqueId +
            " storno: " + storno;
    }
}
