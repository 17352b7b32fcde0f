/*
 * Nullable latitude and longitude pair that Gson fills by field name; it exposes no accessors.
 */
package kds.order.model;

import com.google.gson.annotations.SerializedName;

public class Coordinates {


    @SerializedName("latitude")
    private Double latitude;

    @SerializedName("longitude")
    private Double longitude;

}
