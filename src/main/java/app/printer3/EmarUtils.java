package app.printer3;

import java.util.List;

/**
 * Helpers of the Emar protocol: frames end lines with CR, replies are read as text with the ESC
 * byte shown as "<ESC>", and an error reply carries "P1#".
 */
public final class EmarUtils {

    public static final String crStr = "\r";

    public static byte[] toByteArray(List<Byte> bytes) {
        byte[] result = new byte[bytes.size()];
        for (int i = 0; i < bytes.size(); i++) {
            result[i] = bytes.get(i);
        }
        return result;
    }

    /**
     * Bit 0 is the lowest bit.
     */
    public static boolean isBitPositive(byte value, int bit) {
        return (value & (1 << bit)) != 0;
    }

    /**
     * The reply as text; each ESC byte is written as "<ESC>".
     */
    public static String getResponseMessage(List<Byte> response) {
        StringBuilder message = new StringBuilder();
        for (Byte b : response) {
            if (b == 27) {
                message.append("<ESC>");
            } else {
                message.append((char) (b & 0xFF));
            }
        }
        return message.toString();
    }

    /**
     * The reply when it reports an error ("P1#" with its code), else null.
     */
    public static String findErrorResponse(String response) {
        if (response != null && response.contains("P1#")) {
            return response;
        }
        return null;
    }

    /**
     * The text repeated count times; a count below 1 gives "".
     */
    public static String getString(String text, int count) {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < count; i++) {
            result.append(text);
        }
        return result.toString();
    }
}
