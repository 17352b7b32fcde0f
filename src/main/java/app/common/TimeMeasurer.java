/*
 * Measures elapsed time per tag: start records System.nanoTime in a shared static map, and end
 * prints the difference in milliseconds to standard output.
 */
package app.common;

import java.util.HashMap;

public final class TimeMeasurer {
  private static HashMap<String, Long> tagMap = new HashMap<>();

  public static void end(String tag) {
    // end needs an earlier start with the same tag, otherwise get returns null and unboxing throws
    // NullPointerException. Nanoseconds are divided by 1e6, so 2,500,000 ns prints 2.500000 ms.
    // The entry is kept, so repeated end calls measure from the same start.
    double time = (System.nanoTime() - tagMap.get(tag)) / 1000000.0;
    System.out
        .format("|TimeMeasurer| %s took: %f ms", tag, time)
        .println();
  }

  public static void start(String tag) {
    // Calling start again with the same tag replaces the earlier start time.
    tagMap.put(tag, System.nanoTime());
  }
}
