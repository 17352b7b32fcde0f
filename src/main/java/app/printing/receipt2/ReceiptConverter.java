/*
 * Turns receipt line objects into PrinterRequest commands for one fixed character width. Text goes
 * through printText, which wraps at getLineWidth, queues every full chunk with addLine and returns
 * only the last one, so a caller that queues the return value keeps the chunks in order. Barcode,
 * QR code, header and footer lines become RNP command requests with a single coded parameter. Bold
 * and double-size flags shrink the usable width, so the same text can wrap differently from line
 * to line.
 */
package app.printing.receipt2;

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
import com.eldevex.printer.data.printing.converters.AbstractPrinterTextConverter;
import kotlin.jvm.internal.Intrinsics;
import app.print.text.LineSplitter;
import padding.TextPadding;
import requests.ArrayIterator;

public final class ReceiptConverter extends AbstractPrinterTextConverter {
    @Override
    public final Object convertRightAlignedText(ArrowTextLine arrowTextLine) {
        // Padding on the left to the line width right-aligns the content before printText applies
        // the usual wrapping.
        String rightAlignedString = TextPadding.padLeft(arrowTextLine.getContent(), getLineWidth(arrowTextLine), " ");
        PrinterRequest printTextRequest = printText(arrowTextLine, rightAlignedString);
        return printTextRequest;
    }

    @Override
    public final Object convertBarcode(BarcodeLine barcodeLine) {
        String barcodeValue = barcodeLine.getContent();
        Intrinsics.checkNotNullParameter(barcodeValue, "barcodeValue");
        // The barcode command is queued at once, ahead of its caption, which becomes the return
        // value; for example, content 12345 yields the parameter NE12345.
        PrinterRequest requestWithBarcode = new PrinterRequest();
        requestWithBarcode.command = "RNP";
        requestWithBarcode.parameters.add("NE".concat(barcodeValue));
        requestWithBarcode.build();
        addLine(requestWithBarcode);
        TextLine textLine = new TextLine(barcodeLine.getContent());
        textLine.isCenter = true;
        String content = textLine.getContent();

        // An empty caption becomes a full-width line of spaces instead of an empty text request.
        if (content.equals("")) {
            CleanLine cleanLine = new CleanLine();
            return printRepeated(" ", Integer.valueOf(getLineWidth(cleanLine)), cleanLine);
        }
        return printText(textLine, textLine.getContent());
    }

    @Override
    public final Object convertCompactBarcode(FixedBarcodeLine barcodeLine) {
        return null;
    }

    @Override
    public final Object convertBlankLine(CleanLine cleanLine) {
        return printRepeated(" ", Integer.valueOf(getLineWidth(cleanLine)), cleanLine);
    }

    @Override
    public final Object convertDashLine(DividerLine dividerLine) {
        // Rule lines repeat one character exactly getLineWidth times for the same line, so
        // printText never has to split them; bold halves a 32-wide rule to 16 dashes.
        return printRepeated("-", Integer.valueOf(getLineWidth(dividerLine)), dividerLine);
    }

    @Override
    public final Object convertTextWithRule(PrefixLine prefixLine) {
        // A prefix longer than the line gets no dashes, because Math.max clamps the count to 0,
        // and printText then wraps the prefix.
        int lineWidth = getLineWidth(prefixLine);
        // The dashes fill the line after the prefix. Example: width 32 and prefix "Total" give
        // 5 + 27 = 32 characters on one line.
        return printText(prefixLine, prefixLine.getContent() + new String(new char[Math.max(0, lineWidth - prefixLine.getContent().length())]).replace((char) 0, '-'));
    }

    @Override
    public final Object convertDoubleLine(FatDividerLine fatDividerLine) {
        return printRepeated("=", Integer.valueOf(getLineWidth(fatDividerLine)), fatDividerLine);
    }

    @Override
    public final Object convertLeftRight(TwoColumnLine twoColumnLine) {
        int lineWidth = getLineWidth(twoColumnLine);
        int length = twoColumnLine.Right.length();
        // When both sides fit, spaces fill the gap: width 32, left Coffee and right 3.50 give 6 +
        // 22 + 4 characters.
        if (twoColumnLine.Left.length() + length <= lineWidth) {
            return printText(twoColumnLine, twoColumnLine.Left + new String(new char[lineWidth - twoColumnLine.Right.length() - twoColumnLine.Left.length()]).replace((char) 0, ' ') + twoColumnLine.Right);
        }
        // Otherwise the left text is queued first, wrapped if needed, and the right text is
        // returned right-aligned as a new line below it.
        addLine(printText(twoColumnLine, twoColumnLine.Left));
        ArrowTextLine arrowTextLine = new ArrowTextLine(twoColumnLine.Right);
        return printText(arrowTextLine, TextPadding.padLeft(arrowTextLine.getContent(), getLineWidth(arrowTextLine), " "));
    }

