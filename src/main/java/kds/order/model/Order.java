package kds.order.model;

import com.eldevex.provider.common.DateOrganizationTimeZoneJsonAdapter;
import com.eldevex.provider.common.DateUTCJsonAdapter;

import shared.CustomField;
import shared.DeviceState;
import shared.Price;
import shared.Terminal;

import sync.SyncEntity;

import java.util.Date;
import java.util.List;

/**
 * Nothing in this class assigns the fields, so every getter may return null unless the fields were
 * set reflectively.
 */
public class Order implements SyncEntity {

    /**
     * id is held as text but exposed as a Long by getId.
     */
    @F2.c_2("id")
    private String id;

    @F2.c_2("reference_id")
    private String referenceId;

    @F2.c_2("uid")
    private String uid;

    @F2.c_2("number")
    private String number;

    @F2.c_2("active_order_number")
    private Integer activeOrderNumber;

    @F2.c_2("tax_id_no")
    private String taxIdNo;

    @F2.b_2(DateOrganizationTimeZoneJsonAdapter.class)
    @F2.c_2("created_at")
    private Date createdAt;

    /**
     * posUpdatedAt is read with the UTC adapter, unlike the other dates, which use the
     * organization time-zone adapter. Keep this in mind when comparing them.
     */
    @F2.b_2(DateUTCJsonAdapter.class)
    @F2.c_2("pos_updated_at")
    private Date posUpdatedAt;

    @F2.b_2(DateOrganizationTimeZoneJsonAdapter.class)
    @F2.c_2("requested_pickup_at")
    private Date requestedPickupAt;

    @F2.b_2(DateOrganizationTimeZoneJsonAdapter.class)
    @F2.c_2("accepted_execution_at")
    private Date acceptedExecutionAt;

    @F2.b_2(DateOrganizationTimeZoneJsonAdapter.class)
    @F2.c_2("closed_at")
    private Date closedAt;

    @F2.b_2(DateOrganizationTimeZoneJsonAdapter.class)
    @F2.c_2("estimated_delivery_at")
    private Date estimatedDeliveryAt;

    @F2.b_2(DateOrganizationTimeZoneJsonAdapter.class)
    @F2.c_2("estimated_preparation_at")
    private Date estimatedPreparationAt;

    @F2.c_2("type")
    private String type;

    @F2.c_2("source")
    private OrderSource source;

    @F2.c_2("payment_status")
    private String paymentStatus;

    @F2.c_2("total_price")
    private Price totalPrice;

    @F2.c_2("total_paid_price")
    private Price totalPaidPrice;

    @F2.c_2("total_price_net")
    private Price totalPriceNet;

    @F2.c_2("sub_total_price")
    private Price subTotalPrice;

    @F2.c_2("status")
    private String orderStatus;

    @F2.c_2("delivery")
    private Delivery delivery;

    @F2.c_2("table")
    private Table table;

    @F2.c_2("contact")
    private OrderContact contact;

    @F2.c_2("custom_fields")
    private List<CustomField> customFields;

    @F2.c_2("opening_employee")
    private Employee2 openingEmployee;

    @F2.c_2("employee")
    private Employee2 employee;

    @F2.c_2("number_of_guests")
    private Integer numberOfGuests;

    @F2.c_2("point_of_sale")
    private PointOfSale2 pointOfSale;

    @F2.c_2("comment")
    private String comment;

    @F2.c_2("items")
    private List<OrderItem> items;

    @F2.c_2("report")
    private Report report;

    @F2.c_2("terminal")
    private Terminal terminal;

    @F2.c_2("closing_terminal")
    private Terminal closingTerminal;

    @F2.c_2("cancellation_reason")
    private String cancellationReason;

    /**
     * Transactions and promotions are untyped and have no getters.
     */
    @F2.c_2("transactions")
    private List<Object> transactions;

    @F2.c_2("promotions")
    private List<Object> promotions;

    @F2.c_2("fiscalization")
    private Fiscalization fiscalization;

    public Date getAcceptedExecutionAt() {
        return this.acceptedExecutionAt;
    }

    @Override
    public DeviceState getDeviceState() {
        // Always null for orders, so code that reads device state must handle null.
        return null;
    }

    public Integer getActiveOrderNumber() {
        return this.activeOrderNumber;
    }

    @Override
    public String getUid() {
        return this.uid;
    }

    public Date getClosedAt() {
        return this.closedAt;
    }

    public String getComment() {
        return this.comment;
    }

    public OrderContact getContact() {
        return this.contact;
    }

    public Date getCreatedAt() {
        return this.createdAt;
    }

    public List<CustomField> getCustomFields() {
        return this.customFields;
    }

    public Delivery getDelivery() {
        return this.delivery;
    }

    public Employee2 getEmployee() {
        return this.employee;
    }

    public Date getEstimatedDeliveryAt() {
        return this.estimatedDeliveryAt;
    }

    public Date getEstimatedPreparationAt() {
        return this.estimatedPreparationAt;
    }

    public List<OrderItem> getItems() {
        return this.items;
    }

    public String getNumber() {
        return this.number;
    }

    public String getOrderStatus() {
        return this.orderStatus;
    }

    public Date getPosUpdatedAt() {
        return this.posUpdatedAt;
    }

    public Date getRequestedPickupAt() {
        return this.requestedPickupAt;
    }

    public Table getTable() {
        return this.table;
    }

    public String getType() {
        return this.type;
    }

    @Override
    public Long getId() {
        // Throws NumberFormatException when id is null or not a decimal number. For example, "42"
        // gives 42L.
        return Long.parseLong(this.id);
    }

    @Override
    public Date getUpdatedAt() {
        // Reports the POS update time, the same value as getPosUpdatedAt, so it can be null.
        return this.posUpdatedAt;
    }
}
