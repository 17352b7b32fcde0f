/*
 * Declares a single callback, onError, that is handed a Throwable.
 */
package app.kds.sync2;

public interface ErrorListener {
  void onError(Throwable throwable);
}
