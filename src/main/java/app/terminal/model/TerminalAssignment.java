/*
 * Terminal assignment record exchanged as JSON through Gson and exposed via OrderItem. The id is
 * kept as a string: getUid returns it unchanged, while getId parses it to a Long on every call.
 * Three of the four dates use DateUTCJsonAdapter; created_at does not, so it follows Gson's
 * default date handling.
 */
package app.terminal.model;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.eldevex.provider.common.DateUTCJsonAdapter;
import state.DeviceState;
import sync.OrderItem;

import java.util.Date;
import java.util.Map;

public class TerminalAssignment implements OrderItem {
    @SerializedName("employee_id")
    private final Long employeeId;
    @SerializedName("id")
    private final String id;
    @SerializedName("published")
    private final boolean published;
    @SerializedName("terminal_uid")
    private final String terminalUid;
    @SerializedName("type")
    private final String type;
    @JsonAdapter(DateUTCJsonAdapter.class)
    @SerializedName("updated_at")
    private final Date updatedAt;
    @SerializedName("context_id")
    private final String contextId;
    @SerializedName("created_at")
    private final Date createdAt;
    @JsonAdapter(DateUTCJsonAdapter.class)
    @SerializedName("valid_to")
    private final Date validToDate;
    @JsonAdapter(DateUTCJsonAdapter.class)
    @SerializedName("valid_from")
    private final Date validFromDate;
    /**
     * The constructor sets this to null, so getParameters returns null for constructed objects and
     * returns a map only after JSON fills it.
     */
    @SerializedName("parameters")
    private final Map<String, String> parameters;

    /**
     * Arguments follow this order, not field order: validFrom comes before validTo, and published
     * sits between type and createdAt.
     */
    public TerminalAssignment(
            String id,
            Date validFromDate,
            Date validToDate,
            String terminalUid,
            Long employeeId,
            String contextId,
            String type,
            boolean published,
            Date createdAt,
            Date updatedAt) {
        this.id = id;
        this.validFromDate = validFromDate;
        this.validToDate = validToDate;
        this.terminalUid = terminalUid;
        this.employeeId = employeeId;
        this.contextId = contextId;
        this.type = type;
        this.published = published;
        this.parameters = null;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }

    @Override
    public final Long getId() {
        // Parses on each call: id 42 gives 42L, while a null or non-numeric id throws
        // NumberFormatException.
        return Long.parseLong(this.id);
    }

    @Override
    public final Date getUpdatedAt() {
        return this.updatedAt;
    }

    public final String getContextId() {
        return this.contextId;
    }

    @Override
    public final DeviceState getStatus() {
        // Assignments carry no status, so this is always null.
        return null;
    }

    public final Date getCreatedAt() {
        return this.createdAt;
    }

    @Override
    public final String getUid() {
        return this.id;
    }

    public final Long getEmployeeId() {
        return this.employeeId;
    }

    public final Map<String, String> getParameters() {
        return this.parameters;
    }

    public final boolean isPublished() {
        return this.published;
    }

    public final String getTerminalUid() {
        return this.terminalUid;
    }

    public final String getType() {
        return this.type;
    }

    public final Date getValidFromDate() {
        return this.validFromDate;
    }

    /**
     * Both window dates are returned as the stored mutable Date objects, so changing one changes
     * this assignment.
     */
    public final Date getValidToDate() {
        return this.validToDate;
    }
}
