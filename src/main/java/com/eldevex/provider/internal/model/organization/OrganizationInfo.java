/*
 * Gson model of an organization's "info" object: company name, tax and business register numbers,
 * description, address and contact. It has no accessors, so only Gson reflection fills and reads
 * these fields.
 */
package com.eldevex.provider.internal.model.organization;

import com.google.gson.annotations.SerializedName;

import legacy.LegacyAddress;
import app.remote.model.ClientContact;

public class OrganizationInfo {

    @SerializedName("company_name")
    private String companyName;

    @SerializedName("tax_id_no")
    private String taxIdNo;

    @SerializedName("business_register_no")
    private String businessRegisterNo;

    @SerializedName("description")
    private String description;

    @SerializedName("address")
    private LegacyAddress address;

    @SerializedName("contact")
    private ClientContact contact;

}
