package app.functional;

import java.text.DecimalFormat;

/** Number texts for the screen and reports. */
public final class NumberFormatUtils {
  private NumberFormatUtils() {
  }

  /** At most three decimal places, without trailing zeros: 2.0 gives "2", 0.1255 gives "0.126". */
  public static String threeDecimalPlaces(double value) {
    return new DecimalFormat("0.###").format(value);
  }

  /** Exactly digits decimal places: (1.5, 3) gives "1.500". */
  public static String formatNDigits(double value, int digits) {
    StringBuilder pattern = new StringBuilder("0");
    if (digits > 0) {
      pattern.append('.');
      for (int i = 0; i < digits; i++) {
        pattern.append('0');
      }
    }
    return new DecimalFormat(pattern.toString()).format(value);
  }
}
