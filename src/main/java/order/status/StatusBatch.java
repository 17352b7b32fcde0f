/*
 * Wraps a list of order item statuses under the statuses key; the list is stored as given.
 */
package order.status;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StatusBatch {

  @SerializedName("statuses")
  private final List<OrderItemStatus> statuses;

  public StatusBatch(final List<OrderItemStatus> statuses) {
    this.statuses = statuses;
  }
}
