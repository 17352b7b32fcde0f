/*
 * Table assigned to a bill, together with its room, as parsed by Gson; each value is returned
 * unchanged through a getter.
 */
package bill;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BillTable implements Serializable {

    @SerializedName("name")
    private String name;

    /**
     * Primitive int, so JSON without a number yields 0, which cannot be told apart from a table
     * that really is numbered 0.
     */
    @SerializedName("number")
    private int number;

    @SerializedName("roomName")
    private String roomName;

    @SerializedName("roomUniqueId")
    private String roomUniqueId;

    @SerializedName("uniqueId")
    private String uniqueId;

    public final String getName() {
        return this.name;
    }

    public final int getNumber() {
        return this.number;
    }

    public final String getRoomName() {
        return this.roomName;
    }

    public final String getRoomUniqueId() {
        return this.roomUniqueId;
    }

    public final String getUniqueId() {
        return this.uniqueId;
    }

}
