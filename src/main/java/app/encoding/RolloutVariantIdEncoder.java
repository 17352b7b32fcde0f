/*
 * Encodes the identifier pair of a rollout variant as two object fields, rolloutId then variantId,
 * using one shared stateless instance.
 */
package app.encoding;

import app.encoding2.DataEncoder;
import app.encoding2.DataEncoderContext;
import app.encoding2.FieldDescriptor;

import java.io.IOException;

public final class RolloutVariantIdEncoder implements DataEncoder {

    public static final RolloutVariantIdEncoder INSTANCE = new RolloutVariantIdEncoder();
    public static final FieldDescriptor ROLLOUT_ID_KEY = FieldDescriptor.of("rolloutId");
    public static final FieldDescriptor VARIANT_ID_KEY = FieldDescriptor.of("variantId");

    @Override
    public final void encode(Object o, Object o2) throws IOException {
        // The casts throw ClassCastException unless o is a RolloutVariantId and o2 a
        // DataEncoderContext; once they succeed, both fields are written whatever their values.
        EventReportData.Session.Event.RolloutVariant.RolloutVariantId rolloutVariantId =
                (EventReportData.Session.Event.RolloutVariant.RolloutVariantId) o;
        DataEncoderContext objectEncoderContext = (DataEncoderContext) o2;
        objectEncoderContext.addObject(ROLLOUT_ID_KEY, rolloutVariantId.getRolloutId());
        objectEncoderContext.addObject(VARIANT_ID_KEY, rolloutVariantId.getVariantId());
    }
}
