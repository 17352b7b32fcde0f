package app.menu;

import com.eldevex.provider.common.DateOrganizationTimeZoneJsonAdapter;

import java.util.Date;
import java.util.List;

/**
 * until is read with DateOrganizationTimeZoneJsonAdapter, unlike the UTC adapter used on updatedAt
 * fields.
 */
public class Suspension {

    @F2.c_2("reason")
    private String reason;
    @F2.c_2("sources")
    private List<String> sources;
    @F2.c_2("order_types")
    private List<String> orderType;
    @F2.b_2(DateOrganizationTimeZoneJsonAdapter.class)
    @F2.c_2("until")
    private Date until;
}
