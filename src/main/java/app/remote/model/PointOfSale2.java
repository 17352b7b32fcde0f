/*
 * Gson-mapped point of sale id and name, with no getters.
 */
package app.remote.model;

import com.google.gson.annotations.SerializedName;

public class PointOfSale2 {
    @SerializedName("id")
    private Long id;

    @SerializedName("name")
    private String name;
}
