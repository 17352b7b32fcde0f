/*
 * Declares one setter that is told, as a boolean, whether the server is reachable.
 */
package app.kds.sync2;



public interface FlagListener {
  void setServerReachable(boolean serverReachable);
}

