package escpos;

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

import app.functional.BitFlags;
import app.functional.ByteUtils;

import com.eldevex.kds.app.ui.billLine.SwitchFunction;
import com.eldevex.kds.domain.model.FunctionDispatcher;
import com.eldevex.printer.data.printing.converters.AbstractPrinterTextConverter;

import printer2.TextUtils2;

import app.print.text.LineSplitter;

public final class EscPosLineConverter extends AbstractPrinterTextConverter {
    public static final String ESC = "\u001b";

    public static final String GS = "\u001d";

    public static final String CLEAN = ESC + "@";

    public static final String Bold = ESC + "E\u0001";

    public static final String EndBold = ESC +"E\u0000";

    public static final String Underline = ESC + "-\u0001";

    public static final String EndUnderline = ESC + "-\u0000";

    public static final String Reverse = GS + "B\u0001";

    public static final String EndReverse = GS + "B\u0000";

    public static final String EndBoldFontMode = ESC + "G\u0000";

    public static final String DoubleWideAndHeightCharacters = "\u001d!" + ByteUtils.getStringFromByte(BitFlags.createByte(true, false, false, false, true, false, false, false));

    public static final String DoubleHeightCharacters = "\u001d!" + ByteUtils.getStringFromByte(BitFlags.createByte(true, false, false, false, false, false, false, false));

    public static final String DoubleWidthCharacters = "\u001d!" + ByteUtils.getStringFromByte(BitFlags.createByte(false, false, false, false, true, false, false, false));

    public static final String EndDoubleWide = "\u001d!\u0000";

    public static String Cut = GS + "VA\u0000";

    public static int totalLength(String... strings) {
        int amount = 0;
        for (String s : strings) {
            amount += s.length();
        }
        return amount;
    }

    @Override
    public Object convertQrCode(final QrCodeLine qrCode) {
        return qrCode.getContent();
    }

    @Override
    public Object convertCompactBarcode(FixedBarcodeLine compactBarcode) {
        return compactBarcode.getContent();
    }

    @Override
    public Object convertBarcode(final BarcodeLine barcode) {
        return barcode.getContent();
    }

    @Override
    public Object convertText(final TextLine text) {
        return openingStyle(text) + text.getContent() + closingStyle(text);
    }

    @Override
    public void convertCenteredLines(RawTextLine rawText) {
        for (String s : LineSplitter.convert(rawText.text)) {
            int pad = Math.max(0, (width - s.length()) / 2);
            String value = new String(new char[pad]).replace('\0', ' ');
            addLine(value + s + value);
        }

    }

    @Override
    public Object convertBlankLine(final CleanLine blankLine) {
        return new String(new char[width]).replace('\0', ' ');
    }

    @Override
    public Object convertDashLine(final DividerLine dashLine) {
        String style1 = openingStyle(dashLine);

        String style2 = closingStyle(dashLine);

        if (dashLine.fillMark == null) {
            return FunctionDispatcher.createBuilder(style1).append(new String(new char[width]).replace('\0', '-')).append(style2).toString();
        } else {
            return FunctionDispatcher.createBuilder(style1).append(new String(new char[width]).replace('\0', dashLine.fillMark.toCharArray()[0])).append(style2).toString();
        }
    }

    @Override
    public Object convertTextWithRule(final PrefixLine textWithRule) {
        String style1 = openingStyle(textWithRule);

        String style2 = closingStyle(textWithRule);

        return FunctionDispatcher.createBuilder(style1).append(textWithRule.getContent()).append(new String(new char[Math.max(0, width - textWithRule.getContent().length())]).replace('\0', '-')).append(style2).toString();
    }

