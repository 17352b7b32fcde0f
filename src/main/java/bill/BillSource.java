/*
 * Gson-bound origin of a bill that holds only a name; Bill2 reads it through getSourceName.
 */
package bill;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BillSource implements Serializable {

    @SerializedName("name")
    private String name;

    public final String getName() {
        return this.name;
    }

}
