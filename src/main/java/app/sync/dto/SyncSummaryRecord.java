/*
 * Smallest Dated sync record: eight constructor arguments are stored unchanged in public final
 * fields, with name as the unique id and no update date.
 */
package app.sync.dto;

import app.value.LabeledAmount;
import app.dto.Dated;

import java.io.Serializable;

public final class SyncSummaryRecord implements Serializable, Dated {
    public final String name;
    public final String code;
    public final String description;

    public final String reference;
    public final String note;

    public final Double price;

    public final LabeledAmount primaryLink;
    public final LabeledAmount secondaryLink;

    public SyncSummaryRecord(
            final String name,
            final String code,
            final String description,
            final String reference,
            final String note,
            final Double price,
            final LabeledAmount primaryLink,
            final LabeledAmount secondaryLink
    ) {
        // The assignment order has no effect; name is set last, but every final field is assigned
        // exactly once before the constructor returns.
        this.code = code;
        this.description = description;

        this.reference = reference;
        this.note = note;

        this.price = price;

        this.primaryLink = primaryLink;
        this.secondaryLink = secondaryLink;
        this.name = name;
    }

    @Override
    public String getUniqueId() {
        return name;
    }

    @Override
    public java.util.Date getUpdatedAt() {
        // Always null, because this record has no date field at all.
        return null;
    }
}
