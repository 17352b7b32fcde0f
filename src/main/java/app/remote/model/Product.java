package app.remote.model;

/**
 * Only name is exposed; id and modifierGroupId are nullable Longs.
 */
public class Product {
    @F2.c_2("id")
    private Long id;

    @F2.c_2("modifier_group_id")
    private Long modifierGroupId;

    @F2.c_2("name")
    private String name;

    public final String getName() {
        return name;
    }
}
