/*
 * Holds one bill as Gson builds it from JSON, with waiter references, payment, lines, discounts,
 * storno lines, client, table, point of sale and amounts nested in their own types. Fields are set
 * only by deserialization and read through final getters; nothing here computes or checks them.
 * Dates and identifiers stay raw strings, so any parsing is left to callers. Boxed fields such as
 * takeAway, activeOrderNumber and externalId stay null when their key is absent, while primitive
 * fields fall back to false or 0.
 */
package bill;

import com.google.gson.annotations.SerializedName;

import bill.discount.BillDiscount;

import bill.line.BillLine2;

import storno.StornoLine;

import model.Amount;

import bill.money.RangeRef;

import bill.payment.Payment;

import app.person.PersonRef;

import java.io.Serializable;
import java.util.List;

public class Bill2 implements Serializable {

    @SerializedName("openDate")
    private String openDate;

    @SerializedName("openTerminalUniqueId")
    private String openTerminalUniqueId;

    @SerializedName("openWaiter")
    private PersonRef openWaiter;

    @SerializedName("payment")
    private Payment payment;

    @SerializedName("referenceId")
    private String referenceId;

    @SerializedName("reportDrawerUniqueId")
    private String reportDrawerUniqueId;

    @SerializedName("reportShiftWorkUniqueId")
    private String reportShiftWorkUniqueId;

    @SerializedName("reportWaiterUniqueId")
    private String reportWaiterUniqueId;

    /**
     * Kept private; callers reach only its name, through getSourceName.
     */
    @SerializedName("source")
    private BillSource source;

    /**
     * Raw status string; no set of allowed values is enforced here.
     */
    @SerializedName("status")
    private String status;

    @SerializedName("stornoBillLines")
    private List<StornoLine> stornoBillLines;

    /**
     * subTotalPrice, totalPrice, netTotalPrice and determinedPrice are independent Amount values
     * taken as sent; none of them is derived here from the bill lines or discounts.
     */
    @SerializedName("subTotalPrice")
    private Amount subTotalPrice;

    @SerializedName("tags")
    private List<BillTag> tags;

    /**
     * Boxed, so an absent key gives null rather than false, and callers must check it before
     * unboxing.
     */
    @SerializedName("takeAway")
    private Boolean takeAway;

    /**
     * A RangeRef rather than a plain id; terminalUniqueId, openTerminalUniqueId and
     * closeTerminalUniqueId are kept as separate string fields alongside it.
     */
    @SerializedName("terminal")
    private RangeRef terminal;

    @SerializedName("terminalUniqueId")
    private String terminalUniqueId;

    @SerializedName("totalPrice")
    private Amount totalPrice;

    @SerializedName("uniqueId")
    private String uniqueId;

    @SerializedName("waiter")
    private PersonRef waiter;

    /**
     * Boxed Integer that is null when the bill carries no active order number, so unboxing it
     * without a check throws NullPointerException.
     */
    @SerializedName("activeOrderNumber")
    private Integer activeOrderNumber;

    @SerializedName("billClient")
    private BillClient billClient;

    @SerializedName("billDiscounts")
    private List<BillDiscount> billDiscounts;

    @SerializedName("billLines")
    private List<BillLine2> billLines;

    @SerializedName("billNumber")
    private String billNumber;

    @SerializedName("billPointOfSale")
    private PointOfSale2 billPointOfSale;

    @SerializedName("billTable")
    private BillTable billTable;

    /**
     * Bound to the JSON key type and exposed as getBillType.
     */
    @SerializedName("type")
    private String billType;

    @SerializedName("closeDate")
    private String closeDate;

    @SerializedName("closeTerminalUniqueId")
    private String closeTerminalUniqueId;

    @SerializedName("comment")
    private String comment;

    @SerializedName("deliveryWaiter")
    private PersonRef deliveryWaiter;

    @SerializedName("determinedPrice")
    private Amount determinedPrice;

    @SerializedName("executionDate")
    private String executionDate;

    /**
     * Boxed Long, null when externalId is absent from the JSON.
     */
    @SerializedName("externalId")
    private Long externalId;

