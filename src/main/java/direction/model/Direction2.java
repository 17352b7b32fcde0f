/*
 * Holds one direction read from JSON by Gson, with each field bound to its snake_case key, and
 * exposes its id, name, status and update time through the OrderItem accessors.
 */
package direction.model;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import com.eldevex.provider.common.DateUTCJsonAdapter;

import state.DeviceState;

import entity.OrderItem;

import java.util.Date;
import java.util.List;

public class Direction2 implements OrderItem {
    @SerializedName("device_uids") private List<String> deviceUids;
    @SerializedName("id") private String id;
    @SerializedName("name") private String name;
    @SerializedName("other_direction_ids") private List<String> otherDirectionUids; 
    @SerializedName("status") private DeviceState status;
    @JsonAdapter(DateUTCJsonAdapter.class)
    @SerializedName("updated_at") private Date updatedAt;
    
    @Override
    public final Long getNumericId() {
        // Parses the string id as a decimal long on each call, so an id that is null, empty or not
        // a whole number in long range throws NumberFormatException.
        return Long.parseLong(this.id);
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

    @Override
    public final String getId() {
        return this.id;
    }
}
