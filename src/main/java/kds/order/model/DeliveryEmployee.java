package kds.order.model;

/**
 * id is a boxed Long, and only the name has a getter.
 */
public class DeliveryEmployee {

    @F2.c_2("id")
    private Long id;

    @F2.c_2("reference_id")
    private String referenceId;

    @F2.c_2("name")
    private String name;

    public String getName() {
        return name;
    }
}
