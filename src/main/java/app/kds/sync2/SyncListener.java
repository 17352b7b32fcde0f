package app.kds.sync2;

import app.functional.Consumer;

import com.eldevex.kds.domain.model.FileEntry;

import java.io.IOException;

/**
 * Sets up the crash report SDK for the application and the venue and sends database reports
 * through it. Every method does nothing unless an implementation overrides it.
 */
public interface SyncListener {
  /** How much the SDK reports. */
  enum Level {
    RELEASE,
    DEBUG
  }

  default void initApplication(String token, String domain, Level level) {
  }

  default void clearVenue() {
  }

  default void initProvider() {
  }

  default void initVenue(String token, String name) {
  }

  default void reportDatabase(FileEntry fileEntry, Consumer callback) throws IOException {
  }
}
