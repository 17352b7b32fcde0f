/*
 * Holds one detail line of a payment as an immutable record: amount, change, tip, tendered sum,
 * the payment method, transaction id, status and creation time. Each field is bound by Gson to a
 * camelCase JSON key, and status and createdAt stay unparsed strings. Java serialization of an
 * instance succeeds only if its Money values are serializable too.
 */
package payment.model;

import model4.Money;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PaymentDetail implements Serializable {
    @SerializedName("amount") private final Money amount;
    @SerializedName("change") private final Money change;
    @SerializedName("tip") private final Money tip;
    /**
     * The tender field is read from and written to the JSON key tenderAmount, not tender.
     */
    @SerializedName("tenderAmount") private final Money tender;
    @SerializedName("comment") private final String comment;
    @SerializedName("paymentDetailMethod") private final PaymentMethod paymentDetailMethod;
    @SerializedName("transactionUniqueId") private final String transactionUniqueId;
    @SerializedName("createdAt") private final String createdAt;
    @SerializedName("status") private final String status;
    @SerializedName("uniqueId") private final String uniqueId;

    /**
     * Arguments are stored in order with no checks, so any field may be null.
     */
    public PaymentDetail(
        Money amount,
        Money change,
        Money tip,
        Money tender,
        String comment,
        PaymentMethod paymentDetailMethod,
        String transactionUniqueId,
        String createdAt,
        String status,
        String uniqueId
    ) {
        this.amount = amount;
        this.change = change;
        this.tip = tip;
        this.tender = tender;
        this.comment = comment;
        this.paymentDetailMethod = paymentDetailMethod;
        this.transactionUniqueId = transactionUniqueId;
        this.createdAt = createdAt;
        this.status = status;
        this.uniqueId = uniqueId;
    }

    public final Money getAmount() { return amount; }

    public final Money getChange() { return change; }

    public final String getComment() { return comment; }

    public final String getCreatedAt() { return createdAt; }

    public final PaymentMethod getPaymentDetailMethod() { return paymentDetailMethod; }

    public final String getStatus() { return status; }

    public final Money getTender() { return tender; }

    public final Money getTip() { return tip; }

    public final String getTransactionUniqueId() { return transactionUniqueId; }

    public final String getUniqueId() { return uniqueId; }
}
