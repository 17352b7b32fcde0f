/*
 * Turns a stack frame into named fields in a fixed order: the program counter and offset as longs,
 * the symbol and file as objects, and the importance as an int.
 */
package app.encoding;

import app.encoding2.DataEncoder;
import app.encoding2.DataEncoderContext;
import app.encoding2.FieldDescriptor;

import java.io.IOException;

/**
 * Writes one stack frame as five named fields. Both casts in encode throw ClassCastException
 * unless o is a Frame and o2 a DataEncoderContext.
 */
public final class FrameEncoder implements DataEncoder {

    /**
     * The encoder is stateless, so this single shared instance serves every encode.
     */
    public static final FrameEncoder INSTANCE = new FrameEncoder();
    public static final FieldDescriptor PC_KEY = FieldDescriptor.of("pc");
    public static final FieldDescriptor SYMBOL_KEY = FieldDescriptor.of("symbol");
    public static final FieldDescriptor FILE_KEY = FieldDescriptor.of("file");
    public static final FieldDescriptor OFFSET_KEY = FieldDescriptor.of("offset");
    public static final FieldDescriptor IMPORTANCE_KEY = FieldDescriptor.of("importance");

    @Override
    public final void encode(Object o, Object o2) throws IOException {
        EventReportData.Session.Event.Application.Execution.Thread.Frame frame =
                (EventReportData.Session.Event.Application.Execution.Thread.Frame) o;
        DataEncoderContext objectEncoderContext = (DataEncoderContext) o2;
        // The writes follow the key order declared above; pc and offset use addLong and importance
        // uses addInt, so changing a getter's type means picking the matching add method.
        objectEncoderContext.addLong(PC_KEY, frame.getPc());
        objectEncoderContext.addObject(SYMBOL_KEY, frame.getSymbol());
        objectEncoderContext.addObject(FILE_KEY, frame.getFile());
        objectEncoderContext.addLong(OFFSET_KEY, frame.getOffset());
        objectEncoderContext.addInt(IMPORTANCE_KEY, frame.getImportance());
    }
}
