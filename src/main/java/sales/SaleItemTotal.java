/*
 * Gson-mapped sales total for one code, carrying an amount, two Money tax sums and a name under
 * the JSON keys given in SerializedName. Only code can be read and only amount set from outside;
 * the other fields have no accessors here.
 */
package sales;

import com.google.gson.annotations.SerializedName;

import model4.Money;

public class SaleItemTotal {
    @SerializedName("code")
    private String code;
    @SerializedName("amount")
    private Double amount;
    @SerializedName("taxSaleSumAmount")
    private Money taxSaleSumAmount;
    @SerializedName("taxSumAmount")
    private Money taxSumAmount;
    @SerializedName("name")
    private String name;

    /**
     * Leaves every field null.
     */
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
