package render;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import app.print.line.BillLine2;
import app.print.line.CleanLine;
import app.print.line.DividerLine;
import app.print.line.FatDividerLine;
import app.print.line.TwoColumnLine;

import java.util.List;

/**
 * Draws printout lines as a black-on-white image for printers that print a raster image; the
 * image is paperWidth characters of 12 dots wide (48 characters give the 576 dots of 80 mm paper).
 */
public final class BitmapRenderer {

    private static final int CHAR_WIDTH = 12;
    private static final int LINE_HEIGHT = 24;

    public final int paperWidth;

    public BitmapRenderer(int paperWidth) {
        this.paperWidth = paperWidth;
    }

    public final Bitmap render(List<BillLine2> lines) {
        final int width = paperWidth * CHAR_WIDTH;
        int height = 0;
        for (BillLine2 line : lines) {
            height += lineHeight(line);
        }
        final Bitmap bitmap = Bitmap.createBitmap(width, Math.max(height, 1), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        final Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setTypeface(Typeface.MONOSPACE);
        int top = 0;
        for (BillLine2 line : lines) {
            final int lineHeight = lineHeight(line);
            paint.setTextSize(lineHeight - 4);
            paint.setFakeBoldText(line.isBold);
            paint.setUnderlineText(line.isUnderline);
            paint.setStrikeThruText(line.isStrikethrough);
            final float baseline = top + lineHeight - 6;
            if (line instanceof DividerLine || line instanceof FatDividerLine) {
                paint.setStrokeWidth(line instanceof FatDividerLine ? 4 : 2);
                canvas.drawLine(0, top + lineHeight / 2f, width, top + lineHeight / 2f, paint);
            } else if (line instanceof TwoColumnLine) {
                final TwoColumnLine twoColumnLine = (TwoColumnLine) line;
                canvas.drawText(twoColumnLine.Left, 0, baseline, paint);
                canvas.drawText(twoColumnLine.Right, width - paint.measureText(twoColumnLine.Right), baseline, paint);
            } else if (!(line instanceof CleanLine) && line.getContent() != null) {
                final String text = line.getContent();
                final float x = line.isCenter ? Math.max(0, (width - paint.measureText(text)) / 2) : 0;
                canvas.drawText(text, x, baseline, paint);
            }
            top += lineHeight;
        }
        return bitmap;
    }

    private static int lineHeight(BillLine2 line) {
        if (line.isDoubleHeight || line.isDoubleHeightAndWidth || line.isExtraDoubleHeightAndWidth) {
            return LINE_HEIGHT * 2;
        }
        return LINE_HEIGHT;
    }
}
