package sales;

import json.JsonName;

import model4.Money;

/**
 * Serialized names match the field names one to one. Only code and amount can be set from outside.
 */
public class SaleItemTotal {
    @JsonName("code")
    private String code;
    @JsonName("amount")
    private Double amount;
    @JsonName("taxSaleSumAmount")
    private Money taxSaleSumAmount;
    @JsonName("taxSumAmount")
    private Money taxSumAmount;
    @JsonName("name")
    private String name;

    public SaleItemTotal() {
    }

    public SaleItemTotal(String code) {
        this.code = code;
    }

    public final String getCode() {
        return this.code;
    }

    public final void setAmount(Double amount) {
        this.amount = amount;
    }
}
