package com.eldevex.printer.data.drivers.impl.epson;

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

import app.functional.FluentCollections;
import app.functional.Stream;
import app.functional.StringUtils;

import com.eldevex.printer.data.printing.converters.AbstractPrinterTextConverter;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class EpsonPrinterConverter extends AbstractPrinterTextConverter {
    /**
     * The ASCII escape and group-separator control bytes that start every command built below.
     */
    private static final byte ESC = 27;
    private static final byte GS = 29;

    public final EpsonTextFormatter formatter;
    public final boolean transformLines;

    public EpsonPrinterConverter(boolean transformLines, EpsonTextFormatter epsonTextFormatter) {
        // The formatter treats a null line as a non-QR line, so this passes its configured printer
        // width.
        super(epsonTextFormatter.getLineWidth(null));
        this.transformLines = transformLines;
        formatter = epsonTextFormatter;
        // The formatter runs once on an empty document and then has its lines cleared, so
        // the first real line starts from an empty buffer.
        epsonTextFormatter.convertDocument(new LinkedList<BillLine2>());
        epsonTextFormatter.lines.clear();
    }

    @Override
    public Object convertRightAlignedText(ArrowTextLine arrowTextLine) {
        // Each text-style converter wraps its one line in a single-element document, so the
        // formatter applies the same style and reset logic as for a whole bill.
        encodeLines(formatter.convertDocument(Stream.asList(new BillLine2[]{arrowTextLine})));
        return null;
    }

    @Override
    public Object convertBarcode(BarcodeLine barcodeLine) {
        return encodeBarcode(barcodeLine.getContent(), false);
    }

    @Override
    public Object convertCompactBarcode(FixedBarcodeLine fixedBarcodeLine) {
        return encodeBarcode(fixedBarcodeLine.getContent(), true);
    }

    @Override
    public Object convertBlankLine(CleanLine cleanLine) {
        encodeLines(formatter.convertDocument(Stream.asList(new BillLine2[]{cleanLine})));
        return null;
    }

    @Override
    public Object convertDashLine(DividerLine dashLine) {
        encodeLines(formatter.convertDocument(Stream.asList(new BillLine2[]{dashLine})));
        return null;
    }

    @Override
    public Object convertTextWithRule(PrefixLine precedeLine) {
        encodeLines(formatter.convertDocument(Stream.asList(new BillLine2[]{precedeLine})));
        return null;
    }

    @Override
    public Object convertDoubleLine(FatDividerLine fatLine) {
        encodeLines(formatter.convertDocument(Stream.asList(new BillLine2[]{fatLine})));
        return null;
    }

    @Override
    public Object convertLeftRight(TwoColumnLine billLine) {
        encodeLines(formatter.convertDocument(Stream.asList(new BillLine2[]{billLine})));
        return null;
    }

    @Override
    public void convertCenteredLines(RawTextLine billLine) {
        encodeLines(formatter.convertDocument(Stream.asList(new BillLine2[]{billLine})));
    }

    @Override
    public Object convertQrCode(QrCodeLine qrCodeLine) {
        return encodeQrCode(qrCodeLine.getContent());
    }

    @Override
    public Object convertText(TextLine textLine) {
        encodeLines(formatter.convertDocument(Stream.asList(new BillLine2[]{textLine})));
        return null;
    }

    /**
     * Returns the base class's marker instead of a column count, because layout has already been
     * done by the formatter.
     */
    @Override
    public int getLineWidth(BillLine2 billLine) {
        return IGNORE_ABSTRACT_FORMATTING;
    }

    /**
     * An empty list queues nothing. Each string becomes its own queued line.
     */
    public void encodeLines(List<String> lines) {
        if (transformLines) {
            // Optionally strips Polish diacritics first, so those letters print as plain ASCII
            // letters.
            lines = Stream.on(lines).map(text -> StringUtils.removePolishDiacritics(text)).toList();
        }
        for (String line : lines) {
            // The newline makes the printer feed after each line, since the strings carry no line
            // end.
            line = line + "\n";
            // Characters that windows-1250 cannot map are replaced by the encoder's substitute
            // byte rather than raising an error.
            byte[] bytes = line.getBytes(Charset.forName("windows-1250"));
            List<Byte> result = new ArrayList<Byte>();
            for (byte b : bytes) {
                result.add(b);
            }
            addLine(result);
        }
    }

    /**
     * Every branch starts by initializing the printer (ESC @), centering, putting the
     * human-readable text below, and setting module width 3 and height 128. The branches differ
     * only in the barcode command form.
     */
    private List<Byte> encodeBarcode(String code, boolean isSmall) {
        List<Byte> result = new ArrayList<Byte>();
        // A compact 12-character code, for example "012345678905", uses the length-prefixed form,
        // and its length byte is 12. Any other compact code uses the NUL-terminated form.
        if (isSmall && code.length() == 12) {

            // The length is cast to one byte, so a code longer than 255 characters wraps around.
            result.addAll(FluentCollections.asList(new Byte[]{ESC, (byte) 64, ESC, (byte) 'a', (byte) 1, GS, (byte) 'H', (byte) 2, GS, (byte) 'w', (byte) 3, GS, (byte) 'h', (byte) 128, GS, (byte) 'k', (byte) 70, (byte) code.length()}));
            for (int i = 0; i < code.length(); i++) {
                // Each char is cast to a byte, keeping only its low 8 bits.
                result.add((byte) code.charAt(i));
            }
        } else if (isSmall) {
            result.addAll(FluentCollections.asList(new Byte[]{ESC, (byte) 64, ESC, (byte) 'a', (byte) 1, GS, (byte) 'H', (byte) 2, GS, (byte) 'w', (byte) 3, GS, (byte) 'h', (byte) 128, GS, (byte) 107, (byte) 05}));
            for (int i = 0; i < code.length(); i++) {
                result.add((byte) code.charAt(i));
            }
            result.add((byte) 0);
        } else {
            // Non-compact barcodes use the length-prefixed form with a different symbology byte.
            result.addAll(FluentCollections.asList(new Byte[]{ESC, (byte) 64, ESC, (byte) 'a', (byte) 1, GS, (byte) 'H', (byte) 2, GS, (byte) 'w', (byte) 3, GS, (byte) 'h', (byte) 128, GS, (byte) 'k', (byte) 67, (byte) code.length()}));
            for (int i = 0; i < code.length(); i++) {
                result.add((byte) code.charAt(i));
            }
            result.add((byte) 0);
        }
        // Restores left alignment so the text that follows is not centered.
        result.addAll(FluentCollections.asList(new Byte[]{ESC, (byte) 'a', (byte) 0}));
        return result;
    }

    // selects the QR model, module size and error correction, stores the data, then prints it
    private List<Byte> encodeQrCode(String code) {
        List<Byte> result = new ArrayList<Byte>();
        // The store command's two length bytes count the data plus its three header bytes, low
        // byte first. For example, 300 characters give 303, which is sent as 47 and 1.
        result.addAll(FluentCollections.asList(new Byte[]{ESC, (byte) 'a', (byte) 1, GS, (byte) '(', (byte) 'k', (byte) 4, (byte) 0, (byte) '1', (byte) 'A', (byte) '2', (byte) 0,
                GS, (byte) '(', (byte) 'k', (byte) 3, (byte) 0, (byte) '1', (byte) 'C', (byte) 8,
                GS, (byte) '(', (byte) 'k', (byte) 3, (byte) 0, (byte) '1', (byte) 'E', (byte) '0',
                GS, (byte) '(', (byte) 'k', (byte) ((code.length() + 3) % 256), (byte) ((code.length() + 3) / 256), (byte) '1', (byte) 'P', (byte) '0'}));
        for (int i = 0; i < code.length(); ++i) {
            // Data bytes go between the store and print commands. Only each char's low 8 bits
            // survive the cast.
            result.add((byte) code.charAt(i));
        }
        // After printing the stored symbol, alignment returns to left.
        result.addAll(FluentCollections.asList(new Byte[]{GS, (byte) '(', (byte) 'k', (byte) 3, (byte) 0, (byte) '1', (byte) 'Q', (byte) '0'
                , ESC, (byte) 'a', (byte) 0}));
        return result;
    }
}
