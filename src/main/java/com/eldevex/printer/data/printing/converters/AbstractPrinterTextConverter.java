/*
 * Generic pipeline that converts a list of bill lines into printer commands of type T.
 * convertDocument starts a fresh shared lines list, adds the header, then wraps and dispatches
 * each line, and finally adds the footer. convertWrapped splits textual content longer than
 * getLineWidth at the last space that fits. convertElement then picks a subclass hook by the
 * line's runtime type. Hooks may add extra commands through addLine, which needs the list that
 * convertDocument creates, and null results are skipped throughout.
 */
package com.eldevex.printer.data.printing.converters;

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
import app.print.line.ThreeColumnLine;
import app.print.line.TwoColumnLine;

import app.functional.StringUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractPrinterTextConverter<T> {
    public final int width;
    /**
     * This list is null until the first convertDocument call, and each call replaces it with a new
     * list. Lists returned earlier are left unchanged.
     */
    public ArrayList<T> lines;
    /**
     * Sentinel that getLineWidth returns to switch wrapping off for a line.
     */
    protected static int IGNORE_ABSTRACT_FORMATTING = -1;

    public AbstractPrinterTextConverter(int width) {
        this.width = width;
    }

    public final void addLine(T line) {
        // Throws if a hook runs outside convertDocument, before any list exists.
        if (lines == null) {
            throw new RuntimeException("addPrinterText called before convertPrinterText methods");
        }
        if (line != null) {
            lines.add(line);
        }
    }

    public final List<T> convertDocument(List<BillLine2> lines) {
        this.lines = new ArrayList<>();

        final T header = convertHeader();
        if (header != null) {
            this.lines.add(header);
        }

        for (BillLine2 line : lines) {
            // Wrapping calls setContent on the line it is given, so it works on a copy and not on
            // the caller's object.
            convertWrapped(line.copy());
        }

        final T footer = convertFooter();
        if (footer != null) {
            this.lines.add(footer);
        }
        return this.lines;
    }

    public final void convertWrapped(BillLine2 l) {
        String content = l.getContent();

        final int lineWidth = getLineWidth(l);
        // Wrapping needs a real width, non-null content that is too long, and a textual line;
        // anything else is converted whole.
        if (lineWidth != IGNORE_ABSTRACT_FORMATTING && content != null && content.length() > lineWidth && l.isTextual()) {
            // break at the last space that still fits in the line
            String sub = content.substring(0, lineWidth);

            // Example at width 10: "hello wonderful world" is cut at the space at index 5 into
            // "hello". The rest loses its leading space and wraps again into "wonderful" and then
            // "world".
            int limit = sub.lastIndexOf(" ");

            // With no space, or only a leading space, the text is cut hard at the line width.
            if (limit < 1) {
                limit = lineWidth;
            }

            if (limit > content.length()) {
                limit = content.length();
            }

            String rest = content.substring(limit);

            content = content.substring(0, limit);

            l.setContent(content);

            // Any commands the hook added through addLine are already in the list, so they come
            // before this row's command.
            final T command = convertElement(l);
            if (command != null) {
                lines.add(command);
            }

            if (rest.length() != 0) {
                rest = StringUtils.removeSpaceFromStartIfAny(rest);

                l.setContent(rest);
                // Recursion runs once per extra row, with the same line object carrying the
                // remaining text.
                convertWrapped(l);
            }
        } else {
            final T command = convertElement(l);
            if (command != null) {
                lines.add(command);
            }
        }
    }

    public abstract int getLineWidth(BillLine2 line);

    public final T convertElement(BillLine2 l) {
        if (l instanceof TwoColumnLine) {
            return convertLeftRight((TwoColumnLine) l);
        } else if (l instanceof ThreeColumnLine) {
            ThreeColumnLine threeColumnLine = (ThreeColumnLine) l;
            // The two subtracted spaces separate the columns. For example, width 32, center size 5
            // and right size 8 leave 17 characters for the left text, which is padded or cut to
            // exactly 17.
            int itemNameMaxChar = width - threeColumnLine.getCenterSize() - threeColumnLine.getRightSize() - 2;

            if(itemNameMaxChar <= 0){
                // With no room for the left column, the whole content is printed as plain text.
                return convertText(new TextLine(threeColumnLine.getContent()));
            }

            StringBuilder item = new StringBuilder();
            if(threeColumnLine.getLeft().length() <= itemNameMaxChar){
                item.append(threeColumnLine.getLeft());
                for (int i = 0; i < itemNameMaxChar - threeColumnLine.getLeft().length(); i++) {
                    item.append(" ");
                }
            } else {
                item.append(threeColumnLine.getLeft(), 0, itemNameMaxChar);
            }
            item.append(" ").append(threeColumnLine.getCenter()).append(" ").append(threeColumnLine.getRight());

            return convertText(new TextLine(item.toString()));
        } else if (l instanceof DividerLine) {
            return convertDashLine((DividerLine) l);
        } else if (l instanceof PrefixLine) {
            return convertTextWithRule((PrefixLine) l);
        } else if (l instanceof FatDividerLine) {
            return convertDoubleLine((FatDividerLine) l);
        } else if (l instanceof TextLine) {
            return convertText((TextLine) l);
        } else if (l instanceof ArrowTextLine) {
            return convertRightAlignedText((ArrowTextLine) l);
        } else if (l instanceof CleanLine) {
            return convertBlankLine((CleanLine) l);
        } else if (l instanceof BarcodeLine) {
            return convertBarcode((BarcodeLine) l);
        } else if (l instanceof FixedBarcodeLine) {
            return convertCompactBarcode((FixedBarcodeLine) l);
        } else if (l instanceof QrCodeLine) {
            return convertQrCode((QrCodeLine) l);
        } else if (l instanceof RawTextLine) {
            // RawTextLine adds its own rows through addLine, so this branch returns null.
            convertCenteredLines((RawTextLine) l);
        }
        // Line types not matched above produce no command.
        return null;
    }

    public abstract T convertLeftRight(TwoColumnLine b);

    public abstract T convertDashLine(DividerLine l);

    public abstract T convertTextWithRule(PrefixLine l);

    public abstract T convertDoubleLine(FatDividerLine l);

    public abstract T convertText(TextLine l);

    public abstract T convertRightAlignedText(ArrowTextLine l);

    public abstract T convertBarcode(BarcodeLine t);

    public abstract T convertCompactBarcode(FixedBarcodeLine l);

    public abstract T convertQrCode(QrCodeLine f);

    public abstract void convertCenteredLines(RawTextLine f);

    public abstract T convertBlankLine(CleanLine t);

    /**
     * The base converter has no footer and no header; subclasses override these to wrap the
     * document.
     */
    public T convertFooter() {
        return null;
    }

    public T convertHeader() {
        return null;
    }
}
