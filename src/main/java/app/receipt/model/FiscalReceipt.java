/*
 * Gson model of a fiscal receipt; each private field is filled from the JSON key named in its
 * SerializedName.
 */
package app.receipt.model;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import com.eldevex.provider.common.DateOrganizationTimeZoneJsonAdapter;

import java.util.Date;
import java.util.List;

public class FiscalReceipt {
    @SerializedName("deviceOrderNumber")
    private String deviceOrderNumber;
    /**
     * These are untyped lists, so Gson fills them with its generic forms: maps, lists, strings,
     * doubles or booleans.
     */
    @SerializedName("errors")
    private List<Object> errors;
    @SerializedName("fiscalInfoFields")
    private List<Object> fiscalInfoFields;
    @SerializedName("fiscalReceiptNumber")
    private String fiscalReceiptNumber;
    @SerializedName("fiscalUnitIdentification")
    private String fiscalUnitIdentification;
    @SerializedName("fiscalUnitOrderNumber")
    private String fiscalUnitOrderNumber;
    /**
     * The JSON key registeredAt lands in fiscalizedAt and is parsed by
     * DateOrganizationTimeZoneJsonAdapter instead of Gson's default date handling.
     */
    @JsonAdapter(DateOrganizationTimeZoneJsonAdapter.class)
    @SerializedName("registeredAt")
    private Date fiscalizedAt;
    /**
     * Primitive, so a missing printed key leaves it false.
     */
    @SerializedName("printed")
    private boolean printed;
    @SerializedName("serverAddress")
    private String serverAddress;
    @SerializedName("status")
    private FiscalReceiptStatus status;
}
