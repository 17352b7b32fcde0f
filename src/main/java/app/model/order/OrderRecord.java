package app.model.order;

import json.JsonName;

/**
 * Class is open but getters are final, so subclasses cannot change what they return.
 */
public class OrderRecord {

    @JsonName("uniqueId")
    private String uniqueId;

    @JsonName("billUniqueId")
    private String billUniqueId;

    @JsonName("billLineUniqueId")
    private String billLineUniqueId;

    @JsonName("statusPreparation")
     private String statusPreparation;

    @JsonName("orderNumber")
    private String orderNumber;

    @JsonName("createdAt")
    private String createdAt;

    /**
     * JSON input may use either lastEditDateUTC or lastEditDate for this field.
     */
    @JsonName(value = "lastEditDateUTC", alternate = "lastEditDate")
    private String lastEditDateUTC;

    /**
     * Only storno is final; every field is still set solely by the constructor.
     */
    @JsonName("storno")
    private final boolean storno;

    /**
     * Dates stay raw strings; nothing is parsed or validated, and nulls are stored as given.
     */
    public OrderRecord(String uniqueId, String billUniqueId, String billLineUniqueId, String statusPreparation, String orderNumber, String createdAt, String lastEditDateUTC, boolean storno) {
        this.uniqueId = uniqueId;
        this.billUniqueId = billUniqueId;
        this.billLineUniqueId = billLineUniqueId;
        this.statusPreparation = statusPreparation;
        this.orderNumber = orderNumber;
        this.createdAt = createdAt;
        this.lastEditDateUTC = lastEditDateUTC;
        this.storno = storno;
    }

    public final String getBillLineUniqueId() {
        return billLineUniqueId;
    }

    public final String getBillUniqueId() {
        return billUniqueId;
    }

    public final String getCreatedAt() {
        return createdAt;
    }

    public final String getLastEditDateUTC() {
        return lastEditDateUTC;
    }

    public final String getOrderNumber() {
        return orderNumber;
    }

    public final String getStatusPreparation() {
        return statusPreparation;
    }

    public final String getUniqueId() {
        return uniqueId;
    }

    public final boolean isStorno() {
        return storno;
    }
}
