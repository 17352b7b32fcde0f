/*
 * Full order as Gson reads it from JSON, with dates, money, delivery, table, contact, employees,
 * items and fiscal data nested as model objects. It also implements the sync interface, which
 * reaches it through getUid, getId, getUpdatedAt and getStatus. getId converts the string id, and
 * getUpdatedAt reuses the POS update time. Most dates go through an organization-time-zone
 * adapter, but the POS update time is read as UTC.
 */
package kds.order.model;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.eldevex.provider.common.DateOrganizationTimeZoneJsonAdapter;
import com.eldevex.provider.common.DateUTCJsonAdapter;

import legacy.LegacyAttribute;
import legacy.LegacyMoney;
import legacy.LegacyName;

import state.DeviceState;

import java.util.Date;
import java.util.List;

/**
 * The sync interface is written with its package because the simple name OrderItem already means
 * this package's item class, which the items field uses.
 */
public class Order implements sync.OrderItem {

    /**
     * Kept as a string, exactly as it appears in the JSON; getId turns it into a Long on every
     * call.
     */
    @SerializedName("id")
    private String id;

    @SerializedName("reference_id")
    private String referenceId;

    @SerializedName("uid")
    private String uid;

    @SerializedName("number")
    private String number;

    @SerializedName("active_order_number")
    private Integer activeOrderNumber;

    @SerializedName("tax_id_no")
    private String taxIdNo;

    @JsonAdapter(DateOrganizationTimeZoneJsonAdapter.class)
    @SerializedName("created_at")
    private Date createdAt;

    /**
     * The only order timestamp parsed as UTC. It is also what getUpdatedAt reports, so the sync
     * side sees this value as the order's update time.
     */
    @JsonAdapter(DateUTCJsonAdapter.class)
    @SerializedName("pos_updated_at")
    private Date posUpdatedAt;

    @JsonAdapter(DateOrganizationTimeZoneJsonAdapter.class)
    @SerializedName("requested_pickup_at")
    private Date requestedPickupAt;

    @JsonAdapter(DateOrganizationTimeZoneJsonAdapter.class)
    @SerializedName("accepted_execution_at")
    private Date acceptedExecutionAt;

    @JsonAdapter(DateOrganizationTimeZoneJsonAdapter.class)
    @SerializedName("closed_at")
    private Date closedAt;

    @JsonAdapter(DateOrganizationTimeZoneJsonAdapter.class)
    @SerializedName("estimated_delivery_at")
    private Date estimatedDeliveryAt;

    @JsonAdapter(DateOrganizationTimeZoneJsonAdapter.class)
    @SerializedName("estimated_preparation_at")
    private Date estimatedPreparationAt;

    @SerializedName("type")
    private String type;

    @SerializedName("source")
    private OrderSource source;

    @SerializedName("payment_status")
    private String paymentStatus;

    @SerializedName("total_price")
    private LegacyMoney totalPrice;

    @SerializedName("total_paid_price")
    private LegacyMoney totalPaidPrice;

    @SerializedName("total_price_net")
    private LegacyMoney totalPriceNet;

    @SerializedName("sub_total_price")
    private LegacyMoney subTotalPrice;

    /**
     * The JSON key status lands in orderStatus and is read through getOrderStatus; getStatus is a
     * separate interface method that never reads it.
     */
    @SerializedName("status")
    private String orderStatus;

    @SerializedName("delivery")
    private Delivery delivery;

    @SerializedName("table")
    private Table table;

    @SerializedName("contact")
    private OrderContact contact;

    @SerializedName("custom_fields")
    private List<LegacyAttribute> customFields;

    @SerializedName("opening_employee")
    private Employee2 openingEmployee;

    @SerializedName("employee")
    private Employee2 employee;

    @SerializedName("number_of_guests")
    private Integer numberOfGuests;

    @SerializedName("point_of_sale")
    private PointOfSale2 pointOfSale;

    @SerializedName("comment")
    private String comment;

    /**
     * Null when the JSON lacks the key, because Gson leaves unmatched fields at their default.
     * getItems hands back this list itself.
     */
    @SerializedName("items")
    private List<OrderItem> items;

    @SerializedName("report")
    private Report report;

    @SerializedName("terminal")
    private LegacyName terminal;

    @SerializedName("closing_terminal")
    private LegacyName closingTerminal;

    @SerializedName("cancellation_reason")
    private String cancellationReason;

    /**
     * Transactions and promotions are typed as plain Object, so Gson builds generic maps, lists
     * and numbers for their contents.
     */
    @SerializedName("transactions")
    private List<Object> transactions;

    @SerializedName("promotions")
    private List<Object> promotions;

    @SerializedName("fiscalization")
    private Fiscalization fiscalization;

    public Date getAcceptedExecutionAt() {
        return this.acceptedExecutionAt;
    }

    /**
     * Always returns null regardless of orderStatus, so callers of the sync interface must handle
     * a missing device state.
     */
    @Override
    public DeviceState getStatus() {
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

    public List<LegacyAttribute> getCustomFields() {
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

    /**
     * Parses the string id on each call. "42" gives 42L, while a null or non-numeric id such as
     * "A12" throws NumberFormatException.
     */
    @Override
    public Long getId() {
        return Long.parseLong(this.id);
    }

    /**
     * Returns the same value as getPosUpdatedAt, the UTC-parsed POS update time, not createdAt or
     * closedAt.
     */
    @Override
    public Date getUpdatedAt() {
        return this.posUpdatedAt;
    }
}
