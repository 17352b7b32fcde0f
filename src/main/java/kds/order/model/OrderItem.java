package kds.order.model;

import com.eldevex.provider.common.DateOrganizationTimeZoneJsonAdapter;

import shared.Employee;
import shared.Price;

import java.util.Date;

/**
 * Numeric getters return boxed values. Quantity, seat, course and orderNumber may be null and must
 * not be unboxed unchecked.
 */
public class OrderItem {

    @F2.c_2("uid")
    private String uid;

    @F2.c_2("parent_uid")
    private String parentUid;

    @F2.c_2("status")
    private String status;

    /**
     * removedAt and createdAt both use the organization time-zone adapter.
     */
    @F2.b_2(DateOrganizationTimeZoneJsonAdapter.class)
    @F2.c_2("removed_at")
    private Date removedAt;

    @F2.b_2(DateOrganizationTimeZoneJsonAdapter.class)
    @F2.c_2("created_at")
    private Date createdAt;

    @F2.c_2("direction")
    private OrderDirection direction;

    @F2.c_2("product")
    private Product product;

    /**
     * A Double, so fractional quantities are possible, and null means absent.
     */
    @F2.c_2("quantity")
    private Double quantity;

    @F2.c_2("unit_price")
    private Price unitPrice;

    @F2.c_2("total_price")
    private Price totalPrice;

    @F2.c_2("seat")
    private Integer seat;

    @F2.c_2("comment")
    private String comment;

    @F2.c_2("order_number")
    private Integer orderNumber;

    @F2.c_2("base_unit_price")
    private Price baseUnitPrice;

    @F2.c_2("original_price")
    private Price originalPrice;

    @F2.c_2("custom_price")
    private Price customPrice;

    @F2.c_2("course")
    private Integer course;

    @F2.c_2("employee")
    private Employee employee;

    /**
     * Tax, the prices and the employee have no getters in this class.
     */
    @F2.c_2("tax")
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
