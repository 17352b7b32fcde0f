package dto;

import com.google.gson.annotations.SerializedName;

/**
 * One printout line as sent to the printer server: the line's type and its JSON.
 */
public class PrintoutItemDto {
    @SerializedName("type")
    public final String type;
    @SerializedName("data")
    public final String data;

    public PrintoutItemDto(String type, String data) {
        this.type = type;
        this.data = data;
    }
}
