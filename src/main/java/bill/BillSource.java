package bill;

import com.google.gson.annotations.SerializedName;

/**
 * Bill2 reads only this name, through getSourceName.
 */
public class BillSource {

    @SerializedName("name")
    private String name;

    public final String getName() {
        return this.name;
    }

}
