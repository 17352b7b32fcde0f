/*
 * Converts bill lines into printer output. Text-like lines go one at a time through the shared
 * EscPosLineConverter's layout. printLines then encodes each resulting string plus a newline with
 * charset and hands it to the inherited addLine, so those methods return null. Barcode and QR
 * lines instead return a byte list: a fixed command header, the text as one byte per character,
 * and closing bytes. The constructor clears the printer's buffer before any conversion.
 */
package escpos;

import app.functional.FluentCollections;
import app.functional.Stream;
import app.functional.StringUtils;
import app.print.line.ArrowTextLine;
import app.print.line.BarcodeLine;
import app.print.line.BillLine2;
import app.print.line.CleanLine;
import app.print.line.DividerLine;
import app.print.line.FatDividerLine;
import app.print.line.FixedBarcodeLine;
import app.print.line.PrefixLine;
import app.print.line.QrCodeLine;
import app.print.line.RawTextLine;
import app.print.line.TextLine;
import app.print.line.TwoColumnLine;
import com.eldevex.kds.app.ui.billLine.SwitchFunction;
import com.eldevex.kds.data.persistence.storage.FunctionDispatcher;
import com.eldevex.printer.data.printing.converters.AbstractPrinterTextConverter;
import util.ByteLists;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class EscPosConverter extends AbstractPrinterTextConverter {
    public final Charset charset;
    public final EscPosLineConverter printer;
    /**
     * When true, printLines maps every line through FunctionDispatcher(12) before encoding;
     * otherwise lines are encoded exactly as laid out.
     */
    public final boolean useRawBytes;

    public EscPosConverter(EscPosLineConverter printer, Charset charset, boolean useRawBytes) {
        super(printer.defaultWidth(null));

        // Runs layout once on an empty list, then clears printer.buffer, so conversions begin with
        // that buffer emptied.
        printer.layout(new LinkedList<>());
        printer.buffer.clear();

        this.printer       = printer;
        this.useRawBytes   = useRawBytes;
        this.charset       = charset;
    }

    public static String removePolishDiacritics(String input) {
        return StringUtils.removePolishDiacritics(input);
    }

    @Override
    public final Object convertRightAlignedText(ArrowTextLine billLine) {
        // Wraps the single line in a one-element list because layout takes a list and may return
        // several strings; the bytes leave through printLines and addLine, so null is returned.
        // The other text-like converters below follow the same path.
        List<String> listOfStrings = printer.layout(Stream.asList(new BillLine2[]{billLine}));
        printLines(listOfStrings);
        return null;
    }

    @Override
    public final Object convertBarcode(BarcodeLine billLine) {
        String text = billLine.getText();
        Byte esc = (byte) 27;
        Byte initialize = (byte) 64;
        Byte justify = (byte) 97;
        Byte center = (byte) 1;
        Byte gs = (byte) 29;
        // initialize, center, set label position, width and height, then GS k with the data length
        List header = FluentCollections.asList(new Byte[]{esc, initialize, esc, justify, center, gs, Byte.valueOf((byte) 72), Byte.valueOf((byte) 2), gs,
                Byte.valueOf((byte) 119), Byte.valueOf((byte) 3), gs, Byte.valueOf((byte) 104),
                Byte.valueOf((byte) -128), gs, Byte.valueOf((byte) 107), Byte.valueOf((byte) 67),
                Byte.valueOf((byte) text.length())});
        // The header's last byte is text.length() cast to byte, so only the low 8 bits of the
        // length survive, e.g. 10 for a 10-character code.
        ArrayList barcodeBytes = new ArrayList<>(header);
        // appendByte adds the byte and returns the next index
        for (int i = 0; i < text.length(); i = ByteLists.appendByte((byte) text.charAt(i), barcodeBytes, i, 1)) {}
        // Each character was stored as its low 8 bits, so the list holds the header, exactly
        // text.length() data bytes, then this final byte 10.
        barcodeBytes.add(Byte.valueOf((byte) 10));
        // Returned directly instead of going through addLine as the text-like converters do.
        return barcodeBytes;
    }

    @Override
    public final Object convertCompactBarcode(FixedBarcodeLine billLine) {
        // Builds the same sequence as convertBarcode except for the header byte just before the
        // length, which is 70 here and 67 there.
        String text = billLine.getText();
        Byte esc = (byte) 27;
        Byte initialize = (byte) 64;
        Byte justify = (byte) 97;
        Byte center = (byte) 1;
        Byte gs = (byte) 29;
        List header = FluentCollections.asList(new Byte[]{esc, initialize, esc, justify, center, gs, Byte.valueOf((byte) 72), Byte.valueOf((byte) 2), gs,
                Byte.valueOf((byte) 119), Byte.valueOf((byte) 3), gs, Byte.valueOf((byte) 104),
                Byte.valueOf((byte) -128), gs, Byte.valueOf((byte) 107), Byte.valueOf((byte) 70),
                Byte.valueOf((byte) text.length())});
        ArrayList compressedBarcodeBytes = new ArrayList<>(header);
        for (int i = 0; i < text.length(); i = ByteLists.appendByte((byte) text.charAt(i), compressedBarcodeBytes, i, 1)) {}
        compressedBarcodeBytes.add(Byte.valueOf((byte) 10));
        return compressedBarcodeBytes;
    }

    @Override
    public final Object convertBlankLine(CleanLine billLine) {
        List<String> listOfStrings = printer.layout(Stream.asList(new BillLine2[]{billLine}));
        printLines(listOfStrings);
        return null;
    }

    @Override
    public final Object convertDashLine(DividerLine billLine) {
        List<String> listOfStrings = printer.layout(Stream.asList(new BillLine2[]{billLine}));
        printLines(listOfStrings);
        return null;
    }

    @Override
    public final Object convertDoubleLine(FatDividerLine billLine) {
        List<String> listOfStrings = printer.layout(Stream.asList(new BillLine2[]{billLine}));
        printLines(listOfStrings);
        return null;
    }

    @Override
    public final Object convertTextWithRule(PrefixLine billLine) {
        List<String> list = printer.layout(Stream.asList(new BillLine2[]{billLine}));
        printLines(list);
        return null;
    }

    @Override
    public final Object convertText(TextLine billLine) {
        final List<String> lines = printer.layout(Stream.asList(new BillLine2[]{billLine}));
        printLines(lines);
        return null;
    }

    @Override
    public final void convertCenteredLines(RawTextLine billLine) {
        // Follows the same layout-then-printLines path but is declared void, so there is no null
        // to return.
        List<String> listOfStrings = printer.layout(Stream.asList(new BillLine2[]{billLine}));
        printLines(listOfStrings);
    }

    @Override
    public final Object convertLeftRight(TwoColumnLine billLine) {
        List<String> listOfStrings = printer.layout(Stream.asList(new BillLine2[]{billLine}));
        printLines(listOfStrings);
        return null;
    }

    @Override
    public final int getLineWidth(BillLine2 billLine) {
        // Every line, whatever its type or content, gets the inherited IGNORE_ABSTRACT_FORMATTING
        // constant.
        return IGNORE_ABSTRACT_FORMATTING;
    }

    @Override
    public List<Byte> convertQrCode(QrCodeLine billLine) {
        Byte justify = (byte) 97;
        Byte zero = (byte) 48;
        Byte esc = (byte) 27;
        Byte one = (byte) 49;
        Byte k = (byte) 107;
        Byte paren = (byte) 40;
        Byte gs = (byte) 29;
        Byte nul = (byte) 0;
        String text = billLine.getText();
        ArrayList qrCodeBytes = new ArrayList<>();
        int length = text.length();
        Byte three = (byte) 3;
        // The stored length counts the data plus the three bytes one, 80, zero that precede it,
        // and is split into low and high bytes: 300 characters give 303, so lengthLow is 47 and
        // lengthHigh is 1.
        int storeLength = length + 3;
        byte lengthLow = (byte) (storeLength % 256);
        byte lengthHigh = (byte) (storeLength / 256);
        // Above 200 characters the one-byte module value is 3, otherwise 10, so 201 characters
        // give 3 and exactly 200 give 10.
        int moduleSize = text.length() > 200 ? 3 : 10;
        // initialize, center, select model, module size and error correction, then store the data
        qrCodeBytes.addAll(FluentCollections.asList(new Byte[]{esc, Byte.valueOf((byte) 64), esc, justify, Byte.valueOf((byte) 1), gs, paren, k,
                Byte.valueOf((byte) 4), nul, one, Byte.valueOf((byte) 65), Byte.valueOf((byte) 50), nul, gs, paren, k, three,
                nul, one, Byte.valueOf((byte) 67), Byte.valueOf((byte) moduleSize), gs, paren, k, three, nul, one,
                Byte.valueOf((byte) 69), zero, gs, paren, k, Byte.valueOf(lengthLow), Byte.valueOf(lengthHigh), one,
                Byte.valueOf((byte) 80), zero}));
        for (int i = 0; i < text.length(); i = ByteLists.appendByte((byte) text.charAt(i), qrCodeBytes, i, 1)) {}
        // print the stored symbol
        qrCodeBytes.addAll(FluentCollections.asList(new Byte[]{gs, paren, k, three, nul, one, Byte.valueOf((byte) 81), zero}));
        // Byte 10 follows the print sequence, and the list ends with the header's esc, justify
        // pair taking nul where the header used 1.
        qrCodeBytes.add(Byte.valueOf((byte) 10));
        qrCodeBytes.addAll(FluentCollections.asList(new Byte[]{esc, justify, nul}));
        return qrCodeBytes;
    }

    /**
     * Every element, after the optional mapping, is cast to String in the loop, so any other type
     * throws ClassCastException.
     */
    public final void printLines(final List linesToPrint) {
        final List lines = useRawBytes
            ? Stream.on(linesToPrint)
            .map(new FunctionDispatcher(12))
            .toList()
            : linesToPrint;

        for (Iterator iterator = lines.iterator(); iterator.hasNext();) {
            String line = (String) iterator.next();
            // The line and "\n" pass through SwitchFunction.concat, then getBytes(charset) encodes
            // the result and replaces characters the charset cannot map.
            final byte[] bytes = SwitchFunction.concat(line, "\n").getBytes(charset);

            ArrayList<Byte> lineBytes = new ArrayList<>();
            int length = bytes.length;
            // appendByte returns the next index, so i advances by one per byte while each byte is
            // boxed into lineBytes.
            for (int i = 0; i < length; i = ByteLists.appendByte(bytes[i], lineBytes, i, 1)) {}

            // One addLine call per laid-out string, in layout order.
            addLine(lineBytes);
        }
    }
}
