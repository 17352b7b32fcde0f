/*
 * Describes one payment method as an immutable record whose fields Gson binds to camelCase JSON
 * keys: its id, name, whether a receipt is printed, and outflow and receipt types kept as plain
 * strings.
 */
package payment.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PaymentMethod implements Serializable {
    @SerializedName("paymentMethodUniqueId") private final String paymentMethodUniqueId;
    /**
     * A boxed Boolean that can be null, in which case unboxing the result of getPrintReceipt
     * throws NullPointerException.
     */
    @SerializedName("printReceipt") private final Boolean printReceipt;
    @SerializedName("name") private final String name;
    @SerializedName("paymentOutflowType") private final String paymentOutflowType;
    @SerializedName("paymentReceiptType") private final String paymentReceiptType;

    public PaymentMethod(
        String paymentMethodUniqueId,
        Boolean printReceipt,
        String name,
        String paymentOutflowType,
        String paymentReceiptType
    ) {
        this.paymentMethodUniqueId = paymentMethodUniqueId;
        this.printReceipt = printReceipt;
        this.name = name;
        this.paymentOutflowType = paymentOutflowType;
        this.paymentReceiptType = paymentReceiptType;
    }

    public final String getName() { return name; }

    public final String getPaymentMethodUniqueId() { return paymentMethodUniqueId; }

    public final String getPaymentOutflowType() { return paymentOutflowType; }

    public final String getPaymentReceiptType() { return paymentReceiptType; }

    public final Boolean getPrintReceipt() { return printReceipt; }
}
