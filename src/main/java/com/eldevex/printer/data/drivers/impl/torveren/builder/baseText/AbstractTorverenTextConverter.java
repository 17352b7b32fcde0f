/*
 * Turns abstract bill lines into fixed-width text rows and hands each row to the subclass through
 * lineCommand, so a subclass only decides how a row, the header and the footer become printer
 * commands. The rule strings are built once from the width in the constructor. Two-column,
 * centered and right-aligned lines are padded with spaces here, and over-long right-aligned text
 * is cut into width-sized chunks. Earlier chunks go straight into the shared lines list through
 * addLine, so these methods only work while convertDocument is running. Barcodes throw by default,
 * and subclasses that support them override those hooks.
 */
package com.eldevex.printer.data.drivers.impl.torveren.builder.baseText;

import padding.TextPadding;

import app.print.line.ArrowTextLine;
import app.print.line.BarcodeLine;
import app.print.line.CleanLine;
import app.print.line.DividerLine;
import app.print.line.FatDividerLine;
import app.print.line.FixedBarcodeLine;
import app.print.line.PrefixLine;
import app.print.line.RawTextLine;
import app.print.line.TextLine;
import app.print.line.TwoColumnLine;
import app.product.ProductRecord;

import com.eldevex.printer.data.printing.converters.AbstractPrinterTextConverter;
import com.eldevex.printer.domain.exception.PrinterDriverBarcodeNotSupportedException;

import app.print.text.LineSplitter;

public abstract class AbstractTorverenTextConverter extends AbstractPrinterTextConverter {
    public final String dashLine;
    public final String equalsLine;
    public final String spaceLine;
    public final String shortDashLine;

    public AbstractTorverenTextConverter(int width) {
        super(width);

        this.dashLine = repeat("-", width);
        this.equalsLine = repeat("=", width);
        this.spaceLine = repeat(" ", width);
        // Gives width - 1 dashes; a width of 0 makes the array size negative and throws. The row
        // built from it is the prefix plus these dashes, so "AB" at width 10 becomes an
        // 11-character row.
        this.shortDashLine = new String(new char[width - 1]).replace('\0', '-');
    }

    /**
     * Returns an empty string when times is zero or negative.
     */
    public static String repeat(String s, int times) {
        StringBuilder res = new StringBuilder();
        for (int i = 0; i < times; i++) {
            res.append(s);
        }
        return res.toString();
    }

    @Override
    public final Object convertBlankLine(CleanLine l) {
        return lineCommand(spaceLine);
    }

    @Override
    public final Object convertDashLine(DividerLine l) {
        return lineCommand(dashLine);
    }

    @Override
    public final Object convertTextWithRule(PrefixLine l) {
        return lineCommand(l.getContent() + shortDashLine);
    }

    @Override
    public final Object convertDoubleLine(FatDividerLine l) {
        return lineCommand(equalsLine);
    }

    @Override
    public final Object convertLeftRight(TwoColumnLine b) {
        // When both parts fit, the gap is filled with spaces, e.g. width 10 with "Sum" and "5.00"
        // gives "Sum   5.00". Otherwise Left goes on its own row and Right is right-aligned on the
        // row or rows after it.
        if (b.Right.length() + b.Left.length() <= width) {
            char[] fillChars = new char[width - b.Right.length() - b.Left.length()];

            String filling = new String(fillChars).replace('\0', ' ');

            return lineCommand(b.Left + filling + b.Right);
        } else {
            addLine(lineCommand(b.Left));
            return convertRightAlignedText(new ArrowTextLine(b.Right));
        }
    }

    @Override
    public final void convertCenteredLines(RawTextLine f) {
        for (String line : LineSplitter.convert(f.text)) {
            // Half of the free space goes on each side, so an odd remainder loses one column:
            // "abc" at width 10 gets 3 spaces per side, making 9 characters. A line longer than
            // the width gets no padding.
            char[] fillChars = new char[(width - Math.min(width, line.length()))/2];

            String filling = new String(fillChars).replace('\0', ' ');
            addLine(lineCommand(filling + line + filling));
        }
    }

    @Override
    public final Object convertText(TextLine l) {
        // An empty text becomes a full-width row of spaces, because the form converter's
        // lineCommand returns null for an empty row and that row would otherwise vanish.
        if (l.getContent().equals("")) {
            return convertBlankLine(new CleanLine());
        }

        if (l.isCenter) {
            char[] fillChars = new char[(width - Math.min(width, l.getContent().length()))/2];

            String filling = new String(fillChars).replace('\0', ' ');

            return lineCommand(new StringBuilder().append(filling).append(l.getContent()).append(filling).toString());
        }
        return lineCommand(l.getContent());
    }

    @Override
    public ProductRecord convertBarcode(BarcodeLine b) {
        throw new PrinterDriverBarcodeNotSupportedException();
    }

    @Override
    public ProductRecord convertCompactBarcode(FixedBarcodeLine b) {
        throw new PrinterDriverBarcodeNotSupportedException();
    }

    @Override
    public final Object convertFooter() {
        return footerCommand();
    }

    @Override
    public final Object convertHeader() {
        return headerCommand();
    }

    @Override
    public final ProductRecord convertRightAlignedText(ArrowTextLine l) {
        // The method recurses on each remainder. For example, 25 characters at width 10 add two
        // 10-character rows through addLine and return the last 5 characters padded to the width.
        if (l.getContent().length() > width) {
            String left = l.getContent().substring(0, width);
            String right = l.getContent().substring(width);

            addLine(lineCommand(left));
            return convertRightAlignedText(new ArrowTextLine(right));
        }
        String content = TextPadding.padLeft(l.getContent(), width, " ");

        return lineCommand(content);
    }

    /**
     * Each of these three hooks returns one command or null, and a null result is skipped by both
     * addLine and convertWrapped.
     */
    public abstract ProductRecord headerCommand();

    public abstract ProductRecord footerCommand();

    public abstract ProductRecord lineCommand(String content);

}
