/*
 * Reads the platform API level once, in SdkVersion's static initializer, so every later read of
 * sdkInt returns the same cached Integer without repeating the reflective lookup.
 */
package app.compat.android;

public final class AndroidCompat extends n8.a_2 {

    public static final class SdkVersion {
        // Build.VERSION.SDK_INT read by reflection; null when unavailable or not positive.
        public static final Integer sdkInt;

        static {
            Integer sdkVersion;
            Integer result = null;
            // Catching Throwable lets a plain JVM, where the class lookup fails, still load this
            // class, with a null result.
            try {
                Object value = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);

                if (value instanceof Integer) {
                    sdkVersion = (Integer) value;
                } else {
                    sdkVersion = null;
                }
            } catch (Throwable ignored) {
                sdkVersion = null;
            }

            if (sdkVersion != null && sdkVersion.intValue() > 0) {
                result = sdkVersion;
            }
            sdkInt = result;
        }
    }
}
