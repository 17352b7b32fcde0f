package app.remote.model;

import app.remote.common.Dated;
import legacy.LegacyAttribute;
import legacy.LegacyMoney;
import legacy.LegacyName;
import com.eldevex.provider.common.DateOrganizationTimeZoneJsonAdapter;
import com.eldevex.provider.common.DateUTCJsonAdapter;

import java.util.Date;
import java.util.List;

/**
 * Fields without a getter are not read anywhere in this class.
 */
public class Order implements Dated {
  @F2.b_2(DateOrganizationTimeZoneJsonAdapter.class)
  @F2.c_2(alternate = "pickup_at", value = "accepted_execution_at")
  private Date acceptedExecutionAt;

  /**
   * Boxed Integer: an absent number stays null rather than 0.
   */
  @F2.c_2(value = "active_order_number")
  private Integer activeOrderNumber;
  @F2.c_2("cancellation_reason")
  private String cancellationReason;
  @F2.b_2(DateOrganizationTimeZoneJsonAdapter.class)
  @F2.c_2("closed_at")
  private Date closedAt;
  @F2.c_2(value = "closing_terminal")
  private LegacyName closingTerminal;
  @F2.c_2("comment")
  private String comment;
  @F2.c_2("contact")
  private ClientContact contact;
  @F2.b_2(DateOrganizationTimeZoneJsonAdapter.class)
  @F2.c_2("created_at")
  private Date createdAt;
  @F2.c_2("custom_fields")
  private List<LegacyAttribute> customFields;
  @F2.c_2("delivery")
  private Delivery delivery;
  @F2.c_2("employee")
  private Employee2 employee;
  @F2.b_2(DateOrganizationTimeZoneJsonAdapter.class)
  @F2.c_2(value = "estimated_delivery_at", alternate = "execution_at")
  private Date estimatedDeliveryAt;
  @F2.b_2(DateOrganizationTimeZoneJsonAdapter.class)
  @F2.c_2(value = "estimated_preparation_at")
  private Date estimatedPreparationAt;
  @F2.c_2(value = "fiscalization")
  private Fiscalization fiscalization;
  @F2.c_2("id")
  private String id;

  /**
   * Lists are returned as held, so changes made by callers show up in this Order.
   */
  @F2.c_2(value = "items")
  private List<OrderItem> items;

  /**
   * number is a String while activeOrderNumber is an Integer; do not interchange them.
   */
  @F2.c_2(value = "number")
  private String number;
  @F2.c_2(value = "number_of_guests")
  private Integer numberOfGuests;
  @F2.c_2(value = "opening_employee")
  private Employee2 openingEmployee;
  /**
   * Stored as orderStatus though the key is status; getOrderStatus reads it.
   */
  @F2.c_2(value = "status")
  private String orderStatus;
  @F2.c_2(value = "payment_status")
  private String paymentStatus;
  @F2.c_2(value = "point_of_sale")
  private PointOfSale2 pointOfSale;

  /**
   * The only date here using DateUTCJsonAdapter; getUpdatedAtUtc and getPosUpdatedAt both return
   * it.
   */
  @F2.b_2(DateUTCJsonAdapter.class)
  @F2.c_2(value = "pos_updated_at")
  private Date posUpdatedAt;

  @F2.c_2(value = "promotions")
  private List<Object> promotions;
  @F2.c_2(value = "reference_id")
  private String referenceId;
  @F2.c_2(value = "report")
  private Report report;
  @F2.b_2(DateOrganizationTimeZoneJsonAdapter.class)
  @F2.c_2(value = "requested_pickup_at")
  private Date requestedPickupAt;
  @F2.c_2(value = "source")
  private Source source;
  @F2.c_2(value = "sub_total_price")
  private LegacyMoney subTotalPrice;
  @F2.c_2(value = "table")
  private Table table;

  @F2.c_2(value = "tax_id_no")
  private String taxIdNo;
  @F2.c_2(value = "terminal")
  private LegacyName terminal;
  @F2.c_2(value = "total_paid_price")
  private LegacyMoney totalPaidPrice;
  @F2.c_2(value = "total_price")
  private LegacyMoney totalPrice;
  @F2.c_2(value = "total_price_net")
  private LegacyMoney totalPriceNet;
  @F2.c_2(value = "transactions")
  private List<Object> transactions;
  @F2.c_2(value = "type")
  private String type;
  @F2.c_2(value = "uid")
  private String uid;

  /**
   * Same value as getPosUpdatedAt; the two must stay in step.
   */
  @Override
  public final Date getUpdatedAtUtc() {
    return posUpdatedAt;
  }

  public final Date getAcceptedExecutionAt() {
    return acceptedExecutionAt;
  }

  public final Integer getActiveOrderNumber() {
    return activeOrderNumber;
  }

  /**
   * uid, not id, is what the Dated override returns; id has no getter.
   */
  @Override
  public final String getUid() {
    return uid;
  }

  public final Date getClosedAt() {
    return closedAt;
  }

  public final String getComment() {
    return comment;
  }

  public final ClientContact getContact() {
    return contact;
  }

  public final Date getCreatedAt() {
    return createdAt;
  }

  public final List<LegacyAttribute> getCustomFields() {
    return customFields;
  }

  public final Delivery getDelivery() {
    return delivery;
  }

  public final Employee2 getEmployee() {
    return employee;
  }

  public final Date getEstimatedDeliveryAt() {
    return estimatedDeliveryAt;
  }

  public final Date getEstimatedPreparationAt() {
    return estimatedPreparationAt;
  }

  public final List<OrderItem> getItems() {
    return items;
  }

  public final String getNumber() {
    return number;
  }

  public final String getOrderStatus() {
    return orderStatus;
  }

  public final Date getPosUpdatedAt() {
    return posUpdatedAt;
  }

  public final Date getRequestedPickupAt() {
    return requestedPickupAt;
  }

  public final Table getTable() {
    return table;
  }

  public final String getType() {
    return type;
  }
}
