/*
 * Draws a fixed-height list row by hand on a canvas: a square image or a text label on the left,
 * one line of primary text cut short with "..." when it does not fit, and optional tags stacked
 * leftward from the right edge. The constructor builds every paint once. onMeasure fixes the
 * height from a dimension resource, and onSizeChanged derives contentRect, textRect and imageRect.
 * onDraw reads those rects, so it relies on a nonzero size having been assigned first. A
 * cover-scaled copy of the image is cached; setImage and onSizeChanged refresh it, and setActive
 * dims most paints by changing their alpha.
 */
package com.eldevex.kds.app.ui.common;

import app.kds.ui.TouchHighlightListener;

import utils.CanvasUtils;
import app.util.ColorUtils;
import app.util.text.DisplayUtils;
import utils.PaddingUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.eldevex.kds.app.R;

import fonts.FontManager;

import java.util.LinkedList;

public class CommonListItemView extends View {
    public static final int INITIAL_INDEX = 0;

    /**
     * Gap between the image square and the text, and between the text and the right edge of
     * contentRect, as used for textRect in onSizeChanged.
     */
    public final int imagePadding;
    /**
     * Only a top inset (1dp) is set; PaddingUtils.addPadding applies it to contentRect, and any
     * strip it leaves uncovered shows backgroundColor, which onDraw paints first.
     */
    public final RectF padding;
    public final Paint backgroundPaint;
    public final Paint placeholderPaint;
    public final TextPaint textPaint;
    public final TextPaint secondaryTextPaint;
    public final TextPaint labelTextPaint;
    public final TextPaint tagTextPaint;
    public final Paint imagePaint;
    public final Paint dividerPaint;
    public final Paint tagPaint;
    // linked list to compute stack from right
    public LinkedList tags;
    /**
     * Horizontal offset of each tag's text from the tag's own origin after onDraw has translated
     * the canvas onto that tag.
     */
    public final float tagTextX;
    public final float labelTextSize;
    public final Paint labelBackgroundPaint;
    public final float tagTextSize;
    public final float tagCornerRadius;
    public final float tagSpacing;
    public final Paint highlightPaint;
    /**
     * Resolved from a divider color and painted over the whole canvas before the content rect is
     * filled.
     */
    public final int backgroundColor;
    public final int highlightColor;
    public String text = "";
    public String label;
    public Bitmap image, scaledImage;
    public RectF contentRect, textRect, imageRect;
    /**
     * Parallel to tags: onDraw reads entry i for each tag index, so both arrays need at least
     * tags.size() entries whenever tags is non-null.
     */
    public RectF[] tagRects;
    public RectF[] tagTextRects;
    /**
     * Full line height (descent minus ascent) of the primary paint; onSizeChanged uses it to
     * centre the text baseline vertically.
     */
    public final float textHeight;
    public final float tagTextHeight;
    public boolean highlighted = false;

    public CommonListItemView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        final TouchHighlightListener touchHighlightListener = new TouchHighlightListener(this);
        // Clears the will-not-draw flag so the framework calls onDraw for this view.
        setWillNotDraw(false);
        Typeface textTypeface = FontManager.getInstance().getTypeface(getContext(), FontManager.FontType.REGULAR, null);

        // The dp value is converted and then truncated to whole pixels; for example, at density
        // 1.5, 3dp gives 4.5 and is stored as 4.
        tagTextX = (int) DisplayUtils.convertDpToPixel(2, getContext());
        tagSpacing = (int) DisplayUtils.convertDpToPixel(3, getContext());

        tagTextSize = getResources().getDimensionPixelSize(R.dimen.common_list_item_secondary_text_size);
        tagCornerRadius = getResources().getDimensionPixelOffset(R.dimen.common_list_item_tag_corner_radius);
        labelTextSize = getResources().getDimensionPixelSize(R.dimen.common_list_item_secondary_text_size);
        imagePadding = getResources().getDimensionPixelSize(R.dimen.common_list_item_image_padding);
        padding = new RectF(0, (int) DisplayUtils.convertDpToPixel(1, getContext()), 0, 0);

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(resolveColor(R.color.background_default));

        placeholderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        placeholderPaint.setStyle(Paint.Style.FILL);
        placeholderPaint.setColor(resolveColor(R.color.background_secondary));

