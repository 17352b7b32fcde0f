/*
 * Id and name pair read from an order item's direction key, both exposed through getters.
 */
package kds.order.model;

import com.google.gson.annotations.SerializedName;

public class OrderDirection {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
