package ui.scaling;

import android.content.Context;

public final class DefaultDimensions extends BaseDimensions {
  /**
   * Shared cache, never cleared here.
   */
  private static DefaultDimensions instance = null;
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

  /**
   * Built on the first call only; later calls return it whatever context is passed.
   */
  public static DefaultDimensions instance(Context context) {
    if (instance == null) {
      context.getResources().getDimension(2131100516);
      // getDimension returns pixels; the int casts truncate, e.g. 10.75 px becomes 10.
      int smallSpacing = (int)context.getResources().getDimension(2131100641);
      int mediumSpacing = (int)context.getResources().getDimension(2131100761);
      int dividerWidth = (int)context.getResources().getDimension(2131100879);
      int dividerHeight = (int)context.getResources().getDimension(2131100995);
      int smallMargin = (int)context.getResources().getDimension(2131101110);
      int icons_spacing = (int)context.getResources().getDimension(2131101223);
      int defaultMargin = (int)context.getResources().getDimension(2131101335);
      context.getResources().getDimension(2131100517);
      int moreSmallMargin = (int)context.getResources().getDimension(2131100542);
      int moreSmallMediumMargin = (int)context.getResources().getDimension(2131100567);
      int smallMediumMargin = (int)context.getResources().getDimension(2131100593);
      int mediumMargin = (int)context.getResources().getDimension(2131100642);
      int mediumLargeMargin = (int)context.getResources().getDimension(2131100667);
      int moreLargeMargin = (int)context.getResources().getDimension(2131100691);
      int largeMargin = (int)context.getResources().getDimension(2131100787);
      context.getResources().getDimension(2131100970);
      int bigMargin = (int)context.getResources().getDimension(2131100778);
      context.getResources().getDimension(2131100593);

      // Text sizes and item spacings stay float to keep fractional pixels.
      float defaultSmallTextSize = context.getResources().getDimension(2131099851);
      float moreSmallTextSize = context.getResources().getDimension(2131099800);
      float smallTextSize = context.getResources().getDimension(2131099802);
      float textSize = context.getResources().getDimension(2131099804);
      float itemsSpacings = context.getResources().getDimension(2131100513);
      float vsItemsSpacings = context.getResources().getDimension(2131100515);

      // Scale factor 1.0 marks these as unscaled values.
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
