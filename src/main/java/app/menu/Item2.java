/*
 * Gson data model of a menu item: each field is filled from the JSON key named in its
 * @SerializedName, and updated_at is read through DateUTCJsonAdapter. It fulfils OrderItem by
 * exposing the id, a numeric form of it, the update time and the status. It adds getters only for
 * name and weighted type. Nested objects are mapped onto QuantityInfo, ItemGroup and Suspension
 * from this package and onto the imported model types.
 */
package app.menu;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.eldevex.provider.common.DateUTCJsonAdapter;

import entity.OrderItem;
import category.Category;
import com.eldevex.provider.internal.model.availability.Availability;
import direction.model.Direction2;
import state.DeviceState;
import common.ImageLink;
import kds.order.model.Tax;
import legacy.LegacyAttribute;
import legacy.LegacyMoney;

import java.util.Date;
import java.util.List;

public class Item2 implements OrderItem {

    @SerializedName("id")
    private String id;
    @SerializedName("reference_id")
    private String referenceId;
    @SerializedName("name")
    private String name;
    @SerializedName("description")
    private String description;
    @SerializedName("sku")
    private String sku;
    @SerializedName("barcodes")
    private List<String> barcodes;
    @SerializedName("type")
    private String type;
    /**
     * Several references come both as an id and as a nested object: category, tax, default
     * direction, availability and item group. Gson fills each from its own key, and nothing here
     * keeps the pair in step.
     */
    @SerializedName("category_id")
    private Long categoryId;
    @SerializedName("category")
    private Category category;
    @SerializedName("weighted_type")
    private String weightedType;
    @SerializedName("weight")
    private Double weight;
    /**
     * Primitive booleans, so discountable and open_price read as false when the key is absent,
     * while boxed fields such as weight stay null.
     */
    @SerializedName("discountable")
    private boolean discountable;
    @SerializedName("price")
    private LegacyMoney price;
    @SerializedName("position")
    private Integer position;
    @SerializedName("open_price")
    private boolean openPrice;
    @SerializedName("default_course")
    private Integer defaultCourse;
    @SerializedName("tax_id")
    private Long taxId;
    @SerializedName("default_direction_id")
    private Long defaultDirectionId;
    @SerializedName("tax")
    private Tax tax;
    @SerializedName("default_direction")
    private Direction2 defaultDirection;
    @SerializedName("custom_fields")
    private List<LegacyAttribute> customFields;
    @SerializedName("order_types")
    private List<String> orderTypes;
    /**
     * The List<Object> fields keep Gson's generic form of each element, such as maps, lists,
     * strings and numbers, rather than a model class.
     */
    @SerializedName("roles")
    private List<Object> roles;
    @SerializedName("modifier_groups")
    private List<Object> modifierGroups;
    @SerializedName("points_of_sale")
    private List<Object> pointsOfSale;
    @SerializedName("availability_id")
    private Long availabilityId;
    @SerializedName("item_group_id")
    private Long itemGroupId;
    @SerializedName("status")
    private DeviceState status;
    @JsonAdapter(DateUTCJsonAdapter.class)
    @SerializedName("updated_at")
    private Date updatedAt;
    @SerializedName("availability")
    private Availability availability;
    @SerializedName("image_link")
    private ImageLink imageLink;
    @SerializedName("quantity_info")
    private QuantityInfo quantityInfo;
    @SerializedName("item_group")
    private ItemGroup itemGroup;
    @SerializedName("suspension")
    private Suspension suspension;
    @SerializedName("quantity_info_overrides")
    private List<Object> quantityInfoOverrides;
    @SerializedName("price_overrides")
    private List<Object> priceOverrides;
    @SerializedName("translations")
    private List<Object> translations;

    @Override
    public final String getId() {
        return id;
    }

    /**
     * Parses the string id on every call, so "42" gives 42; a null or non-numeric id throws
     * NumberFormatException.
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

    public final String getName() {
        return name;
    }

    public final String getWeightedType() {
        return weightedType;
    }
}
