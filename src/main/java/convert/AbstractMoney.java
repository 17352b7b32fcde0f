package convert;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * An amount of money in a currency, as the server sends it (amount and currency); subclasses read
 * it from their own JSON keys.
 */
public abstract class AbstractMoney {

    /**
     * Rounds to two decimal places, halves up (12.345 gives 12.35).
     */
    public static BigDecimal roundToMoneyValue(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP);
    }

    public abstract AbstractMoney newInstance(BigDecimal amount, String currency);

    public abstract String getCurrency();

    public abstract Double getAmount();
}
