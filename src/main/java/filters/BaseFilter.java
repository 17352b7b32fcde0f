/*
 * Holds paging, sorting and date-range options for a list request and turns them into string query
 * parameters. toQueryMap always adds includeDeleted=true and adds each other key only when its
 * field is set. Dates are formatted as UTC, page counts from 0 upward, size must be above 0, and
 * sort is written as field,direction. The copy constructor lets subclasses start from another
 * filter's values.
 */
package filters;

import app.functional.DateUtils2;


import java.util.Date;
import java.util.HashMap;

public class BaseFilter {
    public Date lastSyncDate;
    public int page;
    public int size;
    public SortDirection sort;
    public String sortBy;
    public Long idFrom;
    public Date dateTo;

    public BaseFilter() {
        // -1 and 0 are the unset values that leave page and size out of the query.
        this.page = -1;
        this.size = 0;
    }

    public BaseFilter(BaseFilter filter) {
        this.lastSyncDate = filter.lastSyncDate;
        this.page = filter.page;
        this.size = filter.size;
        this.sort = filter.sort;
        this.sortBy = filter.sortBy;
        this.idFrom = filter.idFrom;
        this.dateTo = filter.dateTo;
    }

    public HashMap toQueryMap() {
        HashMap<String, String> params = new HashMap<>();
        params.put("includeDeleted", "true");
        // A sync time of zero or less counts as unset, so both dateFrom and dateZoneUTC are left
        // out.
        if (this.lastSyncDate != null && this.lastSyncDate.getTime() > 0L) {
            params.put("dateFrom", this.lastSyncDate == null ? null : DateUtils2.formatLongUTC(this.lastSyncDate));
            params.put("dateZoneUTC", "true");
        }
        if (this.page >= 0) {
            params.put("page", String.valueOf(this.page));
        }
        if (this.size > 0) {
            params.put("size", String.valueOf(this.size));
        }
        if (this.dateTo != null) {
            params.put("dateTo", DateUtils2.formatLongUTC(this.dateTo));
        }
        if (this.sort != null && this.sortBy != null) {
            // Both parts are needed; sortBy "name" with DESC gives "name,DESC".
            params.put("sort", this.sortBy + "," + this.sort.toString());
        }
        if (this.idFrom != null) {
            params.put("idFrom", String.valueOf(this.idFrom));
        }
        return params;
    }

    @Override
    public final String toString() {
        return new StringBuilder("BaseFilter{lastSyncDate=").append(String.valueOf(this.lastSyncDate))
                .append(", venueUniqueId='null', page=").append(this.page).append(", size=").append(this.size).append(", sort=")
                .append(String.valueOf(this.sort)).append(", sortBy='").append(this.sortBy).append("', idFrom=").append(this.idFrom)
                .append(", dateTo=").append(String.valueOf(this.dateTo)).append("}").toString();
    }
}
