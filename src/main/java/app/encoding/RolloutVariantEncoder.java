/*
 * Encodes a rollout variant as four named fields: the nested rollout variant, the parameter key
 * and the parameter value as objects, then the template version as a long; o must be a
 * RolloutVariant and o2 a DataEncoderContext.
 */
package app.encoding;

import app.encoding2.DataEncoder;
import app.encoding2.DataEncoderContext;
import app.encoding2.FieldDescriptor;

import java.io.IOException;

public final class RolloutVariantEncoder implements DataEncoder {

    public static final RolloutVariantEncoder INSTANCE = new RolloutVariantEncoder();
    public static final FieldDescriptor ROLLOUT_VARIANT_KEY =
            FieldDescriptor.of("rolloutVariant");
    /**
     * The constant is PARAMETER_KEY but the written name is "parameterKey"; the names passed to
     * FieldDescriptor.of, not the constant names, are what the context writes.
     */
    public static final FieldDescriptor PARAMETER_KEY = FieldDescriptor.of("parameterKey");
    public static final FieldDescriptor PARAMETER_VALUE_KEY =
            FieldDescriptor.of("parameterValue");
    public static final FieldDescriptor TEMPLATE_VERSION_KEY =
            FieldDescriptor.of("templateVersion");

    @Override
    public final void encode(Object o, Object o2) throws IOException {
        EventReportData.Session.Event.RolloutVariant rolloutVariant =
                (EventReportData.Session.Event.RolloutVariant) o;
        DataEncoderContext objectEncoderContext = (DataEncoderContext) o2;
        objectEncoderContext.addObject(ROLLOUT_VARIANT_KEY, rolloutVariant.getRolloutVariant());
        objectEncoderContext.addObject(PARAMETER_KEY, rolloutVariant.getParameterKey());
        objectEncoderContext.addObject(PARAMETER_VALUE_KEY, rolloutVariant.getParameterValue());
        objectEncoderContext.addLong(TEMPLATE_VERSION_KEY, rolloutVariant.getTemplateVersion());
    }
}
