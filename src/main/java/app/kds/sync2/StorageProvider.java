/*
 * Declares the database name, its entity classes keyed by name, and lookup and deletion of the
 * storage file.
 */
package app.kds.sync2;

import java.io.File;
import java.util.Map;

public interface StorageProvider {
  String getDatabaseName();

  Map<String, Class<?>> getEntityClasses();

  void deleteStorage();

  File findStorageFile();
}

