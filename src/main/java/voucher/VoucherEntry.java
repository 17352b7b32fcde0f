package voucher;

import com.google.gson.annotations.SerializedName;

/**
 * A promotion uid paired with the order item it applies to.
 */
public class VoucherEntry {

  @SerializedName("promotion_uid")
  private final String promotionUid;

  @SerializedName("order_item_uid")
  private final String orderItemUid;

  public VoucherEntry(final String promotionUid, final String orderItemUid) {
    this.promotionUid = promotionUid;
    this.orderItemUid = orderItemUid;
  }
}
