package com.eldevex.provider.internal.model.organization;

import jsonannotation.JsonAdapter;
import jsonannotation.JsonName;

import com.eldevex.provider.common.DateOrganizationTimeZoneJsonAdapter;

import java.util.Date;

/**
 * Organization as returned by the API.
 */
public class Organization {

    @JsonName("id")
    private String organizationId;

    @JsonName("company_id")
    private String companyId;

    @JsonName("name")
    private String name;

    @JsonName("status")
    private String status;

    @JsonName("type")
    private String type;

    @JsonName("category")
    private String category;

    @JsonName("info")
    private OrganizationInfo organizationInfo;

    /**
     * Kept as the raw string received.
     */
    @JsonName("timezone")
    private String timezone;

    @JsonName("currency")
    private String currency;

    /**
     * The license expiry is read and written in the organization's time zone, unlike updated_at
     * fields, which use UTC.
     */
    @JsonAdapter(DateOrganizationTimeZoneJsonAdapter.class)
    @JsonName("license_expires_at")
    private Date licenseExpiredAt;

    @JsonName("place")
    OrganizationAddress place;

    public final String getName() {
        return name;
    }

    public final String getOrganizationId() {
        return organizationId;
    }

    public final String getTimezone() {
        return timezone;
    }
}
