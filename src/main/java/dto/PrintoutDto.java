package dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A printout batch as sent to the printer server.
 */
public class PrintoutDto {
    @SerializedName("mainParts")
    public final List<PrintoutPartDto> mainParts;
    @SerializedName("extraParts")
    public final List<PrintoutPartDto> extraParts;

    public PrintoutDto(List<PrintoutPartDto> mainParts, List<PrintoutPartDto> extraParts) {
        this.mainParts = mainParts;
        this.extraParts = extraParts;
    }
}
