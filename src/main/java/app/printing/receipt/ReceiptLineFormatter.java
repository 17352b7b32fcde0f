/*
 * Turns styled receipt line objects into plain text of a fixed character width, with one converter
 * method for each line kind. When content is too long for one line, a converter emits the earlier
 * pieces through the inherited addLine and returns the last piece; convertCenteredLines emits
 * every piece that way and returns nothing. Centering comes from leadingPadding and
 * trailingPadding, which both use centerPadding, so a centered text line gets the same spaces on
 * each side. convertLeftRight builds two-column rows and, when they do not fit, falls back to
 * convertText and convertRightAlignedText.
 */
package app.printing.receipt;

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


import padding.TextPadding;

import app.print.text.LineSplitter;

import java.util.Iterator;

public final class ReceiptLineFormatter extends com.eldevex.printer.data.printing.converters.AbstractPrinterTextConverter {

    /**
     * The line width is handed to the base class; every converter here reads the inherited width
     * field and measures content with String.length.
     */
    public ReceiptLineFormatter(int lineWidth) {
        super(lineWidth);
    }

    /**
     * Sums the String lengths of its arguments, for example "ab" and "cde" give 5; no arguments
     * give 0, and a null argument throws NullPointerException.
     */
    public static int totalLength(String... strArr) {
        int length = strArr.length;
        int i = 0;
        int total = 0;
        while (true) {
            if (i >= length) {
                return total;
            }
            total += strArr[i].length();
            i++;
        }
    }

    /**
     * Barcode content is returned unchanged, so a text receipt shows the barcode's content string
     * itself.
     */
    @Override // com.eldevex.printer.data.printing.converters.AbstractPrinterTextConverter
    public final Object convertBarcode(BarcodeLine barcodeLine) {
        return barcodeLine.getContent();
    }

    @Override // com.eldevex.printer.data.printing.converters.AbstractPrinterTextConverter
    public final Object convertBlankLine(CleanLine cleanLine) {
        return "\n";
    }

    @Override // com.eldevex.printer.data.printing.converters.AbstractPrinterTextConverter
    public final Object convertCompactBarcode(FixedBarcodeLine fixedBarcodeLine) {
        return fixedBarcodeLine.getContent();
    }

    /**
     * Builds a rule of exactly width characters between the style paddings. A char array of width
     * zeros has every zero replaced by the fill character. The fill is '-' unless fillMark is set,
     * in which case its first character is used, so a set fillMark must not be empty.
     */
    @Override // com.eldevex.printer.data.printing.converters.AbstractPrinterTextConverter
    public final Object convertDashLine(DividerLine dividerLine) {
        String leadingPadding = leadingPadding(dividerLine);
        String trailingPadding = trailingPadding(dividerLine);
        if (dividerLine.fillMark == null) {
            return new StringBuilder().append(leadingPadding).append(new String(new char[this.width]).replace((char) 0, '-')).append(trailingPadding).toString();
        }
        return new StringBuilder().append(leadingPadding).append(new String(new char[this.width]).replace((char) 0, dividerLine.fillMark.toCharArray()[0])).append(trailingPadding).toString();
    }

    /**
     * Same construction as the dash line, with '=' as the only fill character.
     */
    @Override // com.eldevex.printer.data.printing.converters.AbstractPrinterTextConverter
    public final Object convertDoubleLine(FatDividerLine fatDividerLine) {
        String leadingPadding = leadingPadding(fatDividerLine);
        String trailingPadding = trailingPadding(fatDividerLine);
        return new StringBuilder().append(leadingPadding).append(new String(new char[this.width]).replace((char) 0, '=')).append(trailingPadding).toString();
    }

    @Override // com.eldevex.printer.data.printing.converters.AbstractPrinterTextConverter
    public final Object convertHeader() {
        return "\n\n";
    }

    /**
     * QR content is shown as a labelled text line.
     */
    @Override // com.eldevex.printer.data.printing.converters.AbstractPrinterTextConverter
    public final Object convertQrCode(QrCodeLine qrCodeLine) {
        return "QR CODE: " + qrCodeLine.getContent();
    }

    /**
     * The dashes fill the line after the content, for example 55 dashes after "Total" at width 60.
     */
    @Override // com.eldevex.printer.data.printing.converters.AbstractPrinterTextConverter
    public final Object convertTextWithRule(PrefixLine prefixLine) {
        String leadingPadding = leadingPadding(prefixLine);
        String trailingPadding = trailingPadding(prefixLine);
        // Math.max keeps the dash count at zero when the content is as wide as the line or wider,
        // instead of asking for a negative array size.
        return new StringBuilder().append(leadingPadding).append(prefixLine.getContent()).append(new String(new char[Math.max(0, this.width - prefixLine.getContent().length())]).replace((char) 0, '-')).append(trailingPadding).toString();
    }

