/*
 * Wraps a list of ConnectionLog entries under the JSON key "logs" for serialization.
 */
package data.network.logs;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ConnectionLogs {

    @SerializedName("logs")
    private List<ConnectionLog> logs;

    public ConnectionLogs(ArrayList<ConnectionLog> logs) {
        this.logs = logs;
    }
}
