package kds.order.model;

public class Employee2 {

    @F2.c_2("id")
    private Long id;

    @F2.c_2("name")
    private String name;

    /**
     * Returns a boxed Long, which may be null.
     */
    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
