/*
 * Gson model of an item suspension with a reason, sources and order types. Its until time is read
 * through DateOrganizationTimeZoneJsonAdapter, not the DateUTCJsonAdapter that Item2 and ItemGroup
 * use for updated_at.
 */
package app.menu;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.eldevex.provider.common.DateOrganizationTimeZoneJsonAdapter;

import java.util.Date;
import java.util.List;

public class Suspension {

    @SerializedName("reason")
    private String reason;
    @SerializedName("sources")
    private List<String> sources;
    @SerializedName("order_types")
    private List<String> orderType;
    @JsonAdapter(DateOrganizationTimeZoneJsonAdapter.class)
    @SerializedName("until")
    private Date until;
}
