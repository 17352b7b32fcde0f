package server;

import com.google.gson.annotations.SerializedName;

/**
 * One JSON request to the printer server; content carries the command's own JSON.
 */
public class ServerRequest {
    @SerializedName("method")
    public final HttpMethod method;
    @SerializedName("command")
    public final ServerCommand command;
    @SerializedName("content")
    public String content;

    public ServerRequest(HttpMethod method, ServerCommand command) {
        this.method = method;
        this.command = command;
    }
}
