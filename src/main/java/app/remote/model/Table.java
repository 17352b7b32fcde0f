package app.remote.model;

/**
 * id is a String here; only name and roomName are exposed.
 */
public class Table {
    @F2.c_2("id")
    private String id;

    @F2.c_2("name")
    private String name;

    @F2.c_2("room_name")
    private String roomName;

    public final String getName() {
        return name;
    }

    public final String getRoomName() {
        return roomName;
    }
}
