/*
 * Status record for one order item, mapped by Gson, that holds the item, order and order-number
 * identifiers, a preparation status string, a storno flag and two timestamps, and exposes id, uid
 * and updatedAt through the OrderItem contract. The constructor sets every field except id, so id
 * stays null on instances built in code and is only filled when Gson reads an id key. updated_at
 * is converted by DateUTCJsonAdapter, while created_at uses Gson's default date handling.
 */
package order.status;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.JsonAdapter;

import sync.OrderItem;

import com.eldevex.provider.common.DateUTCJsonAdapter;

import state.DeviceState;

import java.util.Date;

public class OrderItemStatus implements OrderItem {

  @SerializedName("id") private Long id;
  @SerializedName("uid") private final String uid;
  @SerializedName("order_item_uid") private final String orderItemUid;
  @SerializedName("order_uid") private final String orderUid;
  /**
   * The JSON key status holds the preparation state as plain text. It is separate from getStatus,
   * which returns a DeviceState.
   */
  @SerializedName("status") private final String statusPreparation;
  @SerializedName("order_number") private final String orderNumber;
  @SerializedName("storno") private final boolean storno;
  @SerializedName("created_at") private final Date createdAt;
  @JsonAdapter(DateUTCJsonAdapter.class) @SerializedName("updated_at") private final Date updatedAt;


  //region constructor

  public OrderItemStatus(
    final String uid,
    final String orderItemUid,
    final String orderUid,
    final String statusPreparation,
    final String orderNumber,
    final boolean storno,
    final Date createdAt,
    final Date updatedAt) {
    this.uid = uid;
    this.orderItemUid = orderItemUid;
    this.orderUid = orderUid;
    this.statusPreparation = statusPreparation;
    this.orderNumber = orderNumber;
    this.storno = storno;
    this.createdAt = createdAt;
    this.updatedAt = updatedAt;
  }

  //endregion


  @Override
  public final Long getId() {
    return id;
  }

  @Override
  public final Date getUpdatedAt() {
    return updatedAt;
  }

  public final Date getCreatedAt() {
    return createdAt;
  }

  /**
   * Always returns null whatever was deserialized; callers needing the item's status read
   * getStatusPreparation instead.
   */
  @Override
  public final DeviceState getStatus() {
    return null;
  }

  public final String getOrderItemUid() {
    return orderItemUid;
  }

  @Override
  public final String getUid() {
    return uid;
  }

  public final String getOrderNumber() {
    return orderNumber;
  }

  public final String getOrderUid() {
    return orderUid;
  }

  public final String getStatusPreparation() {
    return statusPreparation;
  }

  public final boolean isStorno() {
    return storno;
  }
}
