package app.menu;

import com.eldevex.provider.common.DateUTCJsonAdapter;

import sync.OrderItem;
import common.DeviceState;
import common.ImageLink;

import java.util.Date;
import java.util.List;

/**
 * Item group in the menu. Only id, updatedAt and status are exposed, through OrderItem.
 */
public class ItemGroup implements OrderItem {

    @F2.c_2("description")
    private String description;
    @F2.c_2("id")
    private String id;
    @F2.c_2("label")
    private String label;
    @F2.c_2("name")
    private String name;
    @F2.c_2("status")
    private DeviceState status;
    @F2.b_2(DateUTCJsonAdapter.class)
    @F2.c_2("updated_at")
    private Date updatedAt;
    @F2.c_2("color")
    private String color;
    @F2.c_2("image_link")
    private ImageLink imageLink;
    @F2.c_2("image_links")
    private List<Object> extraImageLinks;

    @F2.c_2("translations")
    private List<Object> translations;

    @Override
    public final String getId() {
        return id;
    }

    /**
     * id is stored as text. Long.parseLong throws NumberFormatException when id is null or not a
     * decimal number.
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
