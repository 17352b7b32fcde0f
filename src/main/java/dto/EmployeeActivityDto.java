package dto;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.Map;

/**
 * One employee activity as the V2 api receives it in EmployeeActivityRequest.createEmployeeActivities.
 */
public class EmployeeActivityDto {
    @SerializedName("uid")
    public final String uid;
    @SerializedName("created_at")
    public final Date createdAt;
    @SerializedName("employee_uid")
    public final String employeeUid;
    @SerializedName("employee_name")
    public final String employeeName;
    @SerializedName("terminal_uid")
    public final String terminalUid;
    @SerializedName("terminal_name")
    public final String terminalName;
    @SerializedName("type")
    public final String type;
    @SerializedName("context")
    public final String context;
    @SerializedName("description")
    public final String description;
    @SerializedName("app_version")
    public final String appVersion;
    @SerializedName("parameters")
    public final Map<String, String> parameters;

    public EmployeeActivityDto(String uid, Date createdAt, String employeeUid, String employeeName, String terminalUid,
            String terminalName, String type, String context, String description, String appVersion,
            Map<String, String> parameters) {
        this.uid = uid;
        this.createdAt = createdAt;
        this.employeeUid = employeeUid;
        this.employeeName = employeeName;
        this.terminalUid = terminalUid;
        this.terminalName = terminalName;
        this.type = type;
        this.context = context;
        this.description = description;
        this.appVersion = appVersion;
        this.parameters = parameters;
    }
}
