/*
 * Turns one BillLine into a display group. The constructor copies identity, timing and label data
 * from the line, and puts its child lines into mainLines or subLines, leaving out skippable ones.
 * Four DiffItem methods check this data at rising strictness for list diffing, and equals uses its
 * own set of fields. Groups that pass isSameGroup can be folded in with mergeWith, which keeps one
 * LineSnapshot per code under lock. finishGroup must then run to sum the snapshot amounts, rebuild
 * the labels and pass the sorted snapshot names to BillStatusLineConsumer.
 */
package com.eldevex.kds.domain.viewModel;

import app.kds.order.OrderStatus;


import app.functional.FluentCollections;
import app.functional.NumberFormatUtils;

import com.eldevex.kds.data.service.BillStatusLineConsumer;
import com.eldevex.kds.domain.model.BillLine;
import com.eldevex.kds.domain.model.billShowingFilter.BillShowingFilter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Objects;

public final class BillLineGroup extends DiffItem {
    /**
     * Key passed in by the caller. It is compared by isSameItem, isSameContent, isEqualTo and
     * equals, and is stored as a snapshot's unit.
     */
    public final String key;
    /**
     * Unique id of the source line. Every comparison tests it first, and it is the key of each
     * entry in groups.
     */
    public final String code;
    public final Long createdAt;

    /**
     * Stays null until mergeWith or finishGroup runs. It then maps each member's code to its
     * snapshot, including this group's own entry, and is guarded by lock.
     */
    public HashMap<String, LineSnapshot> groups;
    public final String name;
    /**
     * Not set by the constructor, so it starts at 0. It is part of every comparison stricter than
     * hasSameValue and of isSameGroup.
     */
    public int position;
    public String extra;
    public String note;

    public final Double amount;
    public final Long ownerId;
    public final int category;
    public final int count;

    /**
     * Time in milliseconds of the preparation status's last change.
     */
    public Long baseTime;
    public final Long dueTime;
    /**
     * Starts as this line's creation time and is lowered by mergeWith to the oldest createdAt
     * among merged groups.
     */
    public Long earliestCreatedAt;
    public final Long lineTime;

    public OrderStatus station;
    public final boolean groupByDay;
    public final boolean asGroup;
    public final boolean flagged;
    public final boolean voided;
    public final boolean weighted;
    public final OrderStatus filter;

    /**
     * Holds BillLineViewModel entries and is filled only when the source line has sub-bill lines.
     */
    public final ArrayList mainLines;
    /**
     * Holds BillLineItem entries for the line's additions, and is used only when the line has no
     * sub-bill lines.
     */
    public final ArrayList subLines;
    public final String itemId;
    public final String tag;
    public final String remark;
    public final String ticket;
    public final String discount;
    /**
     * These three labels are written by updateLabels, first from the single line's amount and
     * again by finishGroup from the summed amount.
     */
    public String quantityLabel;
    public String displayLabel;
    public String quantityPrefix;

    public boolean merged;

    /**
     * Monitor used by mergeWith and finishGroup, so that groups and earliestCreatedAt change under
     * one lock.
     */
    public final Object lock;

    /**
     * Orders lines by name and is used to sort additions. A null name on the left-hand line throws
     * NullPointerException.
     */
    public static int compareNamesOf(BillLine line, BillLine second) {
        return line.getName().compareTo(second.getName());
    }

    /**
     * Sort key for finishGroup. A snapshot's name holds the ticket label of the group it came
     * from.
     */
    public static Comparable sortKeyOf(LineSnapshot snapshot) {
        return snapshot.name;
    }

    public static String nameOfSnapshot(LineSnapshot snapshot) {
        return snapshot.name;
    }

    public static int compareDescriptionsOf(BillLine line, BillLine second) {
        return line.getName().compareTo(second.getName());
    }

    public static double amountOfSnapshot(LineSnapshot snapshot) {
        return snapshot.amount;
    }