    @Override
    public final void convertCenteredLines(RawTextLine rawTextLine) {
        // Each piece from LineSplitter is centered and queued in order; nothing is returned, so
        // all output goes through addLine.
        for (String str : LineSplitter.convert(rawTextLine.text)) {
            TextLine textLine = new TextLine(str);
            textLine.isCenter = true;
            addLine(printText(textLine, str));
        }
    }

    @Override
    public final Object convertQrCode(QrCodeLine qrCodeLine) {
        String qrcodeValue = qrCodeLine.getContent();
        Intrinsics.checkNotNullParameter(qrcodeValue, "qrcodeValue");
        // Unlike barcodes, the QR request is returned rather than queued and has no text caption;
        // its parameter is NF followed by the content.
        PrinterRequest requestWithQrCode = new PrinterRequest();
        requestWithQrCode.command = "RNP";
        requestWithQrCode.parameters.add("NF".concat(qrcodeValue));
        requestWithQrCode.build();
        return requestWithQrCode;
    }

    @Override
    public final Object convertText(TextLine textLine) {
        String content = textLine.getContent();
        if (content.equals("")) {
            CleanLine cleanLine = new CleanLine();
            return printRepeated(" ", Integer.valueOf(getLineWidth(cleanLine)), cleanLine);
        }
        return printText(textLine, textLine.getContent());
    }

    @Override
    public final int getLineWidth(BillLine2 billLine) {
        if (billLine instanceof QrCodeLine) {
            // QR lines get the base class's IGNORE_ABSTRACT_FORMATTING marker instead of a
            // character count.
            return AbstractPrinterTextConverter.IGNORE_ABSTRACT_FORMATTING;
        }
        boolean isBold = billLine.isBold;
        int lineWidth = this.width;
        // Halving compounds and truncates: width 33 with bold and double width gives 16, then 8.
        if (isBold) {
            lineWidth = (int) (lineWidth * 0.5d);
        }
        if (!billLine.isDoubleWidth && !billLine.isDoubleHeightAndWidth && !billLine.isExtraDoubleHeightAndWidth) {
            return lineWidth;
        }
        return (int) (lineWidth * 0.5d);
    }

    @Override
    public final Object convertFooter() {
        PrinterRequest request = new PrinterRequest();
        request.command = "RNP";
        // The footer and header requests differ only in their parameter, M here and K in
        // convertHeader.
        request.parameters.add("M");
        request.build();
        return request;
    }

    @Override
    public final Object convertHeader() {
        PrinterRequest request = new PrinterRequest();
        request.command = "RNP";
        request.parameters.add("K");
        request.build();
        return request;
    }

    // Text longer than the line is cut at the line width; the rest continues on the following lines.
    public final PrinterRequest printText(BillLine2 billLine, String str) {
        int lineWidth = getLineWidth(billLine);
        // Recursion peels off one full-width chunk per call: 70 characters at width 32 queue
        // characters 0-31 and 32-63 and return the last 6, each chunk with the line's own
        // formatting flags.
        if (str.length() > lineWidth) {
            String head = str.substring(0, lineWidth);
            String rest = str.substring(lineWidth);
            // Both double height-and-width variants are merged into one flag for the request.
            addLine(ArrayIterator.createTextRequest(head, billLine.isCenter, billLine.isDoubleHeight, billLine.isDoubleWidth, billLine.isDoubleHeightAndWidth || billLine.isExtraDoubleHeightAndWidth, billLine.isBold));
            return printText(billLine, rest);
        }
        return ArrayIterator.createTextRequest(str, billLine.isCenter, billLine.isDoubleHeight, billLine.isDoubleWidth, billLine.isDoubleHeightAndWidth || billLine.isExtraDoubleHeightAndWidth, billLine.isBold);
    }

    public final PrinterRequest printRepeated(String str, Integer num, BillLine2 billLine) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < num.intValue(); i++) {
            builder.append(str);
        }
        return printText(billLine, builder.toString());
    }

    /**
     * The width given here is what getLineWidth later reads back as this.width.
     */
    public ReceiptConverter(int width) {
        super(width);
    }
}
