package padding;

/**
 * Pads text to a width.
 */
public final class TextPadding {

    /**
     * Prepends the pad text until the text is width characters long; longer text is returned as
     * it is.
     */
    public static String padLeft(String text, int width, String pad) {
        StringBuilder result = new StringBuilder();
        while (result.length() + text.length() < width) {
            result.append(pad);
        }
        return result.append(text).toString();
    }
}