    /**
     * Preconditions: createdAt and statusPreparation of the line must be non-null, because both
     * are dereferenced before any null check. The filter must also be non-null, since its flags
     * are read directly.
     */
    public BillLineGroup(BillLine line, String lineKey, BillShowingFilter filter,
                         boolean isGrouped, boolean isInShops,
                         boolean skipPaid, OrderStatus filterKey,
                         long row) {
        this.lock = new Object();
        this.mainLines = new ArrayList();
        this.subLines = new ArrayList();

        this.createdAt = line.getCreatedAt().getTime();
        this.weighted = line.isCookClose();
        this.key = lineKey;
        this.code = line.getUniqueId();
        this.name = line.getName();
        this.amount = line.getAmount();
        this.itemId = line.getParentBillLineName();
        this.category = line.getCourse();
        this.count = line.getOrderNumber();

        // At this point the labels reflect only this line's amount; finishGroup replaces them with
        // the total over all merged snapshots.
        updateLabels(line.getAmount(), line.getName());

        this.baseTime = line.getStatusPreparation().getStatusLastChangeDate().getTime();
        this.ticket = line.getStatusPreparation().getLabel();
        this.station = line.getStatusPreparation().getStatusPreparation2();
        this.groupByDay = filter.showSection9;

        this.tag = line.getVariantName();
        // A missing direction becomes an empty string, so remark is never null.
        this.remark = line.getDirectionName() != null ? line.getDirectionName() : "";

        // Unless showSection3 is set, extra stays null, and the comparisons then treat it as equal
        // only to another null.
        if (filter.showSection3) {
            this.extra = line.getComment();
        }

        // Example: seat 3 with showSection1 set gives "3". Seat 0, a null seat or the flag off
        // gives null.
        if (line.getSeat() != null && line.getSeat() > 0 && filter.showSection1) {
            this.discount = String.valueOf(line.getSeat());
        } else {
            this.discount = null;
        }

        this.voided = line.isStorno();
        this.earliestCreatedAt = line.getCreatedAt().getTime();

        // A voided line counts as due from its own creation. Otherwise the due time is the
        // creation time of its preparation status.
        if (voided)
            this.dueTime = line.getCreatedAt().getTime();
        else {
            this.dueTime = line.getStatusPreparation() != null ? line.getStatusPreparation().getCreatedAt().getTime() : line.getCreatedAt().getTime();
        }

        this.merged = false;

        // The lists are copied before sorting, so the line's own lists keep their order.
        ArrayList subLines = line.getSubBillLines();
        ArrayList subList = new ArrayList(subLines);
        Collections.sort(subList,new BillLineComparator());
        ArrayList additions = line.getAdditions();
        ArrayList additionsList = new ArrayList(additions);
        Collections.sort(additionsList, (java.util.Comparator<BillLine>) BillLineGroup::compareNamesOf);


        // With sub-bill lines present, additions sorted by name come first in mainLines, followed
        // by sub lines in BillLineComparator order. Without them, only additions are kept, as
        // BillLineItem entries in subLines.
        if(subLines.size() > 0){
            for(BillLine sub:(ArrayList<BillLine>) additionsList){

                if (!isSkippable(sub, skipPaid)) this.mainLines.add(new BillLineViewModel(skipPaid, sub));

            }
            for(BillLine addition:(ArrayList<BillLine>) subList){

                if (!isSkippable(addition, skipPaid)) this.mainLines.add(new BillLineViewModel(skipPaid, addition));

            }

        }else {
            for(BillLine addition:(ArrayList<BillLine>) additionsList){

                // Each item keeps a reference to the parent line it came from.
                if (!isSkippable(addition, skipPaid)) this.subLines.add(new BillLineItem(addition,line));

            }
        }
        this.ownerId = line.getRemoteId();
        this.asGroup = isGrouped;
        this.flagged = isInShops;
        line.getStatusPreparation().getClass();
        this.filter = filterKey;
        this.lineTime = row;
    }


    // Included lines are hidden when paid lines are skipped, unless they are storno
    public static boolean isSkippable(BillLine line, Boolean paid) {
        // Example: with paid set, an included line that is not storno is skipped, while an
        // included storno line is kept. Passing a null Boolean throws on unboxing.
        return paid && line.isIncluded() && !line.isStorno();
    }

    @Override
    public boolean hasSameValue(DiffItem item) {
        // Matches on code alone. The exact class check means a subclass instance never matches.
        if(item == null || BillLineGroup.class != item.getClass()) return false;
        BillLineGroup target = (BillLineGroup) item;
        return this.code.equals(target.code);
    }

