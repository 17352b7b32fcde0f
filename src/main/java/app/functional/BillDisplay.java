package app.functional;

import android.util.Log;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Timing helpers for the log. measure logs the time since its previous call with the same label.
 * measureForSummary is called in pairs around a step: the first call of a pair starts the timer,
 * the second adds the elapsed time to the summary of key under label; displaySummary logs that
 * summary and clears it.
 */
public final class BillDisplay {
  private static final String TAG = "BillDisplay";
  private static final Map<String, Long> measureStarts = new HashMap<>();
  private static final Map<String, Long> summaryStarts = new HashMap<>();
  private static final Map<String, Map<String, Long>> summaries = new HashMap<>();

  private BillDisplay() {
  }

  public static synchronized void measure(String label) {
    long now = System.currentTimeMillis();
    Long start = measureStarts.put(label, now);
    if (start != null) {
      Log.d(TAG, label + ": " + (now - start) + " ms");
    }
  }

  public static synchronized void measureForSummary(String key, String label) {
    long now = System.currentTimeMillis();
    String timerKey = key + "/" + label;
    Long start = summaryStarts.remove(timerKey);
    if (start == null) {
      summaryStarts.put(timerKey, now);
      return;
    }
    Map<String, Long> summary = summaries.get(key);
    if (summary == null) {
      summary = new LinkedHashMap<>();
      summaries.put(key, summary);
    }
    Long total = summary.get(label);
    summary.put(label, (total == null ? 0L : total) + (now - start));
  }

  public static synchronized void displaySummary(String key) {
    Map<String, Long> summary = summaries.remove(key);
    if (summary == null) {
      Log.d(TAG, key + ": nothing measured");
      return;
    }
    for (Map.Entry<String, Long> entry : summary.entrySet()) {
      Log.d(TAG, key + " " + entry.getKey() + ": " + entry.getValue() + " ms");
    }
  }
}
