package kds.order.model;

/**
 * Only the name is exposed. id and modifierGroupId have no getters.
 */
public class Product {

    @F2.c_2("id")
    private Long id;

    @F2.c_2("name")
    private String name;

    @F2.c_2("modifier_group_id")
    private Long modifierGroupId;

    public String getName() {
        return name;
    }
}
