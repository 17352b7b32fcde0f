package data.network.logs;

import F2.c_2;

import java.util.ArrayList;
import java.util.List;

public class ConnectionLogs {

    @c_2("logs")
    private List<ConnectionLog> logs;

    /**
     * Keeps the given list itself, so later changes to it show here.
     */
    public ConnectionLogs(ArrayList<ConnectionLog> logs) {
        this.logs = logs;
    }
}