    @Override
    public boolean isEqualTo(DiffItem item) {
        // Strictest diff check: everything isSameContent tests, plus displayLabel, quantityPrefix,
        // groups, note and both child line lists.
        if(item == null || BillLineGroup.class != item.getClass()) return false;

        BillLineGroup that = (BillLineGroup) item;
        final  String key = that.key;
        final String discount = that.discount;
        final String extra = that.extra;

        if (!this.code.equals(that.code)) {
            return false;
        }
        return (quantityLabel != null ? quantityLabel.equals(that.quantityLabel) : that.quantityLabel == null) && (displayLabel != null ? displayLabel.equals(that.displayLabel) : that.displayLabel == null) && (quantityPrefix != null ? quantityPrefix.equals(that.quantityPrefix) : that.quantityPrefix == null) && position == that.position && voided == that.voided && groupByDay == that.groupByDay && baseTime.equals(that.baseTime) && station.equals(that.station) && asGroup == that.asGroup && (this.extra != null ? this.extra.equals(extra) : extra == null) && (this.discount != null ? this.discount.equals(discount) : discount == null) && (this.key != null ? this.key.equals(key) : key == null) && Objects.equals(groups, that.groups) && Objects.equals(note, that.note) && Objects.equals(subLines, that.subLines) && Objects.equals(mainLines, that.mainLines);
    }

    @Override
    public boolean isSameItem(DiffItem item) {
        // Compares identity-level fields only: code, position, voided, asGroup, extra and key.
        if (item == null || BillLineGroup.class != item.getClass()) return false;
        BillLineGroup that = (BillLineGroup) item;
        final String k = that.key;
        final  String extra = that.extra;

        if (!this.code.equals(that.code)) {
            return false;
        }
        if (this.position != that.position) return false;
        if (this.voided != that.voided) return false;
        if (this.asGroup != that.asGroup) return false;
        if (this.extra != null ? !this.extra.equals(extra) : extra != null) return false;
        return key != null ? key.equals(k) : k == null;
    }

    @Override
    public boolean isSameContent(DiffItem item) {
        // Adds quantityLabel, groupByDay, baseTime, station and discount to the isSameItem fields.
        // station must be non-null on this side or equals throws.
        if (item == null || BillLineGroup.class != item.getClass()) return false;
        BillLineGroup that = (BillLineGroup) item;
        final  String key = that.key;
        final  String discount = that.discount;
        final String extra = that.extra;

        if (!this.code.equals(that.code)) {
            return false;
        }
        if (this.quantityLabel != null ? !this.quantityLabel.equals(that.quantityLabel) : that.quantityLabel != null)
            return false;
        if (this.position != that.position) return false;
        if (this.voided != that.voided) return false;
        if (this.groupByDay != that.groupByDay) return false;
        if (!this.baseTime.equals(that.baseTime)) return false;
        if (!this.station.equals(that.station)) return false;
        if (this.asGroup != that.asGroup) return false;
        if (this.extra != null ? !this.extra.equals(extra) : extra != null) return false;
        if (this.discount != null ? !this.discount.equals(discount) : discount != null)
            return false;
        return this.key != null ? this.key.equals(key) : key == null;
    }

    @Override
    public boolean equals(Object item) {
        // Tests the same fields as isSameContent, plus groups, filter and note. It leaves out
        // displayLabel, quantityPrefix and the child line lists.
        if (item != null && BillLineGroup.class == item.getClass()) {

            if (this == item) return true;
            BillLineGroup that = (BillLineGroup) item;
            final OrderStatus filter = that.filter;
            final  String key = that.key;
            final  String discount = that.discount;
            final String extra = that.extra;

            if (!this.code.equals(that.code)) {
                return false;
            }
            if (this.quantityLabel != null ? !this.quantityLabel.equals(that.quantityLabel) : that.quantityLabel != null)
                return false;
            if (this.position != that.position) return false;
            if (this.voided != that.voided) return false;
            if (this.groupByDay != that.groupByDay) return false;
            if (!this.baseTime.equals(that.baseTime)) return false;
            if (!this.station.equals(that.station)) return false;
            if (this.asGroup != that.asGroup) return false;
            if (this.extra != null ? !this.extra.equals(extra) : extra != null) return false;
            if (this.discount != null ? !this.discount.equals(discount) : discount != null)
                return false;
            return (this.key != null ? this.key.equals(key) : key == null) && Objects.equals(groups, that.groups) && (this.filter != null ? this.filter.equals(filter) : filter == null) && Objects.equals(note, that.note);
        } else {
            return false;
        }
    }

