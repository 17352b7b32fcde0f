/*
 * Turns abstract bill lines into Novitus text, barcode and QR frames built by
 * `NovitusCommandBuilder`. The printable width depends on each line's style: bold and double-size
 * lines get half of `width`. `printWrapped` cuts text that is too long into chunks. Every chunk
 * but the last is queued through `addLine`, and the last frame is returned to the base converter.
 * Two-column lines are padded with spaces to the line width, or split across several lines when
 * they don't fit.
 */
package app.printer.novitus;

import app.print.line.ArrowTextLine;
import app.print.line.BarcodeLine;
import app.print.line.CleanLine;
import app.print.line.DividerLine;
import app.print.line.FatDividerLine;
import app.print.line.FixedBarcodeLine;
import app.print.line.PrefixLine;
import app.print.line.BillLine2;
import app.print.line.QrCodeLine;
import app.print.line.RawTextLine;
import app.print.line.TextLine;
import app.print.line.TwoColumnLine;

import app.print.text.LineSplitter;

import com.eldevex.printer.data.printing.converters.AbstractPrinterTextConverter;

import padding.TextPadding;

import java.util.List;

public final class NovitusPrintConverter extends AbstractPrinterTextConverter<byte[]> {

    public final NovitusCommandBuilder commandBuilder;

    public NovitusPrintConverter(NovitusCommandBuilder commandBuilder, int maxWidth) {
        super(maxWidth);
        this.commandBuilder = commandBuilder;
    }

    /**
     * QR lines return `IGNORE_ABSTRACT_FORMATTING`. Any bold or double-size line gets half the
     * width, so with width 40 a bold line wraps at 20 characters.
     */
    @Override
    public final int getLineWidth(BillLine2 line) {
        if (line instanceof QrCodeLine) {
            return IGNORE_ABSTRACT_FORMATTING;
        }
        return line.isDoubleHeightAndWidth || line.isExtraDoubleHeightAndWidth
                || line.isDoubleHeight || line.isBold ? width / 2 : width;
    }

    @Override
    public final byte[] convertHeader() {
        return commandBuilder.buildFrame("0;200;0;0$w");
    }

    @Override
    public final byte[] convertFooter() {
        return commandBuilder.buildFrame("1;200;0;0;$w");
    }

    @Override
    public final byte[] convertText(TextLine textLine) {
        String value = textLine.getContent();
        return printWrapped(textLine, value);
    }

    @Override
    public final byte[] convertCompactBarcode(FixedBarcodeLine billLine) {
        String barcode = ((FixedBarcodeLine) billLine).getContent();
        // The compact and normal barcode paths send the same frame.
        return commandBuilder.buildFrame("254;0;0;0;0;1;0$w" + barcode + commandBuilder.lineTerminator);
    }

    @Override
    public final byte[] convertBarcode(BarcodeLine barcodeLine) {
        String barcode = ((BarcodeLine) barcodeLine).getContent();
        return commandBuilder.buildFrame("254;0;0;0;0;1;0$w" + barcode + commandBuilder.lineTerminator);
    }


    @Override
    public final byte[] convertQrCode(QrCodeLine qrCodeLine) {

        String value = qrCodeLine.getContent();
        // Applies the same ASCII substitutions as `buildTextCommand` before the QR payload is
        // framed.
        value = value.replace("’", "'");
        value = value.replace("–", "-");
        return commandBuilder.buildFrame("200;249$w" + value + commandBuilder.lineTerminator);

    }

    @Override
    public final byte[] convertTextWithRule(PrefixLine textWithRuleLine) {
        String paddedValue = textWithRuleLine.getContent();
        // The dashes fill the line after the content.
        paddedValue += new String(new char[Math.max(0, getLineWidth(textWithRuleLine) - paddedValue.length())]).replace('\0', '-');
        return printWrapped(textWithRuleLine, paddedValue);
    }

    @Override
    public final byte[] convertRightAlignedText(ArrowTextLine rightAlignedLine) {
        // Pads to the full `width` rather than to `getLineWidth`.
        String paddedValue = TextPadding.padLeft(rightAlignedLine.getContent(), width, " ");
        return printWrapped(rightAlignedLine, paddedValue);
    }

    @Override
    public final byte[] convertDashLine(DividerLine dashLine) {
        // `fillMark` is repeated `width` times, so a mark of more than one char gives a string
        // longer than the line, which then wraps.
        String paddedValue = commandBuilder.repeat(dashLine.fillMark, (int) width);
        return printWrapped(dashLine, paddedValue);
    }

    @Override
    public final byte[] convertBlankLine(CleanLine blankLine) {
        String paddedValue = commandBuilder.repeat(" ", (int) width);
        return printWrapped(blankLine, paddedValue);
    }


    @Override
    public final byte[] convertDoubleLine(FatDividerLine doubleLine) {
        String paddedValue = commandBuilder.repeat("=", (int) width);
        return printWrapped(doubleLine, paddedValue);
    }

