package employee;

import com.google.gson.annotations.SerializedName;

/**
 * The JSON body of the employee call: one "password" value, which KdsProvider fills with the
 * terminal uid.
 */
public class PasswordBody {

  @SerializedName("password")
  private final String password;

  public PasswordBody(final String password) {
    this.password = password;
  }
}
