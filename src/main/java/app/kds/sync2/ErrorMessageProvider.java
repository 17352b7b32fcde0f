/*
 * Declares a lookup that maps a Throwable to a message string.
 */
package app.kds.sync2;

public interface ErrorMessageProvider {
  String getErrorMessage(Throwable throwable);
}
