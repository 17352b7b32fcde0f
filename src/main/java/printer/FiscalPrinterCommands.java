/*
 * Builds byte frames for printer commands. The body is the command name, a tab after the name and
 * after each attribute, then '@', a sequence number and a tab. A CRC16 is taken over that body,
 * and the frame is finished with STX in front and '#', the hex CRC and ETX at the end. Instance
 * methods draw the sequence number from counter, and the static methods keep no state.
 */
package printer;

import app.checksum.Crc16;

import com.eldevex.printer.domain.exception.PrinterDriverException;

import app.product.ProductRecord;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import sales.SaleItemTotal;

import app.functional.StringUtils;

public final class FiscalPrinterCommands {
    public static final String transactionCloseCommand = "trftrend";
    public static final String transactionEndCommand = "trend";
    public static final String transactionInfoLineCommand = "trftrln";
    private static final String APP_TOKEN = String.valueOf(Math.abs(new Random().nextInt()) % 10000);
    public final static int FOOTER_LINE_MAX_LENGTH = 40;
    /**
     * The sequence source; each buildCommand call moves it on by one.
     */
    public int counter;

    public static void appendCp1250(final String value, final ArrayList<Byte> buffer) {
        try {
            // Bytes come from the platform default charset, are read back as windows-1250 and
            // encoded again as Cp1250, so plain ASCII passes through unchanged.
            for (final byte b1 : new String(value.getBytes(), "windows-1250").getBytes("Cp1250")) {
                buffer.add(b1);
            }
        } catch (final UnsupportedEncodingException e) {
            e.printStackTrace();
            // Encoding failures reach callers as PrinterDriverException, carrying only the
            // message.
            throw new PrinterDriverException(e.getMessage());
        }
    }

    public static ProductRecord buildFiscalFrame(final String cmd, final String sn, final ArrayList<String> attrs) {
        final ArrayList<Byte> buffer = new ArrayList<>();
        FiscalPrinterCommands.appendCp1250(cmd, buffer);
        buffer.add((byte)9);
        for (int i = 0; i < attrs.size(); ++i) {
            final String attr = attrs.get(i);
            try {
                // Text with Polish diacritics goes straight to Cp1250; other text takes the same
                // round trip as appendCp1250.
                if (StringUtils.hasAnyPolishDiacritics(attr)) {
                    for (final byte b : attr.getBytes("Cp1250")) {
                        buffer.add(b);
                    }
                }
                else {
                    for (final byte b : new String(attr.getBytes(), "windows-1250").getBytes("Cp1250")) {
                        buffer.add(b);
                    }
                }
            }
            catch (final UnsupportedEncodingException e) {
                e.printStackTrace();
                throw new PrinterDriverException(e.getMessage());
            }
            // The last attribute also gets a tab, so an empty list gives cmd, tab, '@', sn, tab.
            buffer.add((byte)9);
        }
        buffer.add((byte)64);
        FiscalPrinterCommands.appendCp1250(sn, buffer);
        buffer.add((byte)9);
        // The CRC is taken before STX is inserted and before the tail is added, so it covers only
        // the command through the tab after sn.
        final int crc = Crc16.calculate(buffer);
        buffer.add(0, (byte)2);
        buffer.add((byte)35);
        // Written as lowercase hex with no leading zeros, e.g. 0x0a3f becomes "a3f".
        FiscalPrinterCommands.appendCp1250(Integer.toHexString(crc), buffer);
        buffer.add((byte)3);
        final byte[] message = new byte[buffer.size()];
        for (int j = 0; j < message.length; ++j) {
            message[j] = buffer.get(j);
        }
        return new ProductRecord(cmd, attrs, sn, message);
    }

    private static boolean matchesCode(final String code, final SaleItemTotal item) {
        return item.getCode().equalsIgnoreCase(code);
    }

    /**
     * Wraps greedily: each word is first cut into parts by StringUtils.splitToParts, and a line is
     * flushed when the next part plus one space would pass maxLen. With "ab cd ef" and maxLen 5,
     * "cd" fits because 2+1+2=5, but "ef" would make 8, so the result is ["ab cd", "ef"].
     */
    private static List<String> wrapWords(final String text, final int maxLen) {
        final ArrayList<String> lines = new ArrayList<>();
        final StringBuilder line = new StringBuilder();
        for (final String word : text.trim().split(" +")) {
            for (final String part : StringUtils.splitToParts(word, maxLen)) {
                final boolean addSeparatorNeeded = line.length() > 0;
                if (addSeparatorNeeded && line.length() + 1 + part.length() > maxLen) {
                    lines.add(line.toString());
                    line.setLength(0);
                }
                if (line.length() > 0) {
                    line.append(' ');
                }
                line.append(part);
            }
        }
        if (line.length() > 0) {
            lines.add(line.toString());
        }
        return lines;
    }

    /**
     * Sends the header as an "fh" attribute after "fn200"; like every build, it uses up one
     * sequence number.
     */
    public final ProductRecord buildFormStart(final String header) {
        final ArrayList<String> attrs = new ArrayList<>();
        attrs.add("fn200");
        attrs.add("fh" + header);
        return buildCommand("formstart", attrs);
    }

    public final ProductRecord buildFormBarcode(final String barcode) {
        final ArrayList<String> attrs = new ArrayList<>();
        attrs.add("fn200");
        attrs.add("bc" + barcode);
        return buildCommand("formbarcode", attrs);
    }

    public final ProductRecord buildCommand(final String cmd, final ArrayList<String> attrs) {
        // Pre-increment makes the first number "1". The text stays within 0 to 9999, since counter
        // 10000 gives "0", and counter goes back to 0 once it passes 10000.
        final String sn = String.valueOf(++counter % 10000);
        if (counter > 10000) {
            counter = 0;
        }
        return FiscalPrinterCommands.buildFiscalFrame(cmd, sn, attrs);
    }
}
