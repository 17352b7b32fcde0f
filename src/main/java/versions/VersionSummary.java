package versions;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

/**
 * Joins library names and versions into a single version string.
 */
public final class VersionSummary implements VersionProvider {

    /**
     * The joined versions given at construction.
     */
    public final String versionText;

    // Registry of further library versions
    public final ArpTables info;

    /**
     * Constructs a summary of the library versions.
     *
     * @param versions version set
     */
    public VersionSummary(Set<Versions> versions, ArpTables info) {
        // Joined once here, so later changes to the set do not appear in versionText.
        this.versionText = joinVersions(versions);
        this.info = info;
    }

    /**
     * Joins the given versions as "name/version" entries separated by spaces.
     *
     * @param versions version set
     * @return the version joined.
     */
    public static String joinVersions(Set<Versions> versions) {
        // Entries follow the set's iteration order: {a/1, b/2} gives "a/1 b/2". An empty set gives
        // an empty string.
        final StringBuilder namesBuilder = new StringBuilder();
        final Iterator<Versions> iterator = versions.iterator();
        while (iterator.hasNext()) {
            Versions version = iterator.next();
            namesBuilder.append(version.getLibraryName())
                    .append('/')
                    .append(version.getVersion());
            if (iterator.hasNext()) {
                namesBuilder.append(' ');
            }
        }
        return namesBuilder.toString();
    }

    @Override
    public final String getVersionString() {
        String appInfo = versionText;
        ArpTables tables = info;
        Set entries;
        // The view is taken while holding the lock on the entries set itself, so other code
        // locking that set cannot change it meanwhile.
        synchronized (tables.entries) {
            entries = Collections.unmodifiableSet(tables.entries);
        }
        // A space and the extra entries are added only when the registry has any, so an empty
        // registry leaves versionText unchanged.
        return entries.isEmpty() ?
                appInfo : appInfo + " " + joinVersions(
                tables.getEntries());
    }

}//END CLASS VERSIONSUMMARY
