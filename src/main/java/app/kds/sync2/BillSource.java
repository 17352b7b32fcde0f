package app.kds.sync2;

import com.eldevex.kds.domain.model.FileEntry;

import java.io.IOException;

public interface BillSource {
  /**
   * Loads one file entry. Read failures surface as IOException.
   */
  FileEntry load() throws IOException;
}