    @Override
    public String convertLeftRight(final TwoColumnLine leftRight) {
        String style1 = openingStyle(leftRight);

        String style2 = closingStyle(leftRight);

        if (leftRight.leftFullfill != null && leftRight.rightFullfill != null) {
            throw new RuntimeException("Only one side can be fulfill by some value!");
        }

        int amount;

        String fulfilledSpace;

        if (leftRight.leftFullfill != null) {
            if ((width - totalLength(leftRight.Right, leftRight.Left, leftRight.leftFullfill)) > 0) {
                amount = (width - totalLength(leftRight.Right, leftRight.Left, leftRight.leftFullfill));

                fulfilledSpace = (amount > 0 ? new String(new char[amount]).replace('\0', ' ') : "");

                leftRight.Left = leftRight.Left + fulfilledSpace + leftRight.leftFullfill;

                return SwitchFunction.appendAll(FunctionDispatcher.createBuilder(style1).append(leftRight.Left), leftRight.Right, style2);
            }

            // Too long for one line: the left part with its fill goes first, the right part follows right-aligned
            TwoColumnLine two = new TwoColumnLine(leftRight.Left, leftRight.leftFullfill);

            two.copyStyleFrom(leftRight);

            addLine(convertLeftRight(two));

            ArrowTextLine tmp = new ArrowTextLine(leftRight.Right);

            tmp.copyStyleFrom(leftRight);

            return convertRightAlignedText(tmp);
        } else if (leftRight.rightFullfill != null) {
            if ((width - totalLength(leftRight.Right, leftRight.Left, leftRight.rightFullfill)) > 0) {
                amount = (width - totalLength(leftRight.Right, leftRight.Left, leftRight.rightFullfill));

                fulfilledSpace = (amount > 0 ? new String(new char[amount]).replace('\0', ' ') : "");

                leftRight.Right = leftRight.rightFullfill + fulfilledSpace + leftRight.Right;

                return SwitchFunction.appendAll(FunctionDispatcher.createBuilder(style1).append(leftRight.Left), leftRight.Right, style2);
            }

            // Too long for one line: the left part goes first, the fill and right part follow as a new line
            TextLine tmp = new TextLine(leftRight.Left);

            tmp.copyStyleFrom(leftRight);

            String style1Tmp = openingStyle(tmp);

            String style2Tmp = closingStyle(tmp);

            addLine(FunctionDispatcher.createBuilder(style1Tmp).append(tmp.getContent()).append(style2Tmp).toString());

            TwoColumnLine two = new TwoColumnLine(leftRight.rightFullfill, leftRight.Right);

            two.copyStyleFrom(leftRight);

            return convertLeftRight(two);
        }
        else {
            if (leftRight.Right.length() + leftRight.Left.length() > width) {
                addLine(FunctionDispatcher.createBuilder(style1).append(leftRight.Left).append(style2).toString());

                ArrowTextLine arrowTextLine = new ArrowTextLine(leftRight.Right);

                arrowTextLine.copyStyleFrom(leftRight);

                return convertRightAlignedText(arrowTextLine);
            } else {
                String spaces = new String(new char[width - leftRight.Right.length() - leftRight.Left.length()]).replace('\0', ' ');

                return SwitchFunction.appendAll(FunctionDispatcher.createBuilder(style1).append(leftRight.Left).append(spaces), leftRight.Right, style2);
            }
        }
    }

    @Override
    public String convertRightAlignedText(final ArrowTextLine rightAligned) {
        String style1 = openingStyle(rightAligned);

        String style2 = closingStyle(rightAligned);

        return FunctionDispatcher.createBuilder(style1).append(TextUtils2.padLeft(rightAligned.getContent(), width, " ")).append(style2).toString();
    }

    @Override
    public int getLineWidth(final BillLine2 line) {
        return (line instanceof QrCodeLine) ? AbstractPrinterTextConverter.IGNORE_ABSTRACT_FORMATTING : width;
    }

    @Override
    public Object convertDoubleLine(final FatDividerLine doubleLine) {
        String style1 = openingStyle(doubleLine);

        String style2 = closingStyle(doubleLine);

        return FunctionDispatcher.createBuilder(style1).append(new String(new char[width]).replace('\0', '=')).append(style2).toString();
    }

    public EscPosLineConverter(int width) {
        super(width);
    }

    public String openingStyle(BillLine2 line) {
        String styles = "";

        if (line.isReversed) {
            styles += Reverse;
        }

        if (line.isBold) {
            styles = SwitchFunction.concat(styles, Bold);
        }

        if (line.isUnderline) {
            styles = SwitchFunction.concat(styles, Underline);
        }

        if (line.isDoubleHeightAndWidth || line.isExtraDoubleHeightAndWidth) {
            styles = FunctionDispatcher.createBuilder(styles).append(DoubleWideAndHeightCharacters).toString();
        } else if (line.isDoubleHeight) {
            styles = FunctionDispatcher.createBuilder(styles).append(DoubleHeightCharacters).toString();
        } else if (line.isDoubleWidth) {
            styles = FunctionDispatcher.createBuilder(styles).append(DoubleWidthCharacters).toString();
        }

        if (line.isCenter) {
            return FunctionDispatcher.createBuilder(styles).append(centerPadding(line, line.isDoubleHeightAndWidth || line.isDoubleWidth || line.isExtraDoubleHeightAndWidth)).toString();
        } else {
            return styles;
        }
    }

    public String centerPadding(BillLine2 abstractLine, boolean isWide) {
        // Wide characters take two columns, so only half of the width is available
        int changeToBigWidth = isWide ? (width / 2) : width;

        if (!(abstractLine instanceof TextLine) || abstractLine.getContent().length() > changeToBigWidth) {
            return "";
        }

        int numberToPad = (changeToBigWidth - abstractLine.getContent().length());

        int pad = numberToPad / 2;

        return new String(new char[pad]).replace('\0', ' ');
    }

    public String closingStyle(BillLine2 line) {
        String styles = "";

        if (line.isCenter) {
            styles += centerPadding(line, line.isDoubleHeightAndWidth || line.isDoubleWidth || line.isExtraDoubleHeightAndWidth);
        }

        if (line.isDoubleHeightAndWidth || line.isDoubleWidth || line.isDoubleHeight || line.isExtraDoubleHeightAndWidth) {
            styles = SwitchFunction.concat(styles, EndDoubleWide);
        }

        if (line.isBold) {
            styles = SwitchFunction.concat(styles, EndBold);
        }

        if (line.isUnderline) {
            styles = SwitchFunction.concat(styles, EndUnderline);
        }

        if (line.isReversed) {
            styles = SwitchFunction.concat(styles, EndReverse);
        }

        return styles;
    }
}
