/*
 * Order origin: app id, name and number, mapped by Gson without getters.
 */
package kds.order.model;

import com.google.gson.annotations.SerializedName;

public class OrderSource {

    @SerializedName("app_id")
    private Long appId;

    @SerializedName("name")
    private String name;

    @SerializedName("number")
    private String number;
}
