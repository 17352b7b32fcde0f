/*
 * Gson model of an order read from JSON, with nested types for contact, delivery, employees,
 * items, table and money values. Gson fills the private fields through @SerializedName and leaves
 * any field whose key is absent at null; the final getters return the stored references as they
 * are. As a Dated, an order identifies itself by uid and dates itself by pos_updated_at. Most
 * timestamps go through DateOrganizationTimeZoneJsonAdapter, and pos_updated_at alone uses
 * DateUTCJsonAdapter.
 */
package app.remote.model;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import app.dto.Dated;
import legacy.LegacyAttribute;
import legacy.LegacyMoney;
import legacy.LegacyName;
import com.eldevex.provider.common.DateOrganizationTimeZoneJsonAdapter;
import com.eldevex.provider.common.DateUTCJsonAdapter;

import java.util.Date;
import java.util.List;

public class Order implements Dated {
  /**
   * Read from accepted_execution_at or from pickup_at; if a payload carries both keys, Gson keeps
   * whichever it processes last. On write it uses accepted_execution_at.
   */
  @JsonAdapter(DateOrganizationTimeZoneJsonAdapter.class)
  @SerializedName(alternate = "pickup_at", value = "accepted_execution_at")
  private Date acceptedExecutionAt;

  /**
   * Boxed, so a missing key leaves null rather than 0.
   */
  @SerializedName(value = "active_order_number")
  private Integer activeOrderNumber;
  @SerializedName("cancellation_reason")
  private String cancellationReason;
  @JsonAdapter(DateOrganizationTimeZoneJsonAdapter.class)
  @SerializedName("closed_at")
  private Date closedAt;
  @SerializedName(value = "closing_terminal")
  private LegacyName closingTerminal;
  @SerializedName("comment")
  private String comment;
  @SerializedName("contact")
  private ClientContact contact;
  @JsonAdapter(DateOrganizationTimeZoneJsonAdapter.class)
  @SerializedName("created_at")
  private Date createdAt;
  @SerializedName("custom_fields")
  private List<LegacyAttribute> customFields;
  @SerializedName("delivery")
  private Delivery delivery;
  @SerializedName("employee")
  private Employee2 employee;
  /**
   * Accepts estimated_delivery_at or the alternate execution_at, with the same last-key-wins rule
   * as acceptedExecutionAt.
   */
  @JsonAdapter(DateOrganizationTimeZoneJsonAdapter.class)
  @SerializedName(value = "estimated_delivery_at", alternate = "execution_at")
  private Date estimatedDeliveryAt;
  @JsonAdapter(DateOrganizationTimeZoneJsonAdapter.class)
  @SerializedName(value = "estimated_preparation_at")
  private Date estimatedPreparationAt;
  @SerializedName(value = "fiscalization")
  private Fiscalization fiscalization;
  @SerializedName("id")
  private String id;

  @SerializedName(value = "items")
  private List<OrderItem> items;

  @SerializedName(value = "number")
  private String number;
  @SerializedName(value = "number_of_guests")
  private Integer numberOfGuests;
  @SerializedName(value = "opening_employee")
  private Employee2 openingEmployee;
  /**
   * The JSON key is status, while the field and its getter use the name orderStatus.
   */
  @SerializedName(value = "status")
  private String orderStatus;
  @SerializedName(value = "payment_status")
  private String paymentStatus;
  @SerializedName(value = "point_of_sale")
  private PointOfSale2 pointOfSale;

  /**
   * The only date here parsed with DateUTCJsonAdapter; getUpdatedAtUtc, getPosUpdatedAt and
   * getUpdatedAt all return this field.
   */
  @JsonAdapter(DateUTCJsonAdapter.class)
  @SerializedName(value = "pos_updated_at")
  private Date posUpdatedAt;

  /**
   * Typed as Object, so Gson fills each element with generic maps, lists, strings, booleans or
   * Doubles for numbers; transactions below behaves the same way.
   */
  @SerializedName(value = "promotions")
  private List<Object> promotions;
  @SerializedName(value = "reference_id")
  private String referenceId;
  @SerializedName(value = "report")
  private Report report;
  @JsonAdapter(DateOrganizationTimeZoneJsonAdapter.class)
  @SerializedName(value = "requested_pickup_at")
  private Date requestedPickupAt;
  @SerializedName(value = "source")
  private Source source;
  @SerializedName(value = "sub_total_price")
  private LegacyMoney subTotalPrice;
  @SerializedName(value = "table")
  private Table table;

  @SerializedName(value = "tax_id_no")
  private String taxIdNo;
  @SerializedName(value = "terminal")
  private LegacyName terminal;
  @SerializedName(value = "total_paid_price")
  private LegacyMoney totalPaidPrice;
  @SerializedName(value = "total_price")
  private LegacyMoney totalPrice;
  @SerializedName(value = "total_price_net")
  private LegacyMoney totalPriceNet;
  @SerializedName(value = "transactions")
  private List<Object> transactions;
  @SerializedName(value = "type")
  private String type;
  @SerializedName(value = "uid")
  private String uid;

  public final Date getUpdatedAtUtc() {
    return posUpdatedAt;
  }

  public final Date getAcceptedExecutionAt() {
    return acceptedExecutionAt;
  }

  public final Integer getActiveOrderNumber() {
    return activeOrderNumber;
  }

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

  /**
   * Returns the deserialized list itself, so changes made through it affect this order; it is null
   * if the JSON had no items key.
   */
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

  /**
   * The Dated identity comes from uid and is null when the JSON omitted uid.
   */
  @Override
  public final String getUniqueId() {
    return getUid();
  }

  /**
   * Delegates to getUpdatedAtUtc, so the Dated timestamp is pos_updated_at.
   */
  @Override
  public final Date getUpdatedAt() {
    return getUpdatedAtUtc();
  }
}
