/*
 * Holds three names and a description fixed at construction, plus a mutable tag that stays null
 * until a caller assigns it.
 */
package app.kds.sync;

public final class SyncIdentity {

    public final String primaryName;
    public final String secondaryName;
    public final String tertiaryName;
    public final String description;
    public String tag;

    public SyncIdentity(String primaryName, String secondaryName, String tertiaryName, String description) {
        this.primaryName = primaryName;
        this.secondaryName = secondaryName;
        this.tertiaryName = tertiaryName;
        this.description = description;
    }
}
