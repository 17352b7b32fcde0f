/*
 * Name, value, update time and status of one setting, mapped to snake_case JSON by Gson and
 * exposed through the OrderItem interface; updated_at goes through DateUTCJsonAdapter.
 */
package app.terminal.model;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.eldevex.provider.common.DateUTCJsonAdapter;
import state.DeviceState;
import sync.OrderItem;

import java.util.Date;

public class Setting implements OrderItem {
    @SerializedName("name")
    private final String name;
    @SerializedName("value")
    private final String value;
    @JsonAdapter(DateUTCJsonAdapter.class)
    @SerializedName("updated_at")
    private final Date updatedAt;
    @SerializedName("status")
    private final DeviceState status;

    /**
     * Parameter order differs from field order: updatedAt comes first, then name, value and
     * status.
     */
    public Setting(Date updatedAt, String name, String value, DeviceState status) {
        this.updatedAt = updatedAt;
        this.name = name;
        this.value = value;
        this.status = status;
    }

    @Override
    public final Long getId() {
        // A setting has neither OrderItem identifier, because getId and getUid both return null,
        // so getName is its only identifying field.
        return null;
    }

    @Override
    public final Date getUpdatedAt() {
        return this.updatedAt;
    }

    public final String getName() {
        return this.name;
    }

    @Override
    public final DeviceState getStatus() {
        return this.status;
    }

    public final String getValue() {
        return this.value;
    }

    @Override
    public final String getUid() {
        return null;
    }

}
