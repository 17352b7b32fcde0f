/*
 * Paints a soft inner glow in highlightColor around the edges of a RecyclerView while highlighted
 * is true. The glow is a list of rectangles, each with its own paint: radial gradients in the four
 * corner squares, linear gradients along the four edge strips, and solid squares just inside each
 * corner. Its thickness comes from the top padding. onSizeChanged rebuilds the list for the new
 * size, and onDraw builds it if it is still empty, then paints it before the RecyclerView's own
 * drawing. setHighlight redraws only when the state actually changes.
 */
package com.eldevex.kds.app.ui.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.eldevex.kds.app.R;

import app.util.ColorUtils;

import java.util.ArrayList;

public class HighlightRecyclerView extends RecyclerView {
    /**
     * Taken from the page-background color resource; every gradient fades from this color to
     * transparent.
     */
    public final int highlightColor;
    /**
     * Segments are drawn in insertion order, so the solid squares added last paint over anything
     * beneath them.
     */
    public final ArrayList<HighlightSegment> highlightSegments = new ArrayList<>();
    public boolean highlighted = false;

    public HighlightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        highlightColor = ColorUtils.getColor(context, R.color.page_background);
    }

    /**
     * Dithering reduces visible banding in the gradient fills.
     */
    public static Paint createShaderPaint(final Shader shader) {
        Paint paint = new Paint();
        paint.setDither(true);
        paint.setShader(shader);
        return paint;
    }

    public final void buildHighlightSegments() {
        // The top padding sets the band thickness for all four sides; the other paddings are not
        // read.
        final int innerEdgeSize = getPaddingTop();
        final RectF topLeftCorner = new RectF(0, 0, innerEdgeSize, innerEdgeSize);
        final RectF leftBottomCorner = new RectF(0, getHeight() - innerEdgeSize, innerEdgeSize, getHeight());
        final RectF topRightCorner = new RectF(getWidth() - innerEdgeSize, 0, getWidth(), innerEdgeSize);
        final RectF bottomRightCorner = new RectF(getWidth() - innerEdgeSize, getHeight() - innerEdgeSize, getWidth(), getHeight());

        // Each solid square spans from 1x to 4x innerEdgeSize inward from its corner. Example:
        // with padding 10 and width 200, the top-left square covers 10..40 on both axes and the
        // top-right one covers x 160..190.
        final RectF topLeftShadowWhiteRect = new RectF(innerEdgeSize, innerEdgeSize, innerEdgeSize * 4, innerEdgeSize * 4);
        final RectF leftBottomShadowWhiteRect = new RectF(innerEdgeSize, getHeight() - innerEdgeSize * 4, innerEdgeSize * 4, getHeight() - innerEdgeSize);
        final RectF topRightShadowWhiteRect = new RectF(getWidth() - innerEdgeSize * 4, innerEdgeSize, getWidth() - innerEdgeSize, innerEdgeSize * 4);
        final RectF bottomRightShadowWhiteRect = new RectF(getWidth() - innerEdgeSize * 4, getHeight() - innerEdgeSize * 4, getWidth() - innerEdgeSize, getHeight() - innerEdgeSize);

        final RectF leftEdge = new RectF(0, innerEdgeSize, innerEdgeSize, getHeight() - innerEdgeSize);
        final RectF rightEdge = new RectF(getWidth() - innerEdgeSize, innerEdgeSize, getWidth(), getHeight() - innerEdgeSize);
        final RectF topEdge = new RectF(innerEdgeSize, 0, getWidth() - innerEdgeSize, innerEdgeSize);
        final RectF bottomEdge = new RectF(innerEdgeSize, getHeight() - innerEdgeSize, getWidth() - innerEdgeSize, getHeight());

        // Don't create a gradient with radius 0, use radius 1 instead
        final float borderEdgeSize = innerEdgeSize <= 0 ? 1 : innerEdgeSize;
        // Each radial gradient is centred on the corner square's inner corner, the one nearest the
        // content, and fades outward to transparent at radius borderEdgeSize.
        highlightSegments.add(new HighlightSegment(topLeftCorner,
                createShaderPaint(new RadialGradient(topLeftCorner.right, topLeftCorner.bottom, borderEdgeSize,
                        highlightColor, Color.TRANSPARENT, Shader.TileMode.CLAMP))));
        highlightSegments.add(new HighlightSegment(leftBottomCorner,
                createShaderPaint(new RadialGradient(leftBottomCorner.right, leftBottomCorner.top, borderEdgeSize,
                        highlightColor, Color.TRANSPARENT, Shader.TileMode.CLAMP))));
        highlightSegments.add(new HighlightSegment(topRightCorner,
                createShaderPaint(new RadialGradient(topRightCorner.left, topRightCorner.bottom, borderEdgeSize,
                        highlightColor, Color.TRANSPARENT, Shader.TileMode.CLAMP))));
        highlightSegments.add(new HighlightSegment(bottomRightCorner,
                createShaderPaint(new RadialGradient(bottomRightCorner.left, bottomRightCorner.top, borderEdgeSize,
                        highlightColor, Color.TRANSPARENT, Shader.TileMode.CLAMP))));

        // The left and right strips fade horizontally from full color at the inner boundary (x =
        // innerEdgeSize) to transparent at the outer edge; CLAMP holds the end colors beyond that
        // range.
        highlightSegments.add(new HighlightSegment(leftEdge,
                createShaderPaint(new LinearGradient(topLeftCorner.right, 0, topLeftCorner.left, 0,
                        highlightColor, Color.TRANSPARENT, Shader.TileMode.CLAMP))));
        highlightSegments.add(new HighlightSegment(rightEdge,
                createShaderPaint(new LinearGradient(topRightCorner.left, 0, topRightCorner.right, 0,
                        highlightColor, Color.TRANSPARENT, Shader.TileMode.CLAMP))));
        // The top and bottom strips do the same vertically, for example the top strip from y =
        // innerEdgeSize down to y = 0.
        highlightSegments.add(new HighlightSegment(topEdge,
                createShaderPaint(new LinearGradient(0, topLeftCorner.bottom, 0, topLeftCorner.top,
                        highlightColor, Color.TRANSPARENT, Shader.TileMode.CLAMP))));
        highlightSegments.add(new HighlightSegment(bottomEdge,
                createShaderPaint(new LinearGradient(0, leftBottomCorner.top, 0, leftBottomCorner.bottom,
                        highlightColor, Color.TRANSPARENT, Shader.TileMode.CLAMP))));

        // A single paint instance is shared by all four solid squares.
        final Paint whitePaint = new Paint();
        whitePaint.setColor(highlightColor);
        highlightSegments.add(new HighlightSegment(topLeftShadowWhiteRect, whitePaint));
        highlightSegments.add(new HighlightSegment(leftBottomShadowWhiteRect, whitePaint));
        highlightSegments.add(new HighlightSegment(topRightShadowWhiteRect, whitePaint));
        highlightSegments.add(new HighlightSegment(bottomRightShadowWhiteRect, whitePaint));
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        if (highlighted) {
            // Builds the segments on the first highlighted draw if onSizeChanged has not yet
            // filled the list.
            if (highlightSegments.isEmpty()) {
                buildHighlightSegments();
            }
            for (final HighlightSegment highlightSegment : highlightSegments) {
                canvas.drawRect(highlightSegment.rect, highlightSegment.paint);
            }
        }
        // The base drawing runs after the glow, so the RecyclerView's own content lands on top of
        // it.
        super.onDraw(canvas);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // buildHighlightSegments only appends, so clearing first keeps the segments from piling up
        // across size changes.
        highlightSegments.clear();
        buildHighlightSegments();
    }

    public void setHighlight(final boolean highlighted) {
        // Returns early so an unchanged state does not trigger a redundant redraw.
        if (this.highlighted == highlighted) {
            return;
        }
        this.highlighted = highlighted;
        invalidate();
    }

    public final class HighlightSegment {
        public final RectF rect;
        public final Paint paint;

        public HighlightSegment(final RectF rect, final Paint paint) {
            this.rect = rect;
            this.paint = paint;
        }
    }
}
