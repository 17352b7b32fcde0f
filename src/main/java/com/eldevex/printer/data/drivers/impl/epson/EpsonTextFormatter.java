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

import app.print.text.LineSplitter;

import padding.TextPadding;

import com.eldevex.printer.data.printing.converters.AbstractPrinterTextConverter;

import java.util.List;

public final class EpsonTextFormatter extends AbstractPrinterTextConverter {
    public boolean resetPending = false;

    public EpsonTextFormatter(int printerWidth) {
        super(printerWidth);
    }

    public static int totalLength(String... strings) {
        int total = 0;
        for (String s : strings) {
            total += s.length();
        }
        return total;
    }

    @Override
    public String convertRightAlignedText(ArrowTextLine arrowTextLine) {
        String style = openingStyle(arrowTextLine);
        String closingStyle = closingStyle(arrowTextLine);
        return style + TextPadding.padLeft(arrowTextLine.getContent(), getLineWidth(arrowTextLine), " ") + closingStyle;
    }

    @Override
    public Object convertBarcode(BarcodeLine barcodeLine) {
        return barcodeLine.getContent();
    }

    @Override
    public Object convertCompactBarcode(FixedBarcodeLine fixedBarcodeLine) {
        return fixedBarcodeLine.getContent();
    }

    @Override
    public Object convertBlankLine(CleanLine cleanLine) {
        return "\u001b@";
    }

    @Override
    public Object convertDashLine(DividerLine dashLine) {
        final String prefix = openingStyle(dashLine);
        final String suffix = closingStyle(dashLine);
        if (dashLine.fillMark == null)
            return prefix + new String(new char[getLineWidth(dashLine)]).replace('\0', '-') + suffix;
        return prefix + new String(new char[getLineWidth(dashLine)]).replace('\0', dashLine.fillMark.toCharArray()[0]) + suffix;
    }

    @Override
    public Object convertTextWithRule(PrefixLine precededLine) {
        final String prefix = openingStyle(precededLine);
        final String suffix = closingStyle(precededLine);
        return prefix + precededLine.getContent() + new String(new char[Math.max(0, getLineWidth(precededLine) - precededLine.getContent().length())]).replace('\0', '-') + suffix;
    }

    @Override
    public Object convertDoubleLine(FatDividerLine fatLine) {
        final String prefix = openingStyle(fatLine);
        final String suffix = closingStyle(fatLine);
        return prefix + new String(new char[getLineWidth(fatLine)]).replace('\0', '=') + suffix;
    }

    @Override
    public String convertLeftRight(TwoColumnLine billLine) {
        final String style = openingStyle(billLine);
        final String closingStyle = closingStyle(billLine);
        int lineWidth = getLineWidth(billLine);
        if (style.contains(EpsonCommands.DoubleWideAndHeightCharacters) || style.contains(EpsonCommands.DoubleWidthCharacters))
            lineWidth = lineWidth / 2;

        if (billLine.leftFullfill != null && billLine.rightFullfill != null)
            throw new RuntimeException("Only one side can be fulfill by some value!");

        else if (billLine.leftFullfill != null) {
            if (lineWidth - totalLength(billLine.Right, billLine.Left, billLine.leftFullfill) > 0) { //if can prepend
                String fill = lineWidth - totalLength(billLine.Right, billLine.Left, billLine.leftFullfill) > 0 ? new String(new char[lineWidth - totalLength(billLine.Right, billLine.Left, billLine.leftFullfill)]).replace('\0', ' ') : "";
                billLine.Left = billLine.Left + fill + billLine.leftFullfill;
                return new StringBuilder(style).append(billLine.Left).append(billLine.Right).append(closingStyle).toString();
            } else { //if can't - the left part goes on its own line
                TwoColumnLine leftLine = new TwoColumnLine(billLine.Left, billLine.leftFullfill);
                leftLine.copyStyleFrom(billLine);
                addLine(convertLeftRight(leftLine)); // as a left line
                ArrowTextLine line = new ArrowTextLine(billLine.Right); //and this one as a right-aligned line
                line.copyStyleFrom(billLine);
                return convertRightAlignedText(line);
            }
        } else if (billLine.rightFullfill != null) {
            if (lineWidth - totalLength(billLine.Right, billLine.Left, billLine.rightFullfill) > 0) { //we should try to fill
                String fill = lineWidth - totalLength(billLine.Right, billLine.Left, billLine.rightFullfill) > 0 ? new String(new char[lineWidth - totalLength(billLine.Right, billLine.Left, billLine.rightFullfill)]).replace('\0', ' ') : "";
                billLine.Right = billLine.rightFullfill + fill + billLine.Right;
                return new StringBuilder(style).append(billLine.Left).append(billLine.Right).append(closingStyle).toString();
            } else { // same as before,lines are to long :(
                TextLine line = new TextLine(billLine.Left);
                line.copyStyleFrom(billLine);
                final String leftStyle = openingStyle(line);
                final String leftClosingStyle = closingStyle(line);
                addLine(new StringBuilder(leftStyle).append(line.getContent()).append(leftClosingStyle).toString());
                TwoColumnLine rightLine = new TwoColumnLine(billLine.rightFullfill, billLine.Right);
                rightLine.copyStyleFrom(billLine);
                return convertLeftRight(rightLine);
            }
        } else if (billLine.Right.length() + billLine.Left.length() <= lineWidth) { //all is good :)
            String fill = new String(new char[lineWidth - billLine.Right.length() - billLine.Left.length()]).replace('\0', ' ');
            return new StringBuilder(style).append(billLine.Left).append(fill).append(billLine.Right).append(closingStyle).toString();
        } else { //we already know lines are long so we add as a left line and recurse (we can end there)
            addLine(new StringBuilder(style).append(billLine.Left).append(closingStyle).toString());
            ArrowTextLine tl = new ArrowTextLine(billLine.Right);
            tl.copyStyleFrom(billLine);
            return convertRightAlignedText(tl);
        }
    }

