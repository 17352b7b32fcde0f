/*
 * A name and value pair attached to a bill, parsed by Gson and read back through getters.
 */
package bill;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BillTag implements Serializable {

    @SerializedName("name")
    private String name;

    @SerializedName("value")
    private String value;

    public final String getName() {
        return this.name;
    }

    public final String getValue() {
        return this.value;
    }

}
