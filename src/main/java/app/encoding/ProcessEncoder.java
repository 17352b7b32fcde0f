/*
 * Encodes one process entry as four named fields in a fixed order: the process name as an object,
 * pid and importance as ints, and the default-process flag as a boolean.
 */
package app.encoding;

import app.encoding2.DataEncoder;
import app.encoding2.DataEncoderContext;
import app.encoding2.FieldDescriptor;

import java.io.IOException;

/**
 * Encodes one process entry. The casts in encode throw ClassCastException unless o is a
 * ProcessDetails and o2 a DataEncoderContext.
 */
public final class ProcessEncoder implements DataEncoder {

    /**
     * The encoder holds no state, so this one instance is reused for every process entry.
     */
    public static final ProcessEncoder INSTANCE = new ProcessEncoder();
    public static final FieldDescriptor PROCESS_NAME_KEY = FieldDescriptor.of("processName");
    public static final FieldDescriptor PID_KEY = FieldDescriptor.of("pid");
    /**
     * This key has the same written name as FrameEncoder's importance key, but the two are
     * separate descriptors and each encoder uses only its own.
     */
    public static final FieldDescriptor IMPORTANCE_KEY = FieldDescriptor.of("importance");
    public static final FieldDescriptor DEFAULT_PROCESS_KEY =
            FieldDescriptor.of("defaultProcess");

    @Override
    public final void encode(Object o, Object o2) throws IOException {
        EventReportData.Session.Event.Application.ProcessDetails processDetails =
                (EventReportData.Session.Event.Application.ProcessDetails) o;
        DataEncoderContext objectEncoderContext = (DataEncoderContext) o2;
        objectEncoderContext.addObject(PROCESS_NAME_KEY, processDetails.getProcessName());
        objectEncoderContext.addInt(PID_KEY, processDetails.getPid());
        objectEncoderContext.addInt(IMPORTANCE_KEY, processDetails.getImportance());
        objectEncoderContext.addBoolean(DEFAULT_PROCESS_KEY, processDetails.isDefaultProcess());
    }
}