    @Override
    public void convertCenteredLines(RawTextLine billLine) {
        List<String> centered = LineSplitter.convert(billLine.text);
        for (String s : centered) {
            String j = new String(new char[Math.max(0, (getLineWidth(billLine) - s.length()) / 2)]).replace('\0', ' ');
            addLine(j + s + j);
        }
    }

    @Override
    public Object convertQrCode(QrCodeLine qrCodeLine) {
        return qrCodeLine.getContent();
    }

    @Override
    public Object convertText(TextLine textLine) {
        final String prefix = openingStyle(textLine);
        final String suffix = closingStyle(textLine);
        return prefix + textLine.getContent() + suffix;
    }

    @Override
    public int getLineWidth(BillLine2 billLine) {
        if (billLine instanceof QrCodeLine) return IGNORE_ABSTRACT_FORMATTING;
        else return width;
    }

    public String closingStyle(BillLine2 billLine) {
        String result = "";
        if (billLine.isCenter || billLine.isReversed) {
            boolean enlargedLine = billLine.isDoubleHeightAndWidth || billLine.isExtraDoubleHeightAndWidth || billLine.isDoubleWidth;
            result += centerPadding(billLine, enlargedLine);
        }
        if (billLine.isDoubleHeightAndWidth || billLine.isExtraDoubleHeightAndWidth || billLine.isDoubleWidth || billLine.isDoubleHeight)
            result = result + "\u001d!\0";
        if (billLine.isBold)
            result = result + "\u001bE\0" + "\u001bG\0";
        if (billLine.isUnderline)
            result = result + "\u001b-\0";
        if (billLine.isReversed)
            result = result + "\u001dB\0";
        return result;
    }

    public String openingStyle(BillLine2 billLine) {
        String result = "";
        if (billLine.isReversed)
            result += "\u001dB\u0001";
        if (billLine.isBold)
            result += "\u001bE\u0001";
        if (billLine.isUnderline)
            result = result + "\u001b-\u0002";
        if (billLine.isDoubleHeightAndWidth || billLine.isExtraDoubleHeightAndWidth)
            result = new StringBuilder(result).append(EpsonCommands.DoubleWideAndHeightCharacters).toString();
        else if (billLine.isDoubleHeight)
            result = new StringBuilder(result).append(EpsonCommands.DoubleHeightCharacters).toString();
        else if (billLine.isDoubleWidth)
            result = new StringBuilder(result).append(EpsonCommands.DoubleWidthCharacters).toString();

        // a plain line after a styled one resets the printer first
        if (result.length() != 0)
            resetPending = true;
        else if (resetPending) {
            resetPending = false;
            result = "\u001b@";
        }

        if (billLine.isCenter || billLine.isReversed)
            result = new StringBuilder(result).append(this.centerPadding(billLine, billLine.isDoubleHeightAndWidth || billLine.isExtraDoubleHeightAndWidth || billLine.isDoubleWidth)).toString();
        return result;
    }

    public String centerPadding(BillLine2 line, boolean isEnlarged) {
        int length = width;
        if (isEnlarged) length /= 2;
        if (line instanceof TextLine && line.getContent().length() <= length) {
            String padding = new String(new char[(length - line.getContent().length()) / 2]).replace('\0', ' ');
            return padding;
        }
        return "";
    }
}
