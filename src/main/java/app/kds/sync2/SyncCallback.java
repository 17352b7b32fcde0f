package app.kds.sync2;

import com.eldevex.kds.domain.model.AppVersionState;

/**
 * Receives the outcome of a sync and supplies the app version state.
 */
public interface SyncCallback {
  void onSuccess();

  void onFailure();

  AppVersionState getVersionState();
}
