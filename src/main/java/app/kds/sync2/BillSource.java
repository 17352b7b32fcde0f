/*
 * Declares an export of the database as a file entry, which can throw IOException.
 */
package app.kds.sync2;

import com.eldevex.kds.domain.model.FileEntry;
import java.io.IOException;

public interface BillSource {
  FileEntry exportDatabase() throws IOException;
}

