/*
 * Sorts LogEntry objects newest first, because it compares the second argument's time against the
 * first's.
 */
package app.networkanalysis;



import callbacks.LogEntry;

import java.util.Comparator;

public final class LogTimeComparator<T> implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return Long.compare(((LogEntry) obj2).date.getTime(), ((LogEntry) obj).date.getTime());
    }
}
