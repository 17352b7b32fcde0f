/*
 * Holds one audit record as Gson maps it: each field is bound to the JSON key in its
 * SerializedName and set once by the constructor. There are no accessors, so the values are read
 * only through Gson or reflection.
 */
package app.roster.model;

import app.terminal.model.Terminal;

import com.google.gson.annotations.SerializedName;

public class AuditEntry {
    @SerializedName(value = "uniqueId") private final String uniqueId;
    /**
     * The date stays a plain string; no parsing or time-zone handling happens here.
     */
    @SerializedName(value = "date") private final String date;
    @SerializedName(value = "employeeUniqueId") private final String employeeUniqueId;
    @SerializedName(value = "employeeName") private final String employeeName;
    @SerializedName(value = "type") private final String type;
    @SerializedName(value = "context") private final String context;
    @SerializedName(value = "description") private final String description;
    @SerializedName(value = "parameters") private final String parameters;
    /**
     * Serialized as a nested JSON object rather than a flat value.
     */
    @SerializedName(value = "terminal") private final Terminal terminal;

    public AuditEntry(String uniqueId, String date, String employeeUniqueId, String employeeName, String type, String context, String description, String parameters, Terminal terminal) {
        this.uniqueId = uniqueId;
        this.date = date;
        this.employeeUniqueId = employeeUniqueId;
        this.employeeName = employeeName;
        this.type = type;
        this.context = context;
        this.description = description;
        this.parameters = parameters;
        this.terminal = terminal;
    }
}
