/*
 * Encodes one session event as six named fields: a long timestamp, then the type, app, device, log
 * and rollouts objects, each handed to the context for its own encoding.
 */
package app.encoding;

import app.encoding2.DataEncoder;
import app.encoding2.DataEncoderContext;
import app.encoding2.FieldDescriptor;

import java.io.IOException;

public final class EventEncoder implements DataEncoder {

    /**
     * The encoder keeps no per-call state, so this one instance can be shared by every caller.
     */
    public static final EventEncoder INSTANCE = new EventEncoder();
    public static final FieldDescriptor TIMESTAMP_KEY = FieldDescriptor.of("timestamp");
    public static final FieldDescriptor TYPE_KEY = FieldDescriptor.of("type");
    public static final FieldDescriptor APP_KEY = FieldDescriptor.of("app");
    public static final FieldDescriptor DEVICE_KEY = FieldDescriptor.of("device");
    public static final FieldDescriptor LOG_KEY = FieldDescriptor.of("log");
    public static final FieldDescriptor ROLLOUTS_KEY = FieldDescriptor.of("rollouts");

    @Override
    public final void encode(Object o, Object o2) throws IOException {
        // Both casts throw ClassCastException unless o is an Event and o2 a DataEncoderContext,
        // and nothing is written before they succeed.
        EventReportData.Session.Event event = (EventReportData.Session.Event) o;
        DataEncoderContext objectEncoderContext = (DataEncoderContext) o2;
        objectEncoderContext.addLong(TIMESTAMP_KEY, event.getTimestamp());
        objectEncoderContext.addObject(TYPE_KEY, event.getType());
        objectEncoderContext.addObject(APP_KEY, event.getApp());
        objectEncoderContext.addObject(DEVICE_KEY, event.getDevice());
        objectEncoderContext.addObject(LOG_KEY, event.getLog());
        objectEncoderContext.addObject(ROLLOUTS_KEY, event.getRollouts());
    }
}
