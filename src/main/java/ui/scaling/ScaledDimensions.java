/*
 * Builds BaseDimensions from fixed dp sizes, each converted to pixels and multiplied by the scale
 * factor, and passes the factor itself as the last argument.
 */
package ui.scaling;

import android.content.Context;

import app.util.text.DisplayUtils;

public final class ScaledDimensions extends BaseDimensions {
  public ScaledDimensions(float scaleFactor, Context context) {
    // The argument order matches the DefaultDimensions slots. The first fifteen values are
    // truncated to int after scaling: if 3 dp converts to 4.5 px, factor 1.0 gives 4 and factor
    // 2.0 gives 9. The next six stay float, and the last argument is the factor itself.
    super(
        (int)(DisplayUtils.convertDpToPixel(2, context) * scaleFactor),
        (int)(DisplayUtils.convertDpToPixel(3, context) * scaleFactor),
        (int)(DisplayUtils.convertDpToPixel(4, context) * scaleFactor),
        (int)(DisplayUtils.convertDpToPixel(4, context) * scaleFactor),
        (int)(DisplayUtils.convertDpToPixel(6, context) * scaleFactor),
        (int)(DisplayUtils.convertDpToPixel(7, context) * scaleFactor),
        (int)(DisplayUtils.convertDpToPixel(8, context) * scaleFactor),
        (int)(DisplayUtils.convertDpToPixel(12, context) * scaleFactor),
        (int)(DisplayUtils.convertDpToPixel(14, context) * scaleFactor),
        (int)(DisplayUtils.convertDpToPixel(16, context) * scaleFactor),
        (int)(DisplayUtils.convertDpToPixel(20, context) * scaleFactor),
        (int)(DisplayUtils.convertDpToPixel(22, context) * scaleFactor),
        (int)(DisplayUtils.convertDpToPixel(24, context) * scaleFactor),
            (int)(DisplayUtils.convertDpToPixel(32, context) * scaleFactor),
            (int)(DisplayUtils.convertDpToPixel(312, context) * scaleFactor),
        DisplayUtils.convertDpToPixel(8, context) * scaleFactor,
        DisplayUtils.convertDpToPixel(10, context) * scaleFactor,
        DisplayUtils.convertDpToPixel(12, context) * scaleFactor,
        DisplayUtils.convertDpToPixel(14, context) * scaleFactor,
        DisplayUtils.convertDpToPixel(4, context) * scaleFactor,
        DisplayUtils.convertDpToPixel(8, context) * scaleFactor,
        scaleFactor
    );
  }
}
