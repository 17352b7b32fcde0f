/*
 * Gson-mapped product of an order item with an id, a modifier group id and a name; only the name
 * has a getter.
 */
package app.remote.model;

import com.google.gson.annotations.SerializedName;

public class Product {
    @SerializedName("id")
    private Long id;

    @SerializedName("modifier_group_id")
    private Long modifierGroupId;

    @SerializedName("name")
    private String name;

    public final String getName() {
        return name;
    }
}
