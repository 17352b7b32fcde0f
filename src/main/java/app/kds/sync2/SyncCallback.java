/*
 * Declares reading, resetting and checking the app version state.
 */
package app.kds.sync2;

import com.eldevex.kds.domain.model.AppVersionState;

public interface SyncCallback {
  void resetVersionState();

  void checkVersion();

  AppVersionState getVersionState();
}

