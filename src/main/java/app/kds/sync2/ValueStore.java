/*
 * Declares blocking, unblocking and lock checks for each string key; block returns a boolean
 * result.
 */
package app.kds.sync2;



public interface ValueStore {
  void unblock(String key);

  boolean block(String key);

  boolean isLocked(String key);
}

