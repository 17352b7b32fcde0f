/*
 * Gson-mapped delivery employee record with an id, a name and a reference id; only the name has a
 * getter.
 */
package app.remote.model;

import com.google.gson.annotations.SerializedName;

public class DeliveryEmployee {
    @SerializedName("id")
    private Long id;

    @SerializedName("name")
    private String name;

    @SerializedName("referenceId")
    private String referenceId;

    public final String getName() {
        return name;
    }
}
