/*
 * Accepts file names that start with "event" and do not end with an underscore.
 */
package app.events;

import java.io.File;
import java.io.FilenameFilter;

public final class EventFileFilter implements FilenameFilter {
    @Override
    public final boolean accept(final File file, final String name) {
        return name.startsWith("event") && !name.endsWith("_");
    }
}
