package com.eldevex.provider.internal.model.organization;

import jsonannotation.JsonName;

import model.Address;
import model.Contact;

/**
 * Company details from an organization's "info" object. The fields have no accessors here.
 */
public class OrganizationInfo {

    @JsonName("company_name")
    private String companyName;

    @JsonName("tax_id_no")
    private String taxIdNo;

    @JsonName("business_register_no")
    private String businessRegisterNo;

    @JsonName("description")
    private String description;

    @JsonName("address")
    private Address address;

    @JsonName("contact")
    private Contact contact;

}
