package app.encoding;

import app.encoding2.DataEncoder;
import app.encoding2.DataEncoderContext;
import app.encoding2.FieldDescriptor;

import java.io.IOException;

/**
 * Encodes a log entry as a single content field. o must be a Log and o2 a DataEncoderContext.
 */
public final class LogEncoder implements DataEncoder {

    public static final LogEncoder INSTANCE = new LogEncoder();
    public static final FieldDescriptor CONTENT_KEY = FieldDescriptor.of("content");

    @Override
    public final void encode(Object o, Object o2) throws IOException {
        EventReportData.Session.Event.Log log = (EventReportData.Session.Event.Log) o;
        ((DataEncoderContext) o2).addObject(CONTENT_KEY, log.getContent());
    }
}
