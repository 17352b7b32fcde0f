/*
 * Serializable holder for one full sync record, built like SyncDetailRecord: its 24 constructor
 * arguments are stored as given in public final fields. Compared with that class, it adds
 * altPreparationInfo, active and updatedAt and keeps revision as a String. It has no weight,
 * reference, altRef, metadata or additions. The mutable item, product and children fields form a
 * tree of SyncFullRecord nodes.
 */
package app.sync.dto;

import state.Fallback;

import app.dto.StringTriple;
import app.value.LabeledAmount;
import dimension.Dimensions;
import app.dto.Dated;

import java.io.Serializable;
import java.util.ArrayList;

public final class SyncFullRecord implements Serializable, Dated {
    public final String name;
    public final String code;
    public final String description;

    public final Double price;

    public final LabeledAmount primaryLink;
    public final LabeledAmount secondaryLink;
    public final LabeledAmount tertiaryLink;
    public final LabeledAmount quaternaryLink;
    public final LabeledAmount fourthLink;

    public final Integer quantity;

    public final ArrayList items;
    public final ArrayList modifiers;

    public final ItemDto category;
    public final Fallback status;

    public final Dimensions terminalInfo;

    public final StringTriple preparationInfo;
    public final StringTriple altPreparationInfo;

    public final Integer sortOrder;

    public final Boolean active;

    public final java.util.Date createdAt;
    public final java.util.Date updatedAt;

    public final LabeledAmount extraRef;
    public final String note;
    public final String revision;

    /**
     * As a bundle line of the V1 API: the line's item (null for a line without one), its product and
     * its sub-lines.
     */
    public String item;
    public ItemDto product;
    /**
     * Starts empty; since children is not a constructor argument, its entries are added after
     * construction.
     */
    public ArrayList<SyncFullRecord> children = new ArrayList<>();

    public SyncFullRecord(
            final String name,
            final String code,
            final String description,
            final Double price,
            final LabeledAmount primaryLink,
            final LabeledAmount secondaryLink,
            final LabeledAmount tertiaryLink,
            final LabeledAmount quaternaryLink,
            final LabeledAmount fourthLink,
            final Integer quantity,
            final ArrayList items,
            final ArrayList modifiers,
            final ItemDto category,
            final Fallback status,
            final Dimensions terminalInfo,
            final StringTriple preparationInfo,
            final StringTriple altPreparationInfo,
            final Integer sortOrder,
            final Boolean active,
            final java.util.Date createdAt,
            final java.util.Date updatedAt,
            final LabeledAmount extraRef,
            final String note,
            final String revision
    ) {
        this.name = name;
        this.code = code;
        this.description = description;

        this.price = price;

        this.primaryLink = primaryLink;
        this.secondaryLink = secondaryLink;
        this.tertiaryLink = tertiaryLink;
        this.quaternaryLink = quaternaryLink;
        this.fourthLink = fourthLink;

        this.quantity = quantity;

        this.items = items;
        this.modifiers = modifiers;

        this.category = category;
        this.status = status;

        this.terminalInfo = terminalInfo;

        this.preparationInfo = preparationInfo;
        this.altPreparationInfo = altPreparationInfo;

        this.sortOrder = sortOrder;

        this.active = active;

        this.createdAt = createdAt;
        this.updatedAt = updatedAt;

        this.extraRef = extraRef;
        this.note = note;
        this.revision = revision;
    }

    @Override
    public String getUniqueId() {
        // The id is name, not code, so two records with the same name share an id.
        return name;
    }

    @Override
    public java.util.Date getUpdatedAt() {
        // Returns null regardless of the updatedAt value passed to the constructor.
        return null;
    }
}
