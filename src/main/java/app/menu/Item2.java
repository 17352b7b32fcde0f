package app.menu;

import com.eldevex.provider.common.DateUTCJsonAdapter;

import sync.OrderItem;
import category.Category;
import com.eldevex.provider.internal.model.availability.Availability;
import direction.model.Direction2;
import common.DeviceState;
import common.ImageLink;
import common.Price;
import common.Tax;

import java.util.Date;
import java.util.List;

/**
 * Menu item implementing OrderItem. Apart from the OrderItem getters, only name and weightedType
 * can be read. Any boxed field may stay null.
 */
public class Item2 implements OrderItem {

    @F2.c_2("id")
    private String id;
    @F2.c_2("reference_id")
    private String referenceId;
    @F2.c_2("name")
    private String name;
    @F2.c_2("description")
    private String description;
    @F2.c_2("sku")
    private String sku;
    @F2.c_2("barcodes")
    private List<String> barcodes;
    @F2.c_2("type")
    private String type;
    /**
     * Both categoryId and the nested category are kept, and nothing here checks that they agree.
     */
    @F2.c_2("category_id")
    private Long categoryId;
    @F2.c_2("category")
    private Category category;
    @F2.c_2("weighted_type")
    private String weightedType;
    @F2.c_2("weight")
    private Double weight;
    @F2.c_2("discountable")
    private boolean discountable;
    @F2.c_2("price")
    private Price price;
    @F2.c_2("position")
    private Integer position;
    @F2.c_2("open_price")
    private boolean openPrice;
    @F2.c_2("default_course")
    private Integer defaultCourse;
    @F2.c_2("tax_id")
    private Long taxId;
    @F2.c_2("default_direction_id")
    private Long defaultDirectionId;
    @F2.c_2("tax")
    private Tax tax;
    @F2.c_2("default_direction")
    private Direction2 defaultDirection;
    @F2.c_2("custom_fields")
    private List<common.CustomField> customFields;
    @F2.c_2("order_types")
    private List<String> orderTypes;
    @F2.c_2("roles")
    private List<Object> roles;
    @F2.c_2("modifier_groups")
    private List<Object> modifierGroups;
    @F2.c_2("points_of_sale")
    private List<Object> pointsOfSale;
    @F2.c_2("availability_id")
    private Long availabilityId;
    @F2.c_2("item_group_id")
    private Long itemGroupId;
    @F2.c_2("status")
    private DeviceState status;
    /**
     * updatedAt goes through DateUTCJsonAdapter, while Suspension.until uses the organization
     * time-zone adapter, so the two dates are not read the same way.
     */
    @F2.b_2(DateUTCJsonAdapter.class)
    @F2.c_2("updated_at")
    private Date updatedAt;
    @F2.c_2("availability")
    private Availability availability;
    @F2.c_2("image_link")
    private ImageLink imageLink;
    @F2.c_2("quantity_info")
    private QuantityInfo quantityInfo;
    @F2.c_2("item_group")
    private ItemGroup itemGroup;
    @F2.c_2("suspension")
    private Suspension suspension;
    @F2.c_2("quantity_info_overrides")
    private List<Object> quantityInfoOverrides;
    @F2.c_2("price_overrides")
    private List<Object> priceOverrides;
    @F2.c_2("translations")
    private List<Object> translations;

    @Override
    public final String getId() {
        return id;
    }

    /**
     * Same parsing rule as ItemGroup: a null or non-numeric id throws NumberFormatException.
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