    /**
     * Splits the raw text with LineSplitter and adds each piece as its own centered line. The
     * leftover space is halved and put on both sides, so width 10 and "abc" give 3 spaces, "abc",
     * then 3 spaces, nine characters in all. A piece at least as wide as the line gets no padding.
     */
    @Override // com.eldevex.printer.data.printing.converters.AbstractPrinterTextConverter
    public final void convertCenteredLines(RawTextLine rawTextLine) {
        Iterator<String> it = LineSplitter.convert(rawTextLine.text).iterator();
        while (it.hasNext()) {
            String line = it.next();
            int length = Math.max(0, (this.width - line.length()) / 2);
            String replace = new String(new char[length]).replace((char) 0, ' ');
            addLine(replace + line + replace);
        }
    }

    /**
     * Lays out Left and Right on one row of width characters, with an optional fill text kept next
     * to one side. At most one of leftFullfill and rightFullfill may be set. A row that does not
     * fit is broken: earlier lines go out through addLine and the last line is returned.
     */
    @Override // com.eldevex.printer.data.printing.converters.AbstractPrinterTextConverter
    public final String convertLeftRight(TwoColumnLine twoColumnLine) {
        String str;
        String leadingPadding = leadingPadding(twoColumnLine);
        String trailingPadding2 = trailingPadding(twoColumnLine);
        if (twoColumnLine.leftFullfill != null && twoColumnLine.rightFullfill != null) {
            throw new RuntimeException("Only one side can be fulfill by some value!");
        } else if (twoColumnLine.leftFullfill != null) {
            // With no room left, Left and its fill are laid out as their own two-column row,
            // recursing with no fill, and Right is returned right-aligned on the following line.
            if (this.width - totalLength(twoColumnLine.Right, twoColumnLine.Left, twoColumnLine.leftFullfill) <= 0) {
                TwoColumnLine twoColumnLine2 = new TwoColumnLine(twoColumnLine.Left, twoColumnLine.leftFullfill);
                twoColumnLine2.copyStyleFrom(twoColumnLine);
                addLine(convertLeftRight(twoColumnLine2));
                ArrowTextLine arrowTextLine = new ArrowTextLine(twoColumnLine.Right);
                arrowTextLine.copyStyleFrom(twoColumnLine);
                return convertRightAlignedText(arrowTextLine);
            } else {
                // The gap goes between Left and its fill, which are then joined into Left on the
                // passed line itself. At width 20, Left "Tea", fill "x2" and Right "4.00" leave 11
                // spaces, giving "Tea", 11 spaces, "x2", "4.00". Converting the same object again
                // would start from the already joined Left.
                int totalLength = (this.width - totalLength(twoColumnLine.Right, twoColumnLine.Left, twoColumnLine.leftFullfill)) - 0;
                if (totalLength > 0) {
                    str = new String(new char[totalLength]).replace((char) 0, ' ');
                } else {
                    str = "";
                }
                twoColumnLine.Left += str + twoColumnLine.leftFullfill;
                return new StringBuilder().append(leadingPadding).append(twoColumnLine.Left).append(twoColumnLine.Right).append(trailingPadding2).toString();
            }
        } else {
            String str2 = "";
            if (twoColumnLine.rightFullfill != null) {
                // Without room, Left becomes a full-width text line via convertText, and the fill
                // and Right are laid out on the next line as a new two-column row with no fill.
                if (this.width - totalLength(twoColumnLine.Right, twoColumnLine.Left, twoColumnLine.rightFullfill) <= 0) {
                    TextLine textLine = new TextLine(twoColumnLine.Left);
                    textLine.copyStyleFrom(twoColumnLine);
                    addLine(convertText(textLine));
                    TwoColumnLine twoColumnLine3 = new TwoColumnLine(twoColumnLine.rightFullfill, twoColumnLine.Right);
                    twoColumnLine3.copyStyleFrom(twoColumnLine);
                    return convertLeftRight(twoColumnLine3);
                }
                int totalLength2 = this.width - totalLength(twoColumnLine.Right, twoColumnLine.Left, twoColumnLine.rightFullfill);
                if (totalLength2 > 0) {
                    str2 = new String(new char[totalLength2]).replace((char) 0, ' ');
                }
                // Here the spaces sit between the fill and Right, and the joined text replaces
                // Right on the passed line.
                twoColumnLine.Right = twoColumnLine.rightFullfill + str2 + twoColumnLine.Right;
                return new StringBuilder().append(leadingPadding).append(twoColumnLine.Left).append(twoColumnLine.Right).append(trailingPadding2).toString();
            } else if (twoColumnLine.Right.length() + twoColumnLine.Left.length() <= this.width) {
                int length = (this.width - twoColumnLine.Right.length()) - twoColumnLine.Left.length();
                if (length > 0) {
                    str2 = new String(new char[length]).replace((char) 0, ' ');
                }
                return new StringBuilder().append(leadingPadding).append(twoColumnLine.Left).append(str2).append(twoColumnLine.Right).append(trailingPadding2).toString();
            } else {
                // Too wide for one row: Left goes out on its own line and Right is returned
                // right-aligned below it.
                addLine(new StringBuilder().append(leadingPadding).append(twoColumnLine.Left).append(trailingPadding2).toString());
                ArrowTextLine arrowTextLine2 = new ArrowTextLine(twoColumnLine.Right);
                return convertRightAlignedText(arrowTextLine2);
            }
        }
    }

