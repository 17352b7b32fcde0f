/*
 * Declares a single start operation that takes no arguments and returns nothing.
 */
package app.kds.sync2;

public interface Startable {
  void start();
}
