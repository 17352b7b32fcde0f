/*
 * Gson-mapped latitude and longitude pair; the boxed Doubles stay null when a key is missing.
 */
package app.remote.model;

import com.google.gson.annotations.SerializedName;

public class Coordinates {
    @SerializedName("latitude")
    private Double latitude;

    @SerializedName("longitude")
    private Double longitude;
}
