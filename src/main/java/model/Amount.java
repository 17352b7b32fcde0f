package model;

import java.math.BigDecimal;

/**
 * An amount with its unit.
 */
public abstract class Amount {
    public abstract Amount withAmount(BigDecimal amount, String unit);

    public abstract String getUnit();

    public abstract Double getAmount();
}
