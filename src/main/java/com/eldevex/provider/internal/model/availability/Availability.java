package com.eldevex.provider.internal.model.availability;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import com.eldevex.provider.common.DateUTCJsonAdapter;

import entity.OrderItem;

import state.DeviceState;

import java.util.Date;
import java.util.List;

/**
 * Gson-bound availability record exposed through the OrderItem interface. Its string id is also
 * offered as a Long, and updated_at is parsed as UTC by DateUTCJsonAdapter.
 */
public class Availability implements OrderItem {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("uid")
    private String uid;

    /**
     * dates and hours are untyped lists, so Gson fills them with its default maps, lists, strings
     * and doubles.
     */
    @SerializedName("dates")
    List<Object> dates;

    @SerializedName("hours")
    List<Object> hours;

    @SerializedName("status")
    private DeviceState status;

    @SerializedName("updated_at")
    @JsonAdapter(DateUTCJsonAdapter.class)
    private Date updatedAt;

    @Override
    public final Long getNumericId() {
        // The id string is parsed on every call; a null or non-numeric id throws
        // NumberFormatException.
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
