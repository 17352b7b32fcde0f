package app.remote.model;

/**
 * Both getters may return null; nothing here enforces presence.
 */
public class Direction2 {
    @F2.c_2("id")
    private String id;

    @F2.c_2("name")
    private String name;

    public final String getId() {
        return id;
    }

    public final String getName() {
        return name;
    }
}
