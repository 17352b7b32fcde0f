/*
 * Turns raw printer reply bytes into readable text, writing control bytes 2, 3 and 9 as <STX>,
 * <ETX> and <TAB>, and picks a named field out of a tab-split reply. The driver splits this text
 * on "ETX>" and "<TAB>", so the tag spellings here and the split markers there must stay in step.
 */
package app.checksum;


import app.functional.Stream;
import app.functional.StringUtils;

import java.util.List;

public final class TorverenResponses {
    // True when the value is longer than the prefix and starts with it
    public static boolean matchesPrefix(int prefixLength, String prefix, String value) {
        // The value must be strictly longer than the prefix, so a bare "ds" does not match and a
        // field with no value is treated as absent.
        if (value.length() > prefixLength) {
            return value.substring(0, prefixLength).equals(prefix);
        }
        return false;
    }

    /**
     * Returns the remainder of the first matching token; for example, prefix "ds" over ["x",
     * "ds3"] gives "3". It returns null when no token matches.
     */
    public static String findFieldValue(String prefix, String[] arr) {
        int prefixLength = prefix.length();
        Stream stream = Stream.on(arr);
        Object result = stream.firstOrNull(value -> matchesPrefix(prefixLength, prefix, (String) value));
        String resultStr = (String) result;
        if (StringUtils.isNotEmpty(resultStr)) {
            return resultStr.substring(prefixLength);
        } else {
            return null;
        }
    }

    public static String bytesToText(List<Byte> response) {
        StringBuilder text = new StringBuilder();

        for(int i = 0; i < response.size(); ++i) {
            switch((Byte)response.get(i)) {
                case 2:
                    text.append("<STX>");
                    break;
                case 3:
                    text.append("<ETX>");
                    break;
                case 9:
                    text.append("<TAB>");
                    break;
                case 35:
                    text.append("#");
                    break;
                default:
                    text.append((char)((Byte)response.get(i)).byteValue());
            }
        }

        return text.toString();
    }

    /**
     * Same conversion as bytesToText, except that a null list yields an empty string.
     * checkResponse and requestReport rely on this to handle a missing reply.
     */
    public static String bytesToTextNullSafe(List<Byte> response) {
        if (response == null) {
            return "";
        }
        StringBuilder text = new StringBuilder();

        for(int i = 0; i < response.size(); ++i) {
            switch((byte)(Byte)response.get(i)) {
                case 2:
                    text.append("<STX>");
                    break;
                case 3:
                    text.append("<ETX>");
                    break;
                case 9:
                    text.append("<TAB>");
                    break;
                case 35:
                    text.append("#");
                    break;
                default:
                    text.append((char)((Byte)response.get(i)).byteValue());
            }
        }

        return text.toString();
    }
}
