/*
 * Encodes a Rollouts value as one "assignments" field that holds its assignment list, through a
 * shared stateless instance; o must be a Rollouts and o2 a DataEncoderContext, or the casts throw
 * ClassCastException.
 */
package app.encoding;

import app.encoding2.DataEncoder;
import app.encoding2.DataEncoderContext;
import app.encoding2.FieldDescriptor;

import java.io.IOException;

public final class AssignmentsEncoder implements DataEncoder {

    public static final AssignmentsEncoder INSTANCE = new AssignmentsEncoder();
    public static final FieldDescriptor ASSIGNMENTS_KEY = FieldDescriptor.of("assignments");

    @Override
    public final void encode(Object o, Object o2) throws IOException {
        ((DataEncoderContext) o2)
                .addObject(
                        ASSIGNMENTS_KEY, ((EventReportData.Session.Event.Rollouts) o).getAssignments());
    }
}
