/*
 * Gson wrapper that holds the place's "address" object as a LegacyAddress.
 */
package com.eldevex.provider.internal.model.organization;

import com.google.gson.annotations.SerializedName;

import legacy.LegacyAddress;

public class OrganizationAddress {
    @SerializedName("address")
    private LegacyAddress address;
}
