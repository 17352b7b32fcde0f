package employee;

import com.eldevex.provider.common.DateUTCJsonAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

import state.DeviceState;
import sync.OrderItem;

/**
 * An employee record of the remote API. The avatar link, when present, carries the default image
 * URL.
 */
public class ConfigItem implements OrderItem {

  @SerializedName("id")
  private Long id;

  @SerializedName("uid")
  private String uid;

  @SerializedName("name")
  private String name;

  @SerializedName("surname")
  private String surname;

  @SerializedName("color")
  private String color;

  @SerializedName("avatar")
  private Link link;

  @SerializedName("active")
  private boolean active;

  @SerializedName("status")
  private DeviceState status;

  @JsonAdapter(DateUTCJsonAdapter.class)
  @SerializedName("updated_at")
  private Date updatedAt;

  @Override
  public final Long getId() {
    return id;
  }

  @Override
  public final String getUid() {
    return uid;
  }

  public final String getName() {
    return name;
  }

  public final String getSurname() {
    return surname;
  }

  public final String getColor() {
    return color;
  }

  public final Link getLink() {
    return link;
  }

  public final boolean isActive() {
    return active;
  }

  @Override
  public final DeviceState getStatus() {
    return status;
  }

  @Override
  public final Date getUpdatedAt() {
    return updatedAt;
  }

  public static class Link {

    @SerializedName("default")
    public String defaultLink;
  }
}
