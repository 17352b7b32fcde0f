/*
 * Encodes an operating-system record as four named fields: the platform as an int, the version and
 * build version as objects, and the jailbroken flag as a boolean, through one shared stateless
 * instance.
 */
package app.encoding;

import app.encoding2.DataEncoder;
import app.encoding2.DataEncoderContext;
import app.encoding2.FieldDescriptor;

import java.io.IOException;

public final class OsEncoder implements DataEncoder {

    public static final OsEncoder INSTANCE = new OsEncoder();
    public static final FieldDescriptor PLATFORM_KEY = FieldDescriptor.of("platform");
    public static final FieldDescriptor VERSION_KEY = FieldDescriptor.of("version");
    public static final FieldDescriptor BUILD_VERSION_KEY = FieldDescriptor.of("buildVersion");
    public static final FieldDescriptor JAILBROKEN_KEY = FieldDescriptor.of("jailbroken");

    @Override
    public final void encode(Object o, Object o2) throws IOException {
        // The casts throw ClassCastException unless o is an OperatingSystem and o2 a
        // DataEncoderContext, so a wrong input writes no fields.
        EventReportData.Session.OperatingSystem operatingSystem =
                (EventReportData.Session.OperatingSystem) o;
        DataEncoderContext objectEncoderContext = (DataEncoderContext) o2;
        objectEncoderContext.addInt(PLATFORM_KEY, operatingSystem.getPlatform());
        objectEncoderContext.addObject(VERSION_KEY, operatingSystem.getVersion());
        objectEncoderContext.addObject(BUILD_VERSION_KEY, operatingSystem.getBuildVersion());
        objectEncoderContext.addBoolean(JAILBROKEN_KEY, operatingSystem.isJailbroken());
    }
}
