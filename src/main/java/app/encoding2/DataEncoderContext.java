package app.encoding2;

import java.io.IOException;

/**
 * The output of a DataEncoder: each add writes one named field and returns the context, so calls
 * can be chained.
 */
public interface DataEncoderContext {

    DataEncoderContext addObject(FieldDescriptor field, Object val) throws IOException;

    DataEncoderContext addInt(FieldDescriptor field, int val) throws IOException;

    DataEncoderContext addLong(FieldDescriptor field, long val) throws IOException;

    DataEncoderContext addBoolean(FieldDescriptor field, boolean val) throws IOException;
}
