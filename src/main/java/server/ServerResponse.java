package server;

import com.google.gson.annotations.SerializedName;

/**
 * The printer server's JSON reply: a status and, for errors, content describing them.
 */
public class ServerResponse {
    @SerializedName("status")
    public ResponseStatus status;
    @SerializedName("content")
    public String content;
}
