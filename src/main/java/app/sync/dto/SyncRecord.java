/*
 * Immutable serializable value for a simple sync record and the element type of
 * SyncDetailRecord.additions; all ten constructor arguments are stored unchanged in public final
 * fields. It does not implement Dated, so it offers no unique id or update date.
 */
package app.sync.dto;

import app.value.LabeledAmount;

import java.io.Serializable;

public final class SyncRecord implements Serializable {
    public final Double price;

    public final String name;
    public final String code;
    public final String description;
    public final String reference;

    public final LabeledAmount primaryLink;
    public final LabeledAmount secondaryLink;
    public final LabeledAmount tertiaryLink;

    /**
     * Primitive booleans, so these two are never null, unlike the boxed price.
     */
    public final boolean enabled;
    public final boolean visible;

    public SyncRecord(
            final String name,
            final String code,
            final String description,
            final String reference,
            final Double price,
            final LabeledAmount primaryLink,
            final LabeledAmount secondaryLink,
            final LabeledAmount tertiaryLink,
            final boolean enabled,
            final boolean visible
    ) {
        this.price = price;
        this.name = name;
        this.code = code;
        this.description = description;

        this.reference = reference;
        this.primaryLink = primaryLink;
        this.secondaryLink = secondaryLink;
        this.tertiaryLink = tertiaryLink;

        this.enabled = enabled;
        this.visible = visible;
    }
}
