/*
 * Holds report query filters and gives two views of them. toQueryMap puts one string entry per set
 * field into the map, in a fixed order. It skips null numbers and booleans, and strings that
 * StringUtils.isNotEmpty rejects. statuses and uids are not part of the map; they appear only in
 * the JSON and through their getters. toString serializes the fields to JSON with Gson under the
 * SerializedName keys. Setters do conversions up front: dates are stored as formatted UTC strings,
 * and the sort is stored as an "id,<direction>" string.
 */
package app.report.filter;

import com.google.gson.annotations.SerializedName;

import app.functional.DateUtils2;
import app.functional.StringUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

public class ReportFilter {
    /**
     * A single shared Gson with default settings. By default Gson leaves out null fields, so
     * toString shows only set values plus both lists.
     */
    private static final Gson gson = (new GsonBuilder()).create();
    @SerializedName("published")
    private Boolean published;
    @SerializedName("page")
    private Long page;
    @SerializedName("size")
    private Long size;
    @SerializedName("sort")
    private String sort;
    @SerializedName("id_from")
    private Long idFrom;
    @SerializedName("id_to")
    private Long idTo;
    @SerializedName("date_from")
    private String dateFrom;
    @SerializedName("date_to")
    private String dateTo;
    @SerializedName("report_from")
    private String reportFrom;
    @SerializedName("report_to")
    private String reportTo;
    /**
     * Final and created empty, so it is never null. Callers add to it through getStatuses, and the
     * same holds for uids below.
     */
    @SerializedName("status")
    private final List<String> statuses = new ArrayList<>();
    @SerializedName("uid")
    private final List<String> uids = new ArrayList<>();
    @SerializedName("order_uid")
    private String orderUid;
    @SerializedName("terminal_uid")
    private String terminalUid;
    @SerializedName("employee_id")
    private String employeeId;
    @SerializedName("include_empty_terminal")
    private Boolean includeEmptyTerminal;
    @SerializedName("include_order_status")
    private Boolean includeOrderStatus;
    @SerializedName("number")
    private String number;

    public final LinkedHashMap toQueryMap() {
        // LinkedHashMap keeps insertion order, so parameters come out in the order of the checks
        // below.
        LinkedHashMap map = new LinkedHashMap();
        Long page = this.page;
        if (page != null) {
            map.put("page", page.toString());
        }

        Long size = this.size;
        if (size != null) {
            map.put("size", size.toString());
        }

        String sort = this.sort;
        if (sort != null) {
            map.put("sort", sort);
        }

        Long idFrom = this.idFrom;
        if (idFrom != null) {
            map.put("id_from", idFrom.toString());
        }

        Long idTo = this.idTo;
        if (idTo != null) {
            map.put("id_to", idTo.toString());
        }

        if (StringUtils.isNotEmpty(this.dateFrom)) {
            map.put("date_from", this.dateFrom);
        }

        if (StringUtils.isNotEmpty(this.dateTo)) {
            map.put("date_to", this.dateTo);
        }

        if (StringUtils.isNotEmpty(this.reportFrom)) {
            map.put("report_from", this.reportFrom);
        }

        if (StringUtils.isNotEmpty(this.reportTo)) {
            map.put("report_to", this.reportTo);
        }

        if (StringUtils.isNotEmpty(this.orderUid)) {
            map.put("order_uid", this.orderUid);
        }

        if (StringUtils.isNotEmpty(this.terminalUid)) {
            map.put("terminal_uid", this.terminalUid);
        }

        // The query key here is "employee", while the JSON key is "employee_id".
        if (StringUtils.isNotEmpty(this.employeeId)) {
            map.put("employee", this.employeeId);
        }

        // A Boolean becomes the string "true" or "false". A null leaves the parameter off.
        Boolean published = this.published;
        if (published != null) {
            map.put("published", published.toString());
        }

        Boolean includeEmptyTerminal = this.includeEmptyTerminal;
        if (includeEmptyTerminal != null) {
            map.put("include_empty_terminal", includeEmptyTerminal.toString());
        }

        Boolean includeOrderStatus = this.includeOrderStatus;
        if (includeOrderStatus != null) {
            map.put("include_order_status", includeOrderStatus.toString());
        }

        if (StringUtils.isNotEmpty(this.number)) {
            map.put("number", this.number);
        }

        return map;
    }

    public final Long getSize() {
        return this.size;
    }

    public final List<String> getStatuses() {
        return this.statuses;
    }

    public final List<String> getUids() {
        return this.uids;
    }

    public final void setDateFrom(Date date) {
        // Null clears the filter. Otherwise the date is stored as the string from
        // DateUtils2.formatLongUTC, and toQueryMap sends that string unchanged.
        this.dateFrom = date == null ? null : DateUtils2.formatLongUTC(date);
    }

    public final void setDateTo(Date date) {
        this.dateTo = date == null ? null : DateUtils2.formatLongUTC(date);
    }

    public final void setIdFrom(Long idFrom) {
        this.idFrom = idFrom;
    }

    public final void setSize(Long size) {
        this.size = size;
    }

    public final void setSort(SortDirection direction) {
        if (direction != null) {
            // SortDirection.toString returns the alias, so DESC stores "id,desc" and ASC stores
            // "id,asc". A null direction removes the sort parameter.
            this.sort = "id," + direction;
            return;
        }

        this.sort = null;
    }

    @Override
    public final String toString() {
        String json = gson.toJson(this);
        return json;
    }
}
