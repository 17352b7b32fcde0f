package discount;

import com.eldevex.provider.common.DateUTCJsonAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

import state.DeviceState;
import sync.OrderItem;

/**
 * A point of sale record of the remote API.
 */
public class Discount implements OrderItem {

  @SerializedName("id")
  private Long id;

  @SerializedName("uid")
  private String uid;

  @SerializedName("name")
  private String name;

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

  @Override
  public final DeviceState getStatus() {
    return status;
  }

  @Override
  public final Date getUpdatedAt() {
    return updatedAt;
  }
}