        backgroundColor = resolveColor(R.color.divider_1);
        highlightColor = resolveColor(R.color.highlight);

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTypeface(textTypeface);
        textPaint.setColor(resolveColor(R.color.text_default));
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.common_list_item_primary_text_size));
        // Has to follow setTextSize, because ascent and descent depend on the current text size.
        textHeight = textPaint.descent() - textPaint.ascent();

        secondaryTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        secondaryTextPaint.setTypeface(textTypeface);
        secondaryTextPaint.setColor(resolveColor(R.color.text_secondary));
        secondaryTextPaint.setStyle(Paint.Style.FILL);
        secondaryTextPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.common_list_item_primary_text_size));

        labelTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        labelTextPaint.setTypeface(textTypeface);
        labelTextPaint.setColor(resolveColor(R.color.text_secondary));
        // No text size is set on this paint; onDraw passes labelTextSize to CanvasUtils.drawLabel
        // together with it.
        labelTextPaint.setStyle(Paint.Style.FILL);

        tagTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        tagTextPaint.setTypeface(textTypeface);
        tagTextPaint.setColor(resolveColor(R.color.text_secondary));
        tagTextPaint.setStyle(Paint.Style.FILL);
        tagTextPaint.setTextSize(tagTextSize);
        tagTextHeight = tagTextPaint.descent() - tagTextPaint.ascent();

        highlightPaint = new Paint();
        highlightPaint.setColor(highlightColor);
        highlightPaint.setStyle(Paint.Style.FILL);
        imagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        tagPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tagPaint.setStyle(Paint.Style.FILL);
        tagPaint.setColor(resolveColor(R.color.background_secondary));

        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setStyle(Paint.Style.FILL);
        dividerPaint.setColor(resolveColor(R.color.divider_2));

        labelBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // No color is assigned here; onDraw fills imageRect with it behind the label when there is
        // no image.
        labelBackgroundPaint.setStyle(Paint.Style.FILL);

        setClickable(true);
        // The row reports itself as clickable and sends its touch events to the highlight listener
        // made at the start of the constructor.
        setOnTouchListener(touchHighlightListener);
    }

    /**
     * Scales by the larger of the two ratios so the bitmap covers the whole target, centres it,
     * and lets the target bounds crop the overflow. Example: a 200x100 source into 50x50 gives
     * scaleX 0.25 and scaleY 0.5, so scale 0.5, a 100x50 result and left -25, which crops 25px
     * from each side. Note the parameter order is height, then width.
     */
    public static Bitmap scaleToCover(final Bitmap bitmap, final int height, final int width) {
        int imageSourceWidth = bitmap.getWidth();
        int imageSourceHeight = bitmap.getHeight();
        float scaleX = (float) width / (float) imageSourceWidth;
        float scaleY = (float) height / (float) imageSourceHeight;
        float scale = Math.max(scaleX, scaleY);
        final float scaledWidth = scale * (float) imageSourceWidth;
        final float scaledHeight = scale * (float) imageSourceHeight;
        final float left = (width - scaledWidth) / 2;
        final float top = (height - scaledHeight) / 2;
        final RectF targetRect = new RectF(left, top, left + scaledWidth, top + scaledHeight);
        // The result keeps the source's pixel config; Bitmap.createBitmap rejects a zero width or
        // height.
        final Bitmap dest = Bitmap.createBitmap(width, height, bitmap.getConfig());
        final Canvas canvas = new Canvas(dest);
        canvas.drawBitmap(bitmap, null, targetRect, null);
        return dest;
    }

    /**
     * Changes only the alpha and leaves each paint's RGB as it is; dividerPaint and
     * labelBackgroundPaint are not touched.
     */
    private void setAlphaInAllPaints(int alphaValue) {
        textPaint.setAlpha(alphaValue);
        secondaryTextPaint.setAlpha(alphaValue);
        labelTextPaint.setAlpha(alphaValue);
        tagTextPaint.setAlpha(alphaValue);

        highlightPaint.setAlpha(alphaValue);
        tagPaint.setAlpha(alphaValue);
        backgroundPaint.setAlpha(alphaValue);
        placeholderPaint.setAlpha(alphaValue);
        imagePaint.setAlpha(alphaValue);
    }

    public final int resolveColor(final int resId) {
        return ColorUtils.getColor(getContext(), resId);
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        // Fills the full canvas first, so anything outside contentRect shows backgroundColor.
        canvas.drawColor(backgroundColor);
        if (highlighted) {
            canvas.drawRect(contentRect, highlightPaint);
        } else {
            canvas.drawRect(contentRect, backgroundPaint);
        }
        if (text != null) {
            // The available width runs from textRect.left to the view's measured right edge.
            int maxTextWidth = (int) (getMeasuredWidth() - textRect.left);
            String drawnText = text;
            if (textPaint.measureText(text) > maxTextWidth) {
                String tText = text;
                // Drops one trailing character at a time until the text plus "..." fits, stopping
                // once one character is left. Example: with 10px characters, a 15px "..." and a
                // 100px limit, 12 characters shrink to 8 (80 + 15 = 95).
                while (textPaint.measureText(tText + "...") > maxTextWidth && tText.length() >= 2)
                    tText = tText.substring(0, tText.length() - 1);
                // Only the drawn copy is shortened; the field keeps the full string, so a later
                // wider layout can show more of it.
                drawnText = tText + "...";
            }

            // drawText takes a baseline y, and textRect.top already holds the baseline computed in
            // onSizeChanged.
            canvas.drawText(drawnText, textRect.left, textRect.top, textPaint);
        }
        if (image != null) {
            // Rebuilds the cached copy if the image is present but no scaled version exists yet.
            if (scaledImage == null) {
                scaledImage = scaleToCover(image, (int) imageRect.height(), (int) imageRect.width());
            }
            // image is already in desired size
            canvas.drawBitmap(scaledImage, imageRect.left, imageRect.top, imagePaint);
        } else if (label != null) {
            // The label is drawn only when there is no image.
            canvas.drawRect(imageRect, labelBackgroundPaint);
            CanvasUtils.drawLabel(canvas, imageRect, label, labelTextPaint, labelTextSize);
        }

        if (tags != null) {
            canvas.save();
            // Moves the origin to the top-right of the content; each loop step then moves further
            // left by the tag width plus spacing, and the shift adds up. Example: right 300,
            // spacing 3, widths 40 and 30 put tag 0 at x 257 and tag 1 at x 224.
            canvas.translate(contentRect.right, contentRect.top);
            for (int i = INITIAL_INDEX; i < tags.size(); i++) {
                canvas.translate(-(tagRects[i].width() + tagSpacing), 0);
                Path tagBackgroundPath = CanvasUtils.roundedRect(tagRects[i], tagCornerRadius, tagCornerRadius,
                        false, false, false, true);
                canvas.drawPath(tagBackgroundPath, tagPaint);
                // tagRects and tagTextRects are read relative to the translated origin;
                // tagTextRects[i].top is used as the text baseline.
                canvas.drawText((String) tags.get(i), tagTextX, tagTextRects[i].top, tagTextPaint);
            }
            // Undoes every translation made in the loop.
            canvas.restore();
        }

    }

    @Override
    public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, getResources().getDimensionPixelSize(R.dimen.common_list_item_height));
    }

    @Override
    public final void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        // A zero width or height leaves the earlier rects in place, which also keeps scaleToCover
        // from being called with an empty target.
        if (w != 0 && h != 0) {
            contentRect = new RectF(0, 0, w, h);
            contentRect = PaddingUtils.addPadding(contentRect, padding);
            // Centres the text box in the content and converts its top into a baseline. Example:
            // content height 47 with top 1, textHeight 20 and ascent -16 gives 13.5 + 16 + 1 =
            // 30.5.
            final float textYPosition = (contentRect.height() - textHeight) / 2
                    - textPaint.ascent() + contentRect.top;
            // The image square is h pixels wide, so the text starts at h plus imagePadding from
            // the content's left edge.
            textRect = new RectF(contentRect.left + h + imagePadding, textYPosition,
                    contentRect.right - imagePadding, textYPosition + textHeight);
            // The width is the full view height h, while the height is the content height, which
            // is smaller by the top padding.
            imageRect = new RectF(contentRect.left, contentRect.top, contentRect.left + h, contentRect.bottom);
            if (image != null) {
                scaledImage = CommonListItemView.scaleToCover(image, (int) imageRect.height(), (int) imageRect.width());
            }
        }
    }

    /**
     * Full opacity (255) when active, alpha 150 otherwise; there is no invalidate here, so the
     * change shows on the next draw.
     */
    public void setActive(boolean active) {
        // Turn it on
        if (active) {
            setAlphaInAllPaints(255);
        } else {
            setAlphaInAllPaints(150);
        }
    }

    /**
     * Scales at once if layout has already produced imageRect; otherwise it clears the cache, and
     * onSizeChanged or onDraw fills it later. Passing null removes the image, so onDraw falls back
     * to the label.
     */
    public void setImage(final Bitmap bitmap) {
        image = bitmap;
        if (image != null && imageRect != null) {
            scaledImage = scaleToCover(image, (int) imageRect.height(), (int) imageRect.width());
        } else {
            scaledImage = null;
        }
    }
}
