/*
 * Courier attached to a delivery, mapped from JSON by Gson; only the name is exposed, while the id
 * and reference id have no getters.
 */
package kds.order.model;

import com.google.gson.annotations.SerializedName;

public class DeliveryEmployee {

    @SerializedName("id")
    private Long id;

    @SerializedName("reference_id")
    private String referenceId;

    @SerializedName("name")
    private String name;

    public String getName() {
        return name;
    }
}
