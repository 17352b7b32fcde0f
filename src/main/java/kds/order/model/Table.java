/*
 * Order table with an id, a name and a room name; Gson fills it, and only the name and room name
 * are exposed.
 */
package kds.order.model;

import com.google.gson.annotations.SerializedName;

public class Table {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("room_name")
    private String roomName;

    public String getName() {
        return name;
    }

    public String getRoomName() {
        return roomName;
    }
}
