/*
 * Immutable storno line record whose four fields are all final and bound to JSON keys for Gson; it
 * can also be built in code through the constructor.
 */
package bill;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StornoBillLine implements Serializable {

    @SerializedName("amount")
    private final Double amount;

    @SerializedName("code")
    private final String code;

    @SerializedName("name")
    private final String name;

    @SerializedName("uniqueId")
    private final String uniqueId;

    /**
     * Arguments come in the order uniqueId, name, code, amount, which is not the declaration order
     * of the fields; amount is a boxed Double and may be null.
     */
    public StornoBillLine(String uniqueId, String name, String code, Double amount) {
        this.uniqueId = uniqueId;
        this.name = name;
        this.code = code;
        this.amount = amount;
    }

    public final Double getAmount() {
        return this.amount;
    }

    public final String getCode() {
        return this.code;
    }

    public final String getName() {
        return this.name;
    }

    public final String getUniqueId() {
        return this.uniqueId;
    }

}
