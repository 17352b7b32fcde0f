/*
 * A serializable money value with a Double amount and a currency string, filled by Gson or built
 * through newInstance. newInstance converts a BigDecimal straight to a double without any
 * rounding.
 */
package legacy;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Locale;

import convert.AbstractMoney;

public class LegacyMoney extends AbstractMoney implements Serializable {
    @SerializedName("amount")
    private Double amount;
    @SerializedName("currency")
    private String currency;

    public LegacyMoney() {}

    @Override
    public final AbstractMoney newInstance(BigDecimal amount, String currency) {
        // A null amount throws NullPointerException here; for example, 12.345 is kept as the
        // double 12.345, unrounded.
        Double dval = amount.doubleValue();
        LegacyMoney obj = new LegacyMoney(0);
        obj.amount = dval;
        obj.currency = currency;
        return obj;
    }

    @Override
    public final String getCurrency() {
        return currency;
    }

    @Override
    public final Double getAmount() {
        return amount;
    }

    @Override
    public final String toString() {
        // The currency is appended to the pattern after the number, so amount 5.0 with currency
        // EUR gives "5.00 EUR" in an English default locale and "5,00 EUR" in a German one; a null
        // amount prints "null EUR".
        String pattern = "%.2f " + currency;
        String format = String.format(Locale.getDefault(), pattern, amount);
        return format;
    }

    // The argument is ignored; used by newInstance
    public LegacyMoney(int i) {}
}
