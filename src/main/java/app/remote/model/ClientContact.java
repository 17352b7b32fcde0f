/*
 * Gson-mapped client contact of an order; fields are filled from snake_case JSON keys, and only
 * the name is readable through a getter.
 */
package app.remote.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClientContact {
  @SerializedName("client_group_id")
  private String clientGroupId;

  @SerializedName("client_group_name")
  private String clientGroupName;

  @SerializedName("email")
  private String email;

  @Expose
  @SerializedName("limitRule")
  private String limitRule;

  @SerializedName("name")
  private String name;

  @SerializedName("phone_number")
  private String phoneNumber;

  @SerializedName("reference_id")
  private String referenceId;

  @SerializedName("source")
  private String source;

  public final String getName() {
    return name;
  }
}
