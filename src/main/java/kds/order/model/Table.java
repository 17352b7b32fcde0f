package kds.order.model;

/**
 * id is a String, and only name and room name are exposed.
 */
public class Table {

    @F2.c_2("id")
    private String id;

    @F2.c_2("name")
    private String name;

    @F2.c_2("room_name")
    private String roomName;

    public String getName() {
        return name;
    }

    public String getRoomName() {
        return roomName;
    }
}
