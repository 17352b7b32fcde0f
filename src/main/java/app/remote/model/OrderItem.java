/*
 * Gson model of one order line: product, quantity, prices as LegacyMoney, tax, seat, course,
 * direction and employee, plus creation and removal times. Gson fills fields by their snake_case
 * keys and leaves absent ones null. Getters expose the non-price fields, while the prices, tax and
 * employee have no getter.
 */
package app.remote.model;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import legacy.LegacyMoney;
import com.eldevex.provider.common.DateOrganizationTimeZoneJsonAdapter;

import java.util.Date;

public class OrderItem {
    @SerializedName("base_unit_price")
    private LegacyMoney baseUnitPrice;

    @SerializedName("comment")
    private String comment;

    @SerializedName("course")
    private Integer course;

    /**
     * Both item dates, created_at and removed_at, use DateOrganizationTimeZoneJsonAdapter, like
     * most Order dates.
     */
    @JsonAdapter(DateOrganizationTimeZoneJsonAdapter.class)
    @SerializedName("created_at")
    private Date createdAt;

    @SerializedName("custom_price")
    private LegacyMoney customPrice;

    @SerializedName("direction")
    private Direction2 direction;

    @SerializedName("employee")
    private Employee2 employee;

    @SerializedName("order_number")
    private Integer orderNumber;

    @SerializedName("original_price")
    private LegacyMoney originalPrice;

    /**
     * Holds the raw parent_uid string, or null when the key is absent.
     */
    @SerializedName("parent_uid")
    private String parentUid;

    @SerializedName("product")
    private Product product;

    /**
     * A Double, so fractional quantities such as 0.5 are kept; it is null if the key is missing.
     */
    @SerializedName("quantity")
    private Double quantity;

    /**
     * Null when the JSON has no removed_at key or gives an explicit JSON null for it.
     */
    @JsonAdapter(DateOrganizationTimeZoneJsonAdapter.class)
    @SerializedName("removed_at")
    private Date removedAt;

    @SerializedName("seat")
    private Integer seat;

    @SerializedName("status")
    private String status;

    @SerializedName("tax")
    private Tax tax;

    @SerializedName("total_price")
    private LegacyMoney totalPrice;

    @SerializedName("uid")
    private String uid;

    @SerializedName("unit_price")
    private LegacyMoney unitPrice;

    public final String getComment() {
        return comment;
    }

    public final Integer getCourse() {
        return course;
    }

    public final Date getCreatedAt() {
        return createdAt;
    }

    public final Direction2 getDirection() {
        return direction;
    }

    public final Integer getOrderNumber() {
        return orderNumber;
    }

    public final String getParentUid() {
        return parentUid;
    }

    public final Product getProduct() {
        return product;
    }

    public final Double getQuantity() {
        return quantity;
    }

    public final Date getRemovedAt() {
        return removedAt;
    }

    public final Integer getSeat() {
        return seat;
    }

    public final String getStatus() {
        return status;
    }

    public final String getUid() {
        return uid;
    }
}
