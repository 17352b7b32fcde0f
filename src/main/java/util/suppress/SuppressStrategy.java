/*
 * Attaches one throwable to another as suppressed, choosing the mechanism from the Android SDK
 * level, which is read once by reflection. Below level 19 it defers to the PlatformSupport base.
 * At 19 or above, or when the level is unknown, as off Android, it calls Throwable.addSuppressed
 * directly.
 */
package util.suppress;

import java.lang.reflect.Field;

import platform.PlatformSupport;

import app.kotlin.KotlinArrays;

public class SuppressStrategy extends PlatformSupport {

  @Override
  public final void addSuppressed(final Throwable cause, final Throwable exception) {
    KotlinArrays.checkParameter(cause, "cause");
    KotlinArrays.checkParameter(exception, "exception");
    final Integer version = SdkVersion.sdkInt;
    if (version != null && version < 19) {
      super.addSuppressed(cause, exception);
    } else {
      cause.addSuppressed(exception);
    }
  }

  // Android SDK level read by reflection; null when it cannot be read
  public static final class SdkVersion {

    public static final Integer sdkInt;

    static {
      Integer parsed = null;
      try {
        final Class<?> clazz = Class.forName("android.os.Build$VERSION");
        final Field field = clazz.getField("SDK_INT");
        final Object result = field.get(null);
        if (result instanceof Integer) {
          parsed = (Integer) result;
        }
      } catch (final Throwable ex) {
        // lookup failed; the level stays unknown
      }
      // A zero or negative level is treated as unknown, so it also takes the direct addSuppressed
      // path.
      sdkInt = parsed != null && parsed > 0 ? parsed : null;
    }
  }
}
