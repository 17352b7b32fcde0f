/*
 * Bill and status unique IDs written by one batch import, with non-empty flags.
 */
package app.batchimport;

import java.util.LinkedList;

public final class BatchImportResult {
    public LinkedList billKeys;
    public LinkedList statusKeys;
    public boolean hasBills;
    public boolean hasStatuses;
}
