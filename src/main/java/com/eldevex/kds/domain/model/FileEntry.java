/*
 * Immutable holder pairing a File with a label and a path string, stored unchecked.
 */
package com.eldevex.kds.domain.model;

import java.io.File;

public final class FileEntry {
    public final File file;
    public final String label;
    public final String path;

    public FileEntry(File file, String label, String path) {
        this.file = file;
        this.label = label;
        this.path = path;
    }
}
