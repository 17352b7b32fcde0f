package app.remote.model;

import legacy.LegacyMoney;
import com.eldevex.provider.common.DateOrganizationTimeZoneJsonAdapter;

import java.util.Date;

/**
 * Every field is boxed or a reference, so any getter may return null. The money fields and tax
 * have no getter.
 */
public class OrderItem {
    @F2.c_2("base_unit_price")
    private LegacyMoney baseUnitPrice;

    @F2.c_2("comment")
    private String comment;

    @F2.c_2("course")
    private Integer course;

    /**
     * Both dates here use DateOrganizationTimeZoneJsonAdapter, unlike Order.posUpdatedAt.
     */
    @F2.b_2(DateOrganizationTimeZoneJsonAdapter.class)
    @F2.c_2("created_at")
    private Date createdAt;

    @F2.c_2("custom_price")
    private LegacyMoney customPrice;

    @F2.c_2("direction")
    private Direction2 direction;

    @F2.c_2("employee")
    private Employee2 employee;

    @F2.c_2("order_number")
    private Integer orderNumber;

    @F2.c_2("original_price")
    private LegacyMoney originalPrice;

    @F2.c_2("parent_uid")
    private String parentUid;

    @F2.c_2("product")
    private Product product;

    /**
     * Quantity is a Double, so fractional amounts such as 0.5 fit.
     */
    @F2.c_2("quantity")
    private Double quantity;

    @F2.b_2(DateOrganizationTimeZoneJsonAdapter.class)
    @F2.c_2("removed_at")
    private Date removedAt;

    @F2.c_2("seat")
    private Integer seat;

    @F2.c_2("status")
    private String status;

    @F2.c_2("tax")
    private Tax tax;

    @F2.c_2("total_price")
    private LegacyMoney totalPrice;

    @F2.c_2("uid")
    private String uid;

    @F2.c_2("unit_price")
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

    /**
     * Returns the boxed Double; unboxing a null quantity throws NullPointerException.
     */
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
