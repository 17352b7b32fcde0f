package kds.order.model;

/**
 * id is a String here, unlike the Long ids of Product and Tax.
 */
public class OrderDirection {

    @F2.c_2("id")
    private String id;

    @F2.c_2("name")
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
