/*
 * Numeric id and name of an employee as Gson maps them; Order and OrderItem both reference it.
 */
package kds.order.model;

import com.google.gson.annotations.SerializedName;

public class Employee2 {

    @SerializedName("id")
    private Long id;

    @SerializedName("name")
    private String name;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
