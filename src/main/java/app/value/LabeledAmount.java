/*
 * Amount backed by a boxed double and a unit string, with two-decimal text output.
 */
package app.value;

import model.Amount;


import java.math.BigDecimal;
import java.util.Locale;

public final class LabeledAmount extends Amount {
    public final Double amount;
    public final String unit;

    public LabeledAmount(Double amount, String unit) {
        this.amount = amount;
        this.unit = unit;
    }

    @Override // model.Amount
    public final Amount withAmount(BigDecimal bigDecimal, String unit) {
        // Returns a new instance and leaves this one unchanged; the BigDecimal is narrowed to a
        // double, so digits beyond double precision are lost.
        return new LabeledAmount(Double.valueOf(bigDecimal.doubleValue()), unit);
    }

    @Override // model.Amount
    public final String getUnit() {
        return this.unit;
    }

    @Override // model.Amount
    public final Double getAmount() {
        return this.amount;
    }

    @Override
    public final String toString() {
        // Uses the default locale, so 2.5 with unit kg prints as 2.50 kg or 2,50 kg; a null amount
        // prints as null.
        return String.format(Locale.getDefault(), "%.2f %s", this.amount, this.unit);
    }
}
