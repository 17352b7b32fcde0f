package app.remote.model;

public class Employee2 {
    @F2.c_2("id")
    private Long id;

    @F2.c_2("name")
    private String name;

    /**
     * Boxed Long id, so an absent id comes back as null, not 0.
     */
    public final Long getId() {
        return id;
    }

    public final String getName() {
        return name;
    }
}
