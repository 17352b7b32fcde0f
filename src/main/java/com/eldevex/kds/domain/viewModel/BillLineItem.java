/*
 * Flattens one BillLine into display fields for a view, and records whether it and a second line
 * are voided. Equality uses only the two voided flags and the display text.
 */
package com.eldevex.kds.domain.viewModel;

import app.functional.NumberFormatUtils;
import com.eldevex.kds.domain.model.BillLine;

public final class BillLineItem{
    public final String productName;
    public String displayText;
    public final String name;
    public final Double quantity;
    public final boolean voided;
    public final boolean otherVoided;

    public final boolean complimentary;

    public BillLineItem (BillLine billLine, BillLine otherBillLine){
        // Holds the parent line's unique id as returned by getParentBillLineUniqueId.
        this.productName = billLine.getParentBillLineUniqueId();
        this.name = billLine.getName();
        this.quantity = billLine.getAmount();
        // The null test must come first, because comparing a null Double with 1 would unbox it and
        // throw. An amount of 1.0 or null shows the plain name.
        if (billLine.getAmount() == null || billLine.getAmount() == 1) {
            this.displayText = billLine.getName();
        } else {
            // Any other amount, such as 2.5, is appended after " x " using
            // NumberFormatUtils.threeDecimalPlaces.
            final String text = billLine.getName() + " x " + NumberFormatUtils.threeDecimalPlaces(billLine.getAmount());
            this.displayText = text;
        }
        voided = billLine.isStorno();
        otherVoided = otherBillLine.isStorno();
        complimentary = billLine.isIncluded();

    }

    /**
     * name, quantity, productName and complimentary are ignored, so two lines with equal text and
     * flags are equal.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || BillLineItem.class != o.getClass()) return false;
        BillLineItem that = (BillLineItem) o;
        if(this.voided != that.voided) return false;
        if(this.otherVoided != that.otherVoided) return false;
        return  displayText != null ? displayText.equals(that.displayText) : that.displayText == null;

    }

}
