package app.model.order;

import com.google.gson.annotations.SerializedName;

/**
 * Class is open but getters are final, so subclasses cannot change what they return.
 */
public class OrderRecord {

    @SerializedName("uniqueId")
    private String uniqueId;

    @SerializedName("billUniqueId")
    private String billUniqueId;

    @SerializedName("billLineUniqueId")
    private String billLineUniqueId;

    @SerializedName("statusPreparation")
     private String statusPreparation;

    @SerializedName("orderNumber")
    private String orderNumber;

    @SerializedName("createdAt")
    private String createdAt;

    /**
     * JSON input may use either lastEditDateUTC or lastEditDate for this field.
     */
    @SerializedName(value = "lastEditDateUTC", alternate = "lastEditDate")
    private String lastEditDateUTC;

    /**
     * Only storno is final; every field is still set solely by the constructor.
     */
    @SerializedName("storno")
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
