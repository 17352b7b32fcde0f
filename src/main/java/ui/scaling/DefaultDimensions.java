/*
 * Builds one process-wide dimension set from the app's dimen resources and caches it in a static
 * field. The first call to instance(Context) reads each resource. Spacings and margins are
 * truncated to int, while text sizes and item spacings stay float. These values go to
 * BaseDimensions with a fixed scale factor of 1.0. Later calls return the cached object and do not
 * read their context.
 */
package ui.scaling;

import com.eldevex.kds.app.R;

import android.content.Context;

public final class DefaultDimensions extends BaseDimensions {
  /**
   * Null until the first call to instance; after that it holds the object that every call returns.
   */
  private static DefaultDimensions instance = null;
  /**
   * Passes all 22 arguments unchanged to BaseDimensions, in the same order that ScaledDimensions
   * also follows.
   */
  public DefaultDimensions(int smallSpacing,
                              int mediumSpacing,
                              int dividerWidth,
                              int dividerHeight,
                              int smallMargin,
                              int icons_spacing,
                              int defaultMargin,
                              int moreSmallMargin,
                              int moreSmallMediumMargin,
                              int smallMediumMargin,
                              int mediumMargin,
                              int mediumLargeMargin,
                              int moreLargeMargin,
                              int largeMargin,
                              int big_margin,
                              float defaultSmallTextSize,
                              float moreSmallTextSize,
                              float smallTextSize,
                              float textSize,
                              float itemsSpacings,
                              float vsItemsSpacings,
                              float scaleFactor) {
    // Many adjacent parameters share the type int or float, so swapping two of them still compiles
    // but puts a value into the wrong slot; keep this order aligned with BaseDimensions.
    super(
        smallSpacing,
        mediumSpacing,
        dividerWidth,
        dividerHeight,
        smallMargin,
        icons_spacing,
        defaultMargin,
        moreSmallMargin,
        moreSmallMediumMargin,
        smallMediumMargin,
        mediumMargin,
        mediumLargeMargin,
        moreLargeMargin,
        largeMargin,
        big_margin,
        defaultSmallTextSize,
        moreSmallTextSize,
        smallTextSize,
        textSize,
        itemsSpacings,
        vsItemsSpacings,
        scaleFactor);
  }

  public static DefaultDimensions instance(Context context) {
    // Only the first Context is ever read, so later calls with a different configuration still get
    // the values loaded the first time.
    if (instance == null) {
      context.getResources().getDimension(R.dimen.scaling_base_unit);
      // getDimension returns a pixel value as a float, and the int cast truncates toward zero: for
      // example, 10.7 px becomes 10.
      int smallSpacing = (int)context.getResources().getDimension(R.dimen.small_spacing);
      int mediumSpacing = (int)context.getResources().getDimension(R.dimen.medium_spacing);
      int dividerWidth = (int)context.getResources().getDimension(R.dimen.divider_width);
      int dividerHeight = (int)context.getResources().getDimension(R.dimen.divider_height);
      int smallMargin = (int)context.getResources().getDimension(R.dimen.small_margin);
      int icons_spacing = (int)context.getResources().getDimension(R.dimen.icons_spacing);
      int defaultMargin = (int)context.getResources().getDimension(R.dimen.default_margin);
      context.getResources().getDimension(R.dimen.scaling_base_margin);
      int moreSmallMargin = (int)context.getResources().getDimension(R.dimen.more_small_margin);
      int moreSmallMediumMargin = (int)context.getResources().getDimension(R.dimen.more_small_medium_margin);
      int smallMediumMargin = (int)context.getResources().getDimension(R.dimen.small_medium_margin);
      int mediumMargin = (int)context.getResources().getDimension(R.dimen.medium_margin);
      int mediumLargeMargin = (int)context.getResources().getDimension(R.dimen.medium_large_margin);
      int moreLargeMargin = (int)context.getResources().getDimension(R.dimen.more_large_margin);
      int largeMargin = (int)context.getResources().getDimension(R.dimen.large_margin);
      context.getResources().getDimension(R.dimen.scaling_extra_margin);
      // Fills the big_margin slot, the fifteenth constructor argument.
      int bigMargin = (int)context.getResources().getDimension(R.dimen.big_margin);
      context.getResources().getDimension(R.dimen.small_medium_margin);

      // These six values keep their fractional pixels because the constructor takes them as
      // floats.
      float defaultSmallTextSize = context.getResources().getDimension(R.dimen.default_small_text_size);
      float moreSmallTextSize = context.getResources().getDimension(R.dimen.more_small_text_size);
      float smallTextSize = context.getResources().getDimension(R.dimen.small_text_size);
      float textSize = context.getResources().getDimension(R.dimen.default_text_size);
      float itemsSpacings = context.getResources().getDimension(R.dimen.items_spacing);
      float vsItemsSpacings = context.getResources().getDimension(R.dimen.vs_items_spacing);

      // The scale factor is fixed at 1.0, which makes this the unscaled set; ScaledViewHolder uses
      // it as its starting dimensions.
      instance = new DefaultDimensions(
          smallSpacing,
          mediumSpacing,
          dividerWidth,
          dividerHeight,
          smallMargin,
          icons_spacing,
          defaultMargin,
          moreSmallMargin,
          moreSmallMediumMargin,
          smallMediumMargin,
          mediumMargin,
          mediumLargeMargin,
          moreLargeMargin,
          largeMargin,
          bigMargin,
          defaultSmallTextSize,
          moreSmallTextSize,
          smallTextSize,
          textSize,
          itemsSpacings,
          vsItemsSpacings,
          1.0f);
    }
    return instance;
  }
}
