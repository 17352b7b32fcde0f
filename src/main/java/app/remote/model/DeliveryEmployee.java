package app.remote.model;

public class DeliveryEmployee {
    @F2.c_2("id")
    private Long id;

    @F2.c_2("name")
    private String name;

    /**
     * Key is camelCase here, unlike reference_id in ClientContact and Fiscalization.
     */
    @F2.c_2("referenceId")
    private String referenceId;

    public final String getName() {
        return name;
    }
}
