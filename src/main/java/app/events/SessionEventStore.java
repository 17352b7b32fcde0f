/*
 * Keeps session events as UTF-8 JSON files, one file per event, in per-session directories of a
 * FileStore. persistEvent encodes an event, writes it under a counter-based name, then prunes the
 * session's unsuffixed event files down to the maxEvents setting. The static readFile and
 * writeFile helpers read and write whole files as UTF-8, and listAllFiles and listSessionIds
 * collect report files and session names.
 */
package app.events;

import app.reflect.Errors;

import app.encoding.EventReportData;

import scheduling.ClockSource;
import scheduling.ScheduleRunner;

import android.util.Log;

import com.eldevex.kds.domain.viewModel.OrderingComparator;

import comparators.FileComparator;

import serialization.EventSerializer;

import logdata.ClientLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.NavigableSet;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicInteger;

public final class SessionEventStore {
    public static final int MAX_EVENT_FILES = 15;
    public static final EventSerializer NAME_COMPARATOR = new EventSerializer();
    public static final FileComparator EVENT_ORDER = new FileComparator(1);
    public static final ClockSource DESCENDING_ORDER = new ClockSource(1);
    public static final Charset UTF8_CHARSET = Charset.forName("UTF-8");
    /**
     * Per-instance counter starting at 0; getAndIncrement gives each persistEvent call on this
     * store a distinct number, even across threads.
     */
    public final AtomicInteger sequenceNumber = new AtomicInteger(0);
    public final FileStore fileStore;
    public final ClientLog settingsProvider;
    public final ScheduleRunner sessionStore;

    public SessionEventStore(final FileStore fileStore, final ClientLog settingsProvider, final ScheduleRunner sessionStore) {
        this.fileStore = fileStore;
        this.settingsProvider = settingsProvider;
        this.sessionStore = sessionStore;
    }

    /**
     * Deletes each file and ignores whether delete succeeded; an element that is not a File causes
     * a ClassCastException.
     */
    public static void deleteFiles(final List list) {
        for (final File file : (List<File>) list) {
            file.delete();
        }
    }

    /**
     * Reads in 8192-byte chunks until read reports end of stream, then decodes all bytes as UTF-8;
     * the stream is closed on both success and failure, with any close error attached as
     * suppressed.
     */
    public static String readFile(final File file) throws IOException {
        final byte[] array = new byte[8192];
        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        final FileInputStream fileInputStream = new FileInputStream(file);
        try {
            while (true) {
                final int read = fileInputStream.read(array);
                if (read <= 0) {
                    break;
                }
                byteArrayOutputStream.write(array, 0, read);
            }
            final String s = new String(byteArrayOutputStream.toByteArray(), SessionEventStore.UTF8_CHARSET);
            fileInputStream.close();
            return s;
        } catch (Throwable t) {
            try {
                fileInputStream.close();
            } catch (Throwable t2) {
                t.addSuppressed(t2);
            }
            throw t;
        }
    }

    /**
     * Replaces the file's contents with the string encoded as UTF-8; close flushes the writer, so
     * the text is complete only once this returns without error.
     */
    public static void writeFile(final File file, final String s) throws IOException {
        final OutputStreamWriter outputStreamWriter = new OutputStreamWriter(new FileOutputStream(file), SessionEventStore.UTF8_CHARSET);
        try {
            outputStreamWriter.write(s);
            outputStreamWriter.close();
        } catch (Throwable t) {
            try {
                outputStreamWriter.close();
            } catch (Throwable t2) {
                t.addSuppressed(t2);
            }
            throw t;
        }
    }

    /**
     * Priority and extra report files are sorted together by EVENT_ORDER, and the reportsDir files
     * are sorted separately and appended, so they always come after both other groups.
     */
    public final ArrayList listAllFiles() {
        final ArrayList list = new ArrayList();
        final FileStore fileStore = this.fileStore;
        list.addAll(FileStore.toList(fileStore.priorityReportsDir.listFiles()));
        list.addAll(FileStore.toList(fileStore.extraReportsDir.listFiles()));
        final FileComparator eventOrder = SessionEventStore.EVENT_ORDER;
        Collections.sort(list, eventOrder);
        final List reports = FileStore.toList(fileStore.reportsDir.listFiles());
        Collections.sort(reports, eventOrder);
        list.addAll(reports);
        return list;
    }

    /**
     * Session directory names in descending string order, e.g. "a", "c", "b" come back as "c",
     * "b", "a".
     */
    public final NavigableSet listSessionIds() {
        return new TreeSet<>(FileStore.toList(fileStore.sessionsDir.list()))
                .descendingSet();
    }

    public final void persistEvent(final EventReportData.Session.Event event, final String sessionId, final boolean suffixed) {
        final FileStore fileStore = this.fileStore;
        // The cap is read from the current settings on each call, so a changed maxEvents applies
        // from the next write.
        final int maxEvents = this.settingsProvider.getSettings().sessionData.maxEvents;
        final String json = EventSerializer.ENCODER.encode(event);
        final int andIncrement = this.sequenceNumber.getAndIncrement();
        // The counter is zero-padded to ten digits, so 42 gives "0000000042"; suffixed names end
        // with "_", which EventFileFilter rejects, so those files are neither counted nor pruned
        // below.
        final String fileName = Errors.concat("event", String.format(Locale.US, "%010d", Integer.valueOf(andIncrement)), suffixed ? "_" : "");
        try {
            writeFile(fileStore.getSessionFile(sessionId, fileName), json);
        } catch (final IOException ex) {
            // A failed write is only logged; pruning still runs afterwards.
            Log.w("FirebaseCrashlytics", "Could not persist event for session " + sessionId, ex);
        }
        final EventFileFilter eventFileFilter = new EventFileFilter();
        final File file = new File(fileStore.sessionsDir, sessionId);
        // Makes sure the session directory exists before it is listed.
        file.mkdirs();
        final List files = FileStore.toList(file.listFiles(eventFileFilter));
        Collections.sort(files, new OrderingComparator(1));
        int size = files.size();
        // delete from the front of the sorted list until no more than maxEvents remain
        for (final File eventFile : (List<File>) files) {
            // With 17 event files and maxEvents 15, the first two files in sorted order are
            // deleted.
            if (size <= maxEvents) {
                break;
            }
            FileStore.deleteFile(eventFile);
            size--;
        }
    }
}
