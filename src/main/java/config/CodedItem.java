package config;

import com.google.gson.annotations.SerializedName;

/**
 * One setting parameter of the remote KDS settings: a code and its value as text.
 */
public class CodedItem {

  @SerializedName("code")
  private String code;

  @SerializedName("value")
  private String value;

  public final String getCode() {
    return code;
  }

  public final String getValue() {
    return value;
  }
}
