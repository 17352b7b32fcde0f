/*
 * Fiscal record of an order with a reference id, a status and a timestamp. The timestamp is parsed
 * by an adapter tied to the organization time zone rather than by Gson's default date handling.
 */
package kds.order.model;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.eldevex.provider.common.DateOrganizationTimeZoneJsonAdapter;

import java.util.Date;

public class Fiscalization {

    @SerializedName("reference_id")
    private String referenceId;

    @JsonAdapter(DateOrganizationTimeZoneJsonAdapter.class)
    @SerializedName("fiscalized_at")
    private Date fiscalizedAt;

    @SerializedName("status")
    private String status;
}
