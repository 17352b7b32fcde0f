package app.print.text;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Splits a block of text into its lines.
 */
public final class LineSplitter {

    /**
     * Splits at line breaks ("\n", "\r\n" or "\r"); a null text gives no lines.
     */
    public static List<String> convert(String text) {
        if (text == null) {
            return new ArrayList<>();
        }
        return new ArrayList<>(Arrays.asList(text.split("\r\n|\r|\n", -1)));
    }
}
