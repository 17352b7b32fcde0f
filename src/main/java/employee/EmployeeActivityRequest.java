package employee;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The upload of employee activities. The list is set after construction, as the caller does.
 */
public class EmployeeActivityRequest {

  @SerializedName("create_employee_activities")
  public List createEmployeeActivities;

  public EmployeeActivityRequest(final int unused) {
  }
}
