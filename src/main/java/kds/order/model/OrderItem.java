/*
 * One line of an order as Gson reads it: product, quantity, prices, seat, course, comment,
 * employee and tax, plus a parent uid that points at another item. The created and removed times
 * use the organization-time-zone adapter. The price, employee and tax fields have no getters.
 */
package kds.order.model;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.eldevex.provider.common.DateOrganizationTimeZoneJsonAdapter;

import legacy.LegacyMoney;

import java.util.Date;

public class OrderItem {

    @SerializedName("uid")
    private String uid;

    /**
     * Holds another item's uid. getParentUid returns it unchanged, and nothing here checks that
     * such an item exists in the order.
     */
    @SerializedName("parent_uid")
    private String parentUid;

    @SerializedName("status")
    private String status;

    /**
     * Null when the key is absent from the JSON, since Gson leaves unmatched fields at their
     * default.
     */
    @JsonAdapter(DateOrganizationTimeZoneJsonAdapter.class)
    @SerializedName("removed_at")
    private Date removedAt;

    @JsonAdapter(DateOrganizationTimeZoneJsonAdapter.class)
    @SerializedName("created_at")
    private Date createdAt;

    @SerializedName("direction")
    private OrderDirection direction;

    @SerializedName("product")
    private Product product;

    /**
     * A Double, so fractional quantities such as 0.5 survive parsing. It is null when the key is
     * missing, so unboxing it without a check can throw.
     */
    @SerializedName("quantity")
    private Double quantity;

    @SerializedName("unit_price")
    private LegacyMoney unitPrice;

    @SerializedName("total_price")
    private LegacyMoney totalPrice;

    /**
     * Seat, course and order number are boxed Integers and come back null when the JSON omits
     * them.
     */
    @SerializedName("seat")
    private Integer seat;

    @SerializedName("comment")
    private String comment;

    @SerializedName("order_number")
    private Integer orderNumber;

    @SerializedName("base_unit_price")
    private LegacyMoney baseUnitPrice;

    @SerializedName("original_price")
    private LegacyMoney originalPrice;

    @SerializedName("custom_price")
    private LegacyMoney customPrice;

    @SerializedName("course")
    private Integer course;

    @SerializedName("employee")
    private Employee2 employee;

    @SerializedName("tax")
    private Tax tax;

    public String getComment() {
        return this.comment;
    }

    public Integer getCourse() {
        return this.course;
    }

    public Date getCreatedAt() {
        return this.createdAt;
    }

    public OrderDirection getDirection() {
        return this.direction;
    }

    public Integer getOrderNumber() {
        return this.orderNumber;
    }

    public String getParentUid() {
        return this.parentUid;
    }

    public Product getProduct() {
        return this.product;
    }

    public Double getQuantity() {
        return this.quantity;
    }

    public Date getRemovedAt() {
        return this.removedAt;
    }

    public Integer getSeat() {
        return this.seat;
    }

    public String getStatus() {
        return this.status;
    }

    public String getUid() {
        return this.uid;
    }
}