    @SerializedName("fiscalizationStatus")
    private String fiscalizationStatus;

    @SerializedName("fiscalized")
    private boolean fiscalized;

    /**
     * Filled from the key lastEditDateUTC or, if the JSON uses that name instead, from
     * lastEditDate; serialization writes lastEditDateUTC. If both keys appear, Gson keeps the
     * value it reads last.
     */
    @SerializedName(alternate = {"lastEditDate"}, value = "lastEditDateUTC")
    private String lastEditDateUTC;

    @SerializedName("metadata")
    private String metadata;

    @SerializedName("netTotalPrice")
    private Amount netTotalPrice;

    /**
     * Primitive int, so a bill without numberOfGuests reads as 0 guests rather than as unknown.
     */
    @SerializedName("numberOfGuests")
    private int numberOfGuests;

    public final String getOpenDate() {
        return this.openDate;
    }

    public final String getOpenTerminalUniqueId() {
        return this.openTerminalUniqueId;
    }

    public final PersonRef getOpenWaiter() {
        return this.openWaiter;
    }

    public final Payment getPayment() {
        return this.payment;
    }

    public final String getReferenceId() {
        return this.referenceId;
    }

    public final String getReportDrawerUniqueId() {
        return this.reportDrawerUniqueId;
    }

    public final String getReportShiftWorkUniqueId() {
        return this.reportShiftWorkUniqueId;
    }

    public final String getReportWaiterUniqueId() {
        return this.reportWaiterUniqueId;
    }

    /**
     * Null-safe shortcut to the source's name. It returns null when the bill has no source object,
     * for example when the source key is missing or null in the JSON. Otherwise it returns
     * whatever name the source holds, which may itself be null.
     */
    public final String getSourceName() {
        BillSource billSource = this.source;
        if (billSource == null) {
            return null;
        }
        return billSource.getName();
    }

    public final String getStatus() {
        return this.status;
    }

    public final List<StornoLine> getStornoBillLines() {
        return this.stornoBillLines;
    }

    public final Amount getSubTotalPrice() {
        return this.subTotalPrice;
    }

    public final List<BillTag> getTags() {
        return this.tags;
    }

    public final Boolean getTakeAway() {
        return this.takeAway;
    }

    public final RangeRef getTerminal() {
        return this.terminal;
    }

    public final String getTerminalUniqueId() {
        return this.terminalUniqueId;
    }

    public final Amount getTotalPrice() {
        return this.totalPrice;
    }

    public final String getUniqueId() {
        return this.uniqueId;
    }

    public final PersonRef getWaiter() {
        return this.waiter;
    }

    public final Integer getActiveOrderNumber() {
        return this.activeOrderNumber;
    }

    public final BillClient getBillClient() {
        return this.billClient;
    }

    public final List<BillDiscount> getBillDiscounts() {
        return this.billDiscounts;
    }

    public final List<BillLine2> getBillLines() {
        return this.billLines;
    }

    public final String getBillNumber() {
        return this.billNumber;
    }

    public final PointOfSale2 getBillPointOfSale() {
        return this.billPointOfSale;
    }

    public final BillTable getBillTable() {
        return this.billTable;
    }

    public final String getBillType() {
        return this.billType;
    }

    public final String getCloseDate() {
        return this.closeDate;
    }

    public final String getCloseTerminalUniqueId() {
        return this.closeTerminalUniqueId;
    }

    public final String getComment() {
        return this.comment;
    }

    public final PersonRef getDeliveryWaiter() {
        return this.deliveryWaiter;
    }

    public final Amount getDeterminedPrice() {
        return this.determinedPrice;
    }

    public final String getExecutionDate() {
        return this.executionDate;
    }

    public final Long getExternalId() {
        return this.externalId;
    }

    public final String getFiscalizationStatus() {
        return this.fiscalizationStatus;
    }

    public final String getLastEditDateUTC() {
        return this.lastEditDateUTC;
    }

    public final String getMetadata() {
        return this.metadata;
    }

    public final Amount getNetTotalPrice() {
        return this.netTotalPrice;
    }

    public final int getNumberOfGuests() {
        return this.numberOfGuests;
    }

}
