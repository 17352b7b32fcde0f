package response;

import com.google.gson.annotations.SerializedName;

/**
 * The OAuth error body: {"error": ..., "error_description": ...}.
 */
public final class ErrorPayload {
    @SerializedName("error")
    public String error;
    @SerializedName("error_description")
    public String errorDescription;

    public String errorDescription() {
        return errorDescription;
    }
}
