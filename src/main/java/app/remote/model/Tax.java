/*
 * Gson-mapped tax of an order item, with a code, id, name and rate as a Double.
 */
package app.remote.model;

import com.google.gson.annotations.SerializedName;

public class Tax {
    @SerializedName("code")
    private String code;

    @SerializedName("id")
    private Long id;

    @SerializedName("name")
    private String name;

    @SerializedName("rate")
    private Double rate;
}
