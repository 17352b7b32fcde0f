package response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One entry of the "errors" list of an API error body.
 */
public final class ErrorEntry {
    @SerializedName("code")
    public String code;
    @SerializedName("message")
    public String message;
    @SerializedName("description")
    public String description;
    @SerializedName("messages")
    public List<String> messages;
    @SerializedName("details")
    public List<String> details;

    public String providerCode() {
        return code;
    }

    public List<String> messages() {
        return messages;
    }

    public List<String> details() {
        return details;
    }

    public String description() {
        return description;
    }

    public String message() {
        return message;
    }

    public String text() {
        return description != null ? description : message;
    }
}
