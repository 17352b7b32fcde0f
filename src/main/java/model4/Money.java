/*
 * A money value whose Gson-mapped amount and currency default to 0 and DEFAULT_CURRENCY. The
 * public constructor rounds a BigDecimal through AbstractMoney.roundToMoneyValue and keeps those
 * defaults when the value or the currency is null.
 */
package model4;

import com.google.gson.annotations.SerializedName;
import java.math.BigDecimal;

import convert.AbstractMoney;

public class Money extends AbstractMoney {

    /**
     * Public and non-final, so assigning a new value changes the default currency of Money objects
     * created afterwards, but not of existing ones.
     */
    public static String DEFAULT_CURRENCY = "PLN";


    @SerializedName("amount")
    private Double amount = 0d;

    @SerializedName("currency")
    private String currency = DEFAULT_CURRENCY;

    private Money() {

    }

    public static Money create(BigDecimal value, String currency) {
        if (value != null) {
            return new Money(value, currency);
        }
        // For a null value, create returns null, while new Money(null, currency) gives an amount
        // of 0.
        return null;
    }

    public Money(BigDecimal value, String currency) {
        this();

        if (value != null) {
            amount = AbstractMoney.roundToMoneyValue(value).doubleValue();
        }
        if (currency != null) {
            this.currency = currency;
        }
    }

    @Override
    public final AbstractMoney newInstance(BigDecimal amount, String currency) {
        // Goes through the rounding constructor, so a null amount yields 0 rather than null.
        return new Money(amount, currency);
    }

    @Override
    public final String getCurrency() {
        return currency;
    }

    @Override
    public final Double getAmount() {
        return amount;
    }
}