    @Override // com.eldevex.printer.data.printing.converters.AbstractPrinterTextConverter
    public final String convertRightAlignedText(ArrowTextLine arrowTextLine) {
        String leadingPadding = leadingPadding(arrowTextLine);
        String trailingPadding = trailingPadding(arrowTextLine);
        return new StringBuilder().append(leadingPadding).append(TextPadding.padLeft(arrowTextLine.getContent(), this.width, " ")).append(trailingPadding).toString();
    }

    /**
     * Splits long content into several lines, emitting all but the last through addLine. The last
     * line is then padded on the right to width characters.
     */
    @Override // com.eldevex.printer.data.printing.converters.AbstractPrinterTextConverter
    public final String convertText(TextLine textLine) {
        // Double height and width text is cut every width/2 characters, each piece keeping the
        // original style. At width 32, a 40 character text gives pieces of 16, 16 and 8.
        if (textLine.isDoubleHeightAndWidth && textLine.getContent().length() > this.width / 2) {
            TextLine textLine2 = new TextLine(textLine.getContent().substring(0, this.width / 2));
            textLine2.copyStyleFrom(textLine);
            addLine(convertText(textLine2));
            TextLine textLine3 = new TextLine(textLine.getContent().substring(this.width / 2));
            textLine3.copyStyleFrom(textLine);
            return convertText(textLine3);
        }
        // Other non-bold text is cut every width characters. Bold text that is not double size is
        // never cut here and may come out longer than width.
        if (!textLine.isBold && textLine.getContent().length() > this.width) {
            TextLine textLine4 = new TextLine(textLine.getContent().substring(0, this.width));
            textLine4.copyStyleFrom(textLine);
            addLine(convertText(textLine4));
            TextLine textLine5 = new TextLine(textLine.getContent().substring(this.width));
            textLine5.copyStyleFrom(textLine);
            return convertText(textLine5);
        }
        String leadingPadding = leadingPadding(textLine);
        String trailingPadding = trailingPadding(textLine);
        String sb = new StringBuilder().append(leadingPadding).append(textLine.getContent()).append(trailingPadding).toString();
        // A result already width or wider is returned as it is; a shorter one is filled with
        // spaces, so "Hi" at width 10 becomes "Hi" plus 8 spaces.
        if (sb.length() >= this.width) {
            return sb;
        }
        return new StringBuilder().append(sb).append(new String(new char[this.width - sb.length()]).replace((char) 0, ' ')).toString();
    }

    /**
     * Both isDoubleHeight branches give an empty string, so only isCenter changes the result: it
     * adds the centerPadding spaces after the content.
     */
    public final String trailingPadding(BillLine2 billLine2) {
        String str;
        String centerPadding;
        if (billLine2.isDoubleHeight) {
            str = "";
        } else {
            str = "";
        }
        if (billLine2.isCenter) {
            centerPadding = centerPadding(billLine2, billLine2.isDoubleHeight);
        } else {
            centerPadding = "";
        }
        return str + centerPadding;
    }

    /**
     * Mirrors trailingPadding: isBold changes nothing, and a centered line gets the same
     * centerPadding before its content.
     */
    public final String leadingPadding(BillLine2 billLine2) {
        String str;
        String centerPadding;
        if (billLine2.isBold) {
            str = "";
        } else {
            str = "";
        }
        if (billLine2.isCenter) {
            centerPadding = centerPadding(billLine2, billLine2.isDoubleHeight);
        } else {
            centerPadding = "";
        }
        return str + centerPadding;
    }

    /**
     * Gives centering spaces for one side, only for TextLine instances. Half the free width is
     * used, and when z is true, half the content length is taken off as well. Width 32 and a 10
     * character text give 11 spaces, or 6 with z; zero or less yields an empty string.
     */
    public final String centerPadding(BillLine2 billLine2, boolean z) {
        if (billLine2 instanceof TextLine) {
            int length = this.width - billLine2.getContent().length();
            int length2 = length / 2;
            if (z) {
                length2 -= billLine2.getContent().length() / 2;
            }
            return length2 <= 0 ? "" : new String(new char[length2]).replace((char) 0, ' ');
        }
        return "";
    }

    /**
     * A QR code gets the base class IGNORE_ABSTRACT_FORMATTING value. Every other type reports the
     * width passed to the constructor.
     */
    @Override // com.eldevex.printer.data.printing.converters.AbstractPrinterTextConverter
    public final int getLineWidth(BillLine2 billLine2) {
        if (billLine2 instanceof QrCodeLine) {
            return com.eldevex.printer.data.printing.converters.AbstractPrinterTextConverter.IGNORE_ABSTRACT_FORMATTING;
        }
        return this.width;
    }
}
