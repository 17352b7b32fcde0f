/*
 * Gson-mapped fiscalization record of an order, holding its status, reference id and time.
 */
package app.remote.model;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.eldevex.provider.common.DateOrganizationTimeZoneJsonAdapter;

import java.util.Date;

public class Fiscalization {
    /**
     * Parsed by DateOrganizationTimeZoneJsonAdapter instead of Gson's default date handling, the
     * same adapter used for most dates in Order.
     */
    @JsonAdapter(DateOrganizationTimeZoneJsonAdapter.class)
    @SerializedName("fiscalized_at")
    private Date fiscalizedAt;

    @SerializedName("reference_id")
    private String referenceId;

    @SerializedName("status")
    private String status;
}
