/*
 * Builds the byte frames sent to a Novitus printer. A command string is encoded with the Polish
 * letter table, then the `MazoviaEncoder` code page, between a fixed two-byte header and footer. A
 * checksum written as hex digits is placed before the footer. The `crc16` flag, fixed at
 * construction, picks a one-byte or a 16-bit checksum. `buildTextCommand` formats one printable
 * text line and passes it to `buildFrame`.
 */
package app.printer.novitus;

import app.printer3.MazoviaEncoder;
import sales.SaleItemTotal;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class NovitusCommandBuilder {
    public final ArrayList<Byte> header = new ArrayList<>();
    public final ArrayList<Byte> footer = new ArrayList<>();
    public final boolean crc16;
    /**
     * Filled lazily by `getEnqCommand` and cached after that.
     */
    public byte[] enqCommand;
    /**
     * Always `'\r'` as set by the constructor; callers append it to the end of text, barcode and
     * QR payloads.
     */
    public final char lineTerminator;

    /**
     * Returns an empty string when `numTimes` is zero or negative; for example `repeat("-", 3)`
     * gives `"---"`.
     */
    public static String repeat(String s, int numTimes) {
        StringBuilder str = new StringBuilder();
        for (int i = 0; i < numTimes; i++) {
            str.append(s);
        }
        return str.toString();
    }

    public NovitusCommandBuilder(boolean crc16) {
        this.crc16 = crc16;
        header.add((byte) 27);
        header.add((byte) 80);
        footer.add((byte) 27);
        footer.add((byte) 92);

        lineTerminator = '\r';

    }

    private static byte[] toByteArray(List<Byte> bytes) {
        byte[] data = new byte[bytes.size()];
        if (data.length > 0) {
            for (int i = 0; i < data.length; ++i) {
                data[i] = bytes.get(i);
            }
        }
        return data;
    }

    private static boolean acceptTransactionWithPayment(PaymentLine payment) {
        throw null;
    }

    /**
     * Returns the first non-null entry that contains both the literal text `"<ESC>"` and `"P1"`.
     * Returns null for a null or empty list, or when nothing matches.
     */
    public static String findP1Response(ArrayList<String> list) {
        if (list == null || list.size() == 0) {
            return null;
        }
        for (String str : list) {
            if (str != null && str.contains("<ESC>") && str.contains("P1")) {
                return str;
            }
        }
        return null;
    }

    /**
     * The result is a single byte of value 5. The same array instance is returned on every later
     * call.
     */
    public final byte[] getEnqCommand() {
        if (enqCommand == null) {
            ArrayList<Byte> bytes = new ArrayList<>();
            bytes.add((byte) 5);
            enqCommand = toByteArray(bytes);
        }
        return enqCommand;
    }

    // Polish letters (Unicode code point) mapped to their Mazovia codes
    private static final int[][] mazoviaInt = {
            {260, 0x8F}, {261, 0x86}, {262, 0x95}, {263, 0x8D}, {280, 0x90}, {281, 0x91}, {321, 0x9C}, {322, 0x92},
            {323, 0xA5}, {324, 0xA4}, {211, 0xA3}, {243, 0xA2}, {346, 0x98}, {347, 0x9E}, {377, 0xA0}, {378, 0xA6},
            {379, 0xA1}, {380, 0xA7}
    };

    /**
     * Characters in neither the Polish table nor the Mazovia code page keep only their low byte,
     * so anything above 0xFF is cut short rather than rejected.
     */
    public static byte[] toMazoviaBytes(String pt) {
        // `output` has one byte per UTF-16 char, so the frame length equals `pt.length()`.
        byte[] output = new byte[pt.length()];
        char[] pattern = pt.toCharArray();
        for (int i = 0; i < pattern.length; i++) {
            for (int[] mazoviaChar : mazoviaInt) {
                if (pattern[i] == mazoviaChar[0]) {
                    pattern[i] = (char) mazoviaChar[1];
                    break;
                }
            }
            // A char changed by the table no longer equals the source char, so it skips the code
            // page. Only chars the table left alone go through `MazoviaEncoder.CodePage.encode`.
            if (pattern[i] == pt.charAt(i)) {
                pattern[i] = (char) MazoviaEncoder.CodePage.encode(pattern[i]);
            }
        }
        for (int i = 0; i < pt.length(); i++) {
            output[i] = (byte) (pattern[i] & 0xff);
        }
        return output;
    }

    /**
     * Must encode exactly like `toMazoviaBytes`, because `buildFrame` sends this list but computes
     * its checksum from that array. The `(byte)` cast keeps only the low byte, as the array
     * version does.
     */
    public static ArrayList toMazoviaCodes(String pt) {
        ArrayList<Byte> output = new ArrayList<Byte>();
        for (int i = 0; i < pt.length(); i++) {
            int mazoviaCode = pt.charAt(i);
            for (int[] mazoviaChar : mazoviaInt) {
                if (mazoviaCode == mazoviaChar[0]) {
                    mazoviaCode = mazoviaChar[1];
                    break;
                }
            }
            if (mazoviaCode == pt.charAt(i)) {
                mazoviaCode = MazoviaEncoder.CodePage.encode(mazoviaCode);
            }
            output.add((byte) mazoviaCode);
        }
        return output;
    }

    private static boolean programTaxMatches(char d, SaleItemTotal taxByName) {
        return taxByName.getCode().equalsIgnoreCase(String.valueOf(d));
    }

    public final byte[] buildFrame(String commandInfoNoCrc16) {
        Log.d("Novitus", "Novitus command:" + commandInfoNoCrc16);
        // Starts from a copy of `header`, so the shared header list is never changed.
        ArrayList<Byte> command = new ArrayList<>(header);
        if (!crc16) {
            command.addAll(toMazoviaCodes(commandInfoNoCrc16));
            byte[] bytes = toMazoviaBytes(commandInfoNoCrc16);
            // one-byte XOR checksum, sent as two hex digits
            int sum = 0xff;
            for (byte aByte : bytes) {
                sum = sum ^ aByte;
            }
            command.addAll(toMazoviaCodes(String.format("%02X", (sum & 0xff))));

        } else {
            command.addAll(toMazoviaCodes(commandInfoNoCrc16));
            byte[] bytes = toMazoviaBytes(commandInfoNoCrc16);
            // 16-bit XOR checksum of shifted bytes, sent as four hex digits
            int sum = 0xffff;
            for (int i = 0; i < bytes.length; ++i) {
                int mask = 0xffff;
                // By Java precedence this is `sum ^ (((0xff & b) << ((i + 170) % 9)) & mask)`. The
                // shift is 8 for the first byte, 0 for the second, then 1, 2, and so on, repeating
                // every 9 bytes. Example for body `"A"`: 0x41 << 8 = 0x4100, and 0xFFFF ^ 0x4100 =
                // 0xBEFF, so `"BEFF"` is sent.
                int temp = sum ^ (0xff & bytes[i]) << (i + 170) % 9 & mask;
                sum = temp;
            }
            command.addAll(toMazoviaCodes(String.format("%04X", (sum))));
        }

        command.addAll(footer);
        return toByteArray(command);
    }

    /**
     * Example: bold and centred `"Hi"` becomes `"200;0;1;0;0;1;0$wHi\r"`. Double width and double
     * height share the last flag.
     */
    public final byte[] buildTextCommand(String line, boolean isBold, boolean isCenter, boolean isDoubleHeight, boolean isDoubleWidth) {
        StringBuilder command = new StringBuilder();
        command.append("200;0;");
        command.append(isBold ? "1;" : "0;");
        command.append("0;");
        command.append("0;");
        command.append(isCenter ? "1;" : "0;");
        command.append(isDoubleWidth || isDoubleHeight ? "1" : "0");
        command.append("$w");

        // The typographic apostrophe and en dash are turned into ASCII before Mazovia encoding.
        line = line.replace("’", "'");
        line = line.replace("–", "-");

        command.append(line).append(lineTerminator);
        return buildFrame(command.toString());
    }



}
