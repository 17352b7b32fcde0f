package app.remote.model;

import com.eldevex.provider.common.DateOrganizationTimeZoneJsonAdapter;

import java.util.Date;

public class Fiscalization {
    /**
     * Uses the same date adapter class as most Order dates.
     */
    @F2.b_2(DateOrganizationTimeZoneJsonAdapter.class)
    @F2.c_2("fiscalized_at")
    private Date fiscalizedAt;

    @F2.c_2("reference_id")
    private String referenceId;

    @F2.c_2("status")
    private String status;
}
