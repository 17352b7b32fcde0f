/*
 * Gson data model of an item group, the type Item2 holds in its item_group field, with JSON keys
 * mapped by @SerializedName and updated_at read through DateUTCJsonAdapter. Like Item2, it
 * implements OrderItem through plain getters over its fields.
 */
package app.menu;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.eldevex.provider.common.DateUTCJsonAdapter;

import entity.OrderItem;
import state.DeviceState;
import common.ImageLink;

import java.util.Date;
import java.util.List;

public class ItemGroup implements OrderItem {

    @SerializedName("description")
    private String description;
    @SerializedName("id")
    private String id;
    @SerializedName("label")
    private String label;
    @SerializedName("name")
    private String name;
    @SerializedName("status")
    private DeviceState status;
    @JsonAdapter(DateUTCJsonAdapter.class)
    @SerializedName("updated_at")
    private Date updatedAt;
    @SerializedName("color")
    private String color;
    @SerializedName("image_link")
    private ImageLink imageLink;
    /**
     * image_links lands in extraImageLinks as untyped elements, separate from the single
     * image_link.
     */
    @SerializedName("image_links")
    private List<Object> extraImageLinks;

    @SerializedName("translations")
    private List<Object> translations;

    @Override
    public final String getId() {
        return id;
    }

    /**
     * Parses id on each call; a null or non-numeric id throws NumberFormatException.
     */
    @Override
    public final Long getNumericId() {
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
}