    public final boolean isSameGroup(BillLineGroup group, boolean hasExtra) {
        boolean condition;
        // Among other checks, name, station, position, category, tag, voided and both line lists
        // must match. Both amounts must also be whole numbers: 2.0 passes, but 0.5 fails because
        // (int) 0.5 is 0. A null group never matches.
        if (group == null ||
                group.ownerId.equals(this.ownerId) ||
                !Objects.equals(this.name, group.name) ||
                !Objects.equals(this.station, group.station) ||
                !Integer.valueOf(this.position).equals(group.position) ||
                !Integer.valueOf(this.category).equals(group.category) ||
                (int) ((double) this.amount) != this.amount ||
                (int) ((double) group.amount) != group.amount ||
                !Objects.equals(group.tag, this.tag) ||
                !Boolean.valueOf(this.voided).equals(group.voided) ||
                !Objects.equals(this.subLines, group.subLines) ||
                !Objects.equals(this.mainLines, group.mainLines)
        ) {
            condition = false;
        } else if (hasExtra) {
            // With hasExtra set, the comments must also match, with two nulls counting as equal.
            condition = Objects.equals(this.extra, group.extra);
        } else {
            condition = true;
        }
        return condition;
    }

    public final void mergeWith(BillLineGroup group) {
        synchronized (this.lock) {
            // This group's own snapshot is seeded first, so its amount is part of the later total.
            if (this.groups == null) {
                this.groups = new HashMap<>();
                this.groups.put(
                        this.code,
                        this.new LineSnapshot(this.amount, this.ticket, this.key, this.code, this.ownerId)
                );
            }
            // Keeps the oldest creation time seen across all merges so far.
            this.earliestCreatedAt = Math.min(this.earliestCreatedAt, group.createdAt);
            HashMap hashMap = this.groups;
            String code = group.code;

            // Entries are keyed by code, so merging the same group twice replaces its snapshot and
            // does not count its amount twice.
            hashMap.put(code, this.new LineSnapshot(group.amount, group.ticket, group.key, code, group.ownerId));
        }
    }

    public final void updateLabels(Double doubleValue, String name2) {
        // Example: amount a and name n give "<a> x n" for the quantity label and "<a>x " for the
        // prefix, with a formatted by NumberFormatUtils.threeDecimalPlaces.
        quantityLabel = NumberFormatUtils.threeDecimalPlaces(doubleValue) + " x " + name2;
        quantityPrefix = NumberFormatUtils.threeDecimalPlaces(doubleValue) + "x ";
        displayLabel = quantityLabel;
    }

    public final void finishGroup() {

        synchronized (this.lock) {
            // If nothing was merged, groups holds only this group's snapshot, and the total equals
            // its own amount.
            if (this.groups == null) {
                this.groups = new HashMap<>();
                this.groups.put(this.code,
                        this.new LineSnapshot(this.amount, this.ticket, this.key, this.code, this.ownerId));
            }
            // Example: an own amount of 1 and one merged group with 2 give a total of 3, which
            // becomes the new label amount.
            Double amount = FluentCollections.on(this.groups.values()).sum(snapshot -> snapshot.amount);


            this.updateLabels(amount, this.name);
            // note is reset before the consumer runs. BillStatusLineConsumer receives this group
            // and one snapshot name per member, in ascending name order.
            this.note = "";
            FluentCollections.on(this.groups.values()).sortBy(FluentCollections.SortOrder.ASC, BillLineGroup::sortKeyOf)
                    .map(BillLineGroup::nameOfSnapshot).forEach(new BillStatusLineConsumer(this));
        }

    }

    /**
     * Inner class created with this.new. Callers fill it as amount, ticket label (name), group key
     * (unit), code and ownerId (time).
     */
    public final class LineSnapshot {
        public final Double amount;
        public final String name;
        public final String unit;
        public final String code;
        public final Long time;


        public LineSnapshot(Double amount, String name, String unit, String code, Long time) {
            this.amount = amount;
            this.name = name;
            this.unit = unit;
            this.code = code;
            this.time = time;
        }

        @Override
        public boolean equals(Object item) {
            // All five fields are compared null-safely, and two snapshots with every field null
            // are equal.
            if (this == item) return true;
            if (item == null || LineSnapshot.class != item.getClass()) return false;

            LineSnapshot snapshot = (LineSnapshot) item;
            final Long longTime = snapshot.time;
            final String code = snapshot.code;
            final String unit = snapshot.unit;
            final String name = snapshot.name;
            final Double amount = snapshot.amount;

            if (this.amount != null ? !this.amount.equals(amount) : amount != null) return false;
            if (this.name != null ? !this.name.equals(name) : name != null) return false;
            if (this.unit != null ? !this.unit.equals(unit) : unit != null) return false;
            if (this.code != null ? !this.code.equals(code) : code != null) return false;
            return this.time != null ? this.time.equals(longTime) : longTime == null;
        }

    }
}
