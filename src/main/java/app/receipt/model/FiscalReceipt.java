package app.receipt.model;

import json.JsonConverter;
import json.JsonName;

import com.eldevex.provider.common.DateOrganizationTimeZoneJsonAdapter;

import java.util.Date;
import java.util.List;

/**
 * JSON model of a fiscal receipt; each field is read from the key given in its JsonName
 * annotation.
 */
public class FiscalReceipt {
    @JsonName("deviceOrderNumber")
    private String deviceOrderNumber;
    @JsonName("errors")
    private List<Object> errors;
    @JsonName("fiscalInfoFields")
    private List<Object> fiscalInfoFields;
    @JsonName("fiscalReceiptNumber")
    private String fiscalReceiptNumber;
    @JsonName("fiscalUnitIdentification")
    private String fiscalUnitIdentification;
    @JsonName("fiscalUnitOrderNumber")
    private String fiscalUnitOrderNumber;
    /**
     * The field is called fiscalizedAt but comes from the registeredAt key, parsed in the
     * organization time zone.
     */
    @JsonConverter(DateOrganizationTimeZoneJsonAdapter.class)
    @JsonName("registeredAt")
    private Date fiscalizedAt;
    @JsonName("printed")
    private boolean printed;
    @JsonName("serverAddress")
    private String serverAddress;
    @JsonName("status")
    private FiscalReceiptStatus status;
}
