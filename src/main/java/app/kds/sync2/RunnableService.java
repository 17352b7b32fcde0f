/*
 * Declares a service that reports whether it is running and can be stopped.
 */
package app.kds.sync2;

public interface RunnableService {
  boolean isRunning();

  void stop();
}
