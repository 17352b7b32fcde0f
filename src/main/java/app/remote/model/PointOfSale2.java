package app.remote.model;

/**
 * No accessors; both fields stay private and may be null.
 */
public class PointOfSale2 {
    @F2.c_2("id")
    private Long id;

    @F2.c_2("name")
    private String name;
}
