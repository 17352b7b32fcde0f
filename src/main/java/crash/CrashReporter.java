package crash;

import com.eldevex.kds.app.GoPOSKDSApplication;

import crashreportv2.CrashReporterV2;

/**
 * Reports an error to the crash reporter of the terminal's data-provider type, read on every call
 * (V1: app.crashreport2.CrashReporter, V2: CrashReporterV2), as SdkProviderAdapter routes its set-up.
 */
public final class CrashReporter {

    public static void report(Throwable throwable) {
        switch (GoPOSKDSApplication.get().applicationComponent.terminalSettings().getDataProviderType()) {
            case V1:
                app.crashreport2.CrashReporter.report(throwable);
                break;

            case V2:
                CrashReporterV2.report(throwable);
                break;
        }
    }
}
