/*
 * Holds one payment as an immutable record, with each field bound by Gson to a camelCase JSON key:
 * its amount, tip, waiter, creation time kept as a plain string, and the list of its payment
 * details.
 */
package payment.model;

import app.model.Money;

import com.google.gson.annotations.SerializedName;

import range.Range;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Payment implements Serializable {
    @SerializedName("uniqueId") private final String uniqueId;
    @SerializedName("amount") private final Money amount;
    @SerializedName("tip") private final Money tip;
    @SerializedName("waiter") private final Range waiter;
    @SerializedName("paymentDetails") private final List<PaymentDetail> paymentDetails;
    @SerializedName("createdAt") private final String createdAt;

    public Payment(
        String uniqueId,
        Money amount,
        Money tip,
        Range waiter,
        ArrayList paymentDetails,
        String createdAt
    ) {
        this.uniqueId = uniqueId;
        this.amount = amount;
        this.tip = tip;
        this.waiter = waiter;
        // The raw ArrayList is kept as given, not copied, so later changes to that list show
        // through getPaymentDetails.
        this.paymentDetails = paymentDetails;
        this.createdAt = createdAt;
    }

    public final Money getAmount() { return amount; }

    public final String getCreatedAt() { return createdAt; }

    public final List<PaymentDetail> getPaymentDetails() { return paymentDetails; }

    public final Money getTip() { return tip; }

    public final String getUniqueId() { return uniqueId; }

    public final Range getWaiter() { return waiter; }
}
