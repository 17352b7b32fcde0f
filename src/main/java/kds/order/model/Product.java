/*
 * Product on an order item with an id, a name and a modifier group id; only the name is readable.
 */
package kds.order.model;

import com.google.gson.annotations.SerializedName;

public class Product {

    @SerializedName("id")
    private Long id;

    @SerializedName("name")
    private String name;

    @SerializedName("modifier_group_id")
    private Long modifierGroupId;

    public String getName() {
        return name;
    }
}
