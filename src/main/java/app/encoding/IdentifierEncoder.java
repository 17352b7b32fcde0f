package app.encoding;

import app.encoding2.DataEncoder;
import app.encoding2.DataEncoderContext;
import app.encoding2.FieldDescriptor;

import java.io.IOException;

/**
 * Encodes a Device by writing only its identifier. o must be a Device and o2 a DataEncoderContext.
 */
public final class IdentifierEncoder implements DataEncoder {

    public static final IdentifierEncoder INSTANCE = new IdentifierEncoder();
    public static final FieldDescriptor IDENTIFIER_KEY = FieldDescriptor.of("identifier");

    @Override
    public final void encode(Object o, Object o2) throws IOException {
        ((DataEncoderContext) o2)
                .addObject(
                        IDENTIFIER_KEY, ((EventReportData.Session.Device) o).getIdentifier());
    }
}
