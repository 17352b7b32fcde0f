/*
 * Gson-mapped id and name pair referenced by order items and read through its two getters.
 */
package app.remote.model;

import com.google.gson.annotations.SerializedName;

public class Direction2 {
    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    public final String getId() {
        return id;
    }

    public final String getName() {
        return name;
    }
}
