/*
 * Gson-mapped employee id and name, used by orders and order items and read through getters.
 */
package app.remote.model;

import com.google.gson.annotations.SerializedName;

public class Employee2 {
    @SerializedName("id")
    private Long id;

    @SerializedName("name")
    private String name;

    public final Long getId() {
        return id;
    }

    public final String getName() {
        return name;
    }
}
