/*
 * Gson model of an organization: identifier strings, name, status and type, nested info and place
 * objects, timezone and currency. Only the name, id and timezone have getters. The license expiry
 * field goes through DateOrganizationTimeZoneJsonAdapter, so it is written with the organization
 * time zone rather than UTC.
 */
package com.eldevex.provider.internal.model.organization;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import com.eldevex.provider.common.DateOrganizationTimeZoneJsonAdapter;

import java.util.Date;

public class Organization {

    /**
     * The JSON key "id" maps to organizationId, which getOrganizationId returns.
     */
    @SerializedName("id")
    private String organizationId;

    @SerializedName("company_id")
    private String companyId;

    @SerializedName("name")
    private String name;

    @SerializedName("status")
    private String status;

    @SerializedName("type")
    private String type;

    @SerializedName("category")
    private String category;

    @SerializedName("info")
    private OrganizationInfo organizationInfo;

    /**
     * Kept as the raw string from the payload; nothing in this class parses it.
     */
    @SerializedName("timezone")
    private String timezone;

    @SerializedName("currency")
    private String currency;

    @JsonAdapter(DateOrganizationTimeZoneJsonAdapter.class)
    @SerializedName("license_expires_at")
    private Date licenseExpiredAt;

    @SerializedName("place")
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
