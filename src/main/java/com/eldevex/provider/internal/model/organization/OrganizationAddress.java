package com.eldevex.provider.internal.model.organization;

import jsonannotation.JsonName;

import model.Address;

/**
 * Matches the nested "place" object, which wraps a single address.
 */
public class OrganizationAddress {
    @JsonName("address")
    private Address address;
}
