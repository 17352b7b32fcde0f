/*
 * Serializable holder for one detailed sync record: the constructor stores each of its 25
 * arguments in a public final field as given, with no copying and no null checks. As a Dated, it
 * uses code as its unique id and reports no update date. Four further non-final fields are not
 * constructor arguments and are filled in after construction; children nest further
 * SyncDetailRecord instances, and additions holds SyncRecord entries.
 */
package app.sync.dto;

import state.Fallback;

import app.dto.StringTriple;
import app.value.LabeledAmount;
import badge.BadgeDto;
import dimension.Dimensions;
import app.dto.Dated;

import java.io.Serializable;
import java.util.ArrayList;

public final class SyncDetailRecord implements Serializable, Dated {

    public final String name;
    public final String code;
    public final String description;
    public final String reference;

    public final Double price;

    public final LabeledAmount primaryLink;
    public final LabeledAmount secondaryLink;
    public final LabeledAmount tertiaryLink;
    public final LabeledAmount fourthLink;
    public final LabeledAmount fifthLink;

    public final Double weight;
    public final Integer quantity;

    /**
     * Raw lists whose element types this class does not fix; the caller's list object itself is
     * kept, so later changes to that list show here.
     */
    public final ArrayList items;
    public final ArrayList modifiers;

    public final ItemDto category;
    public final Fallback status;

    public final Dimensions terminalInfo;

    public final StringTriple preparationInfo;

    public final Integer sortOrder;

    public final java.util.Date createdAt;

    public final LabeledAmount extraRef;
    public final String note;
    public final LabeledAmount altRef;
    public final Integer revision;

    public final BadgeDto metadata;

    /**
     * As an order line of the V1 API: the line's item (null for a line without one), its product,
     * its sub-lines (a pizza's halves, a set's parts) and its additions.
     */
    public String item;
    public ItemDto product;
    /**
     * Both lists start empty rather than null, so code walking the tree can iterate them without a
     * null check unless they are reassigned.
     */
    public ArrayList<SyncDetailRecord> children = new ArrayList<>();
    public ArrayList<SyncRecord> additions = new ArrayList<>();

    public SyncDetailRecord(
            final String name,
            final String code,
            final String description,
            final String reference,
            final Double price,
            final LabeledAmount primaryLink,
            final LabeledAmount secondaryLink,
            final LabeledAmount tertiaryLink,
            final LabeledAmount fourthLink,
            final LabeledAmount fifthLink,
            final Double weight,
            final Integer quantity,
            final ArrayList items,
            final ArrayList modifiers,
            final ItemDto category,
            final Fallback status,
            final Dimensions terminalInfo,
            final StringTriple preparationInfo,
            final Integer sortOrder,
            final java.util.Date createdAt,
            final LabeledAmount extraRef,
            final String note,
            final LabeledAmount altRef,
            final Integer revision,
            final BadgeDto metadata
    ) {
        this.name = name;
        this.code = code;
        this.description = description;
        this.reference = reference;

        this.price = price;

        this.primaryLink = primaryLink;
        this.secondaryLink = secondaryLink;
        this.tertiaryLink = tertiaryLink;
        this.fourthLink = fourthLink;
        this.fifthLink = fifthLink;

        this.weight = weight;
        this.quantity = quantity;

        this.items = items;
        this.modifiers = modifiers;

        this.category = category;
        this.status = status;

        this.terminalInfo = terminalInfo;

        this.preparationInfo = preparationInfo;

        this.sortOrder = sortOrder;

        this.createdAt = createdAt;

        this.extraRef = extraRef;
        this.note = note;
        this.altRef = altRef;
        this.revision = revision;

        this.metadata = metadata;
    }

    /**
     * The id is code, whereas SyncFullRecord and SyncSummaryRecord use name.
     */
    @Override
    public String getUniqueId() {
        return code;
    }

    /**
     * Always null, even though createdAt is set; this record tracks no update date.
     */
    @Override
    public java.util.Date getUpdatedAt() {
        return null;
    }
}
