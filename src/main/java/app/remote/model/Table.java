/*
 * Gson-mapped table of an order, giving its name and room name through getters; the id has no
 * getter.
 */
package app.remote.model;

import com.google.gson.annotations.SerializedName;

public class Table {
    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("room_name")
    private String roomName;

    public final String getName() {
        return name;
    }

    public final String getRoomName() {
        return roomName;
    }
}
