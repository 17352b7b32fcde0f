package com.eldevex.provider.internal.model.availability;

import jsonannotation.JsonAdapter;
import jsonannotation.JsonName;

import com.eldevex.provider.common.DateUTCJsonAdapter;

import entity.OrderItem;

import model.DeviceState;

import java.util.Date;
import java.util.List;

/**
 * JSON model of an availability definition, exposed through OrderItem.
 */
public class Availability implements OrderItem {

    @JsonName("id")
    private String id;

    @JsonName("name")
    private String name;

    @JsonName("uid")
    private String uid;

    @JsonName("dates")
    List<Object> dates;

    @JsonName("hours")
    List<Object> hours;

    @JsonName("status")
    private DeviceState status;

    /**
     * Parsed and written as UTC.
     */
    @JsonName("updated_at")
    @JsonAdapter(DateUTCJsonAdapter.class)
    private Date updatedAt;

    @Override
    public final Long getNumericId() {
        // The id arrives as a string. A null or non-numeric id throws NumberFormatException here.
        return Long.parseLong(id);
    }

    @Override
    public final Date getUpdatedAt() {
        return updatedAt;
    }

    @Override
    public final DeviceState getStatus() {
        return status;
    }

    @Override
    public final String getId() {
        return id;
    }
}