    @Override
    public final byte[] convertLeftRight(TwoColumnLine rightLeftLine) {
        // Only one of `leftFullfill` and `rightFullfill` may be set; setting both throws.
        if (rightLeftLine.leftFullfill != null && rightLeftLine.rightFullfill != null) {
            throw new RuntimeException("Only one side can be fulfill by some value!");
        }
        int baseLineWith = getLineWidth(rightLeftLine);
        if (rightLeftLine.leftFullfill != null) {
            // The test is strictly greater than zero, so an exact fit takes the split path.
            // Example: base 20, Left `"Tea"`, fill `"x2"`, Right `"5.00"`. That is 11 spaces,
            // giving `"Tea           x25.00"`. The fill sits right before Right.
            if (baseLineWith - totalLength(rightLeftLine.Right, rightLeftLine.Left, rightLeftLine.leftFullfill) > 0) {
                // Modifies the caller's line: after these two appends `Left` is `base -
                // Right.length()` long, so the next `padTo` adds no spaces.
                rightLeftLine.Left += padTo(baseLineWith, rightLeftLine.Right, rightLeftLine.Left, rightLeftLine.leftFullfill);
                rightLeftLine.Left += rightLeftLine.leftFullfill;
                String output = rightLeftLine.Left + padTo(baseLineWith, rightLeftLine.Right, rightLeftLine.Left) + rightLeftLine.Right;
                return printWrapped(rightLeftLine, output);
            } else {
                // When it doesn't fit, Left with the fill is sent as its own line through a
                // recursive call. Right is then right-aligned on a following line, which is the
                // one returned.
                TwoColumnLine left = new TwoColumnLine(rightLeftLine.Left, rightLeftLine.leftFullfill);
                left.copyStyleFrom(rightLeftLine);
                addLine(convertLeftRight(left));
                ArrowTextLine right = new ArrowTextLine(rightLeftLine.Right);
                right.copyStyleFrom(rightLeftLine);
                String newRight = TextPadding.padLeft(right.getContent(), baseLineWith, " ");
                return printWrapped(right, newRight);
            }
        } else if (rightLeftLine.rightFullfill != null) {
            if (baseLineWith - totalLength(rightLeftLine.Right, rightLeftLine.Left, rightLeftLine.rightFullfill) > 0) {
                // Modifies `Right` in place so the fill follows Left directly and the spaces go
                // between the fill and Right. The padding on the next line is then empty.
                rightLeftLine.Right = rightLeftLine.rightFullfill + padTo(baseLineWith, rightLeftLine.Right, rightLeftLine.Left, rightLeftLine.rightFullfill) + rightLeftLine.Right;
                String output = rightLeftLine.Left + padTo(baseLineWith, rightLeftLine.Right, rightLeftLine.Left) + rightLeftLine.Right;
                return printWrapped(rightLeftLine, output);
            } else {
                // When it doesn't fit, Left is printed alone. The fill and Right are then handled
                // again as a new two-column line.
                TextLine left = new TextLine(rightLeftLine.Left);
                left.copyStyleFrom(rightLeftLine);
                addLine(printWrapped(left, left.getContent()));
                TwoColumnLine right = new TwoColumnLine(rightLeftLine.rightFullfill, rightLeftLine.Right);
                right.copyStyleFrom(rightLeftLine);
                return convertLeftRight(right);
            }
        } else {
            // Example: base 20, `"Tea"` and `"5.00"` give 13 spaces between them. When the two
            // don't fit together, Left goes on its own line and Right is right-aligned to the full
            // `width` on the next one.
            boolean noSpacesInValue = rightLeftLine.Right.length() + rightLeftLine.Left.length() <= baseLineWith;
            if (noSpacesInValue) {
                String spaces = new String(new char[baseLineWith - rightLeftLine.Right.length() - rightLeftLine.Left.length()]).replace('\0', ' ');
                String output = rightLeftLine.Left + spaces + rightLeftLine.Right;
                return printWrapped(rightLeftLine, output);
            } else {
                addLine(printWrapped(rightLeftLine, rightLeftLine.Left));
                ArrowTextLine right = new ArrowTextLine(rightLeftLine.Right);
                String newRight = TextPadding.padLeft(right.getContent(), width, " ");
                return printWrapped(right, newRight);
            }
        }
    }

    @Override
    public final void convertCenteredLines(RawTextLine textLine) {
        // Each piece returned by `LineSplitter` is queued as its own centred line; nothing is
        // returned.
        List<String> lines = LineSplitter.convert(textLine.text);
        for (String line : lines) {
            TextLine newTextLine = new TextLine(line);
            newTextLine.isCenter = true;
            addLine(printWrapped(newTextLine, line));
        }
    }

    /**
     * Recursive. Each pass queues the first `lineWidth` characters and recurses on the rest.
     * Example: a 45-character line at width 20 queues two 20-character frames and returns the
     * frame for the last 5.
     */
    public final byte[] printWrapped(BillLine2 actualLine, String input) {
        int lineWidth = getLineWidth(actualLine);
        if (input.length() > lineWidth) {
            String printedFragment = input.substring(0, lineWidth);
            addLine(commandBuilder.buildTextCommand(printedFragment,
                    actualLine.isBold, actualLine.isCenter, actualLine.isDoubleHeight
                            , actualLine.isDoubleHeightAndWidth || actualLine.isExtraDoubleHeightAndWidth
            ));
            return printWrapped(actualLine, input.substring(lineWidth));
        } else {
            return commandBuilder.buildTextCommand(input,
                    actualLine.isBold, actualLine.isCenter, actualLine.isDoubleHeight,
                    actualLine.isDoubleHeightAndWidth || actualLine.isExtraDoubleHeightAndWidth
            );
        }
    }

    public static int totalLength(String... value) {
        int length = 0;
        for (String val : value) {
            length += val.length();
        }
        return length;
    }

    /**
     * Pads against the full `width`, whatever the line's style.
     */
    public final String padding(String... strings) {
        return padTo(width, strings);
    }

    private String padTo(int lineWidth, String... strings) {
        int pad = lineWidth - totalLength(strings);
        // Returns an empty string when the strings already fill or overflow the width.
        return pad > 0 ? new String(new char[pad]).replace('\0', ' ') : "";
    }
}
