package dto;

import com.google.gson.annotations.SerializedName;

import printout.PrintJob;

import java.util.List;

/**
 * One part of a printout batch as sent to the printer server.
 */
public class PrintoutPartDto {
    @SerializedName("type")
    public final PrintJob type;
    @SerializedName("lines")
    public final List<PrintoutItemDto> lines;

    public PrintoutPartDto(PrintJob type, List<PrintoutItemDto> lines) {
        this.type = type;
        this.lines = lines;
    }
}
