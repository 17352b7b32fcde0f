/*
 * Pairs an identifier with a Workplace as an immutable Gson-mapped value; both fields are set once
 * in the constructor and read back through getters.
 */
package app.roster.model;

import com.google.gson.annotations.SerializedName;

public class EmployeeWorkplace {
    @SerializedName(value = "id") private final String id;
    @SerializedName(value = "workplace") private final Workplace workplace;

    public EmployeeWorkplace(String id, Workplace workplace) {
        this.id = id;
        this.workplace = workplace;
    }

    public final String getId() {
        return this.id;
    }

    public final Workplace getWorkplace() {
        return this.workplace;
    }
}
