/*
 * Routes crash-reporting setup and database uploads to one of two reporter libraries:
 * CrashReporter for provider type V1 and CrashReporterV2 for V2. The type is read from config on
 * every call rather than stored, so a changed setting takes effect on the next call, and a type
 * other than those two makes each method do nothing. initProvider builds the reporter's storage
 * and web client. The other methods pass tokens, venue data and files to whichever library the
 * type selects.
 */
package com.eldevex.kds.app.service;

import app.functional.Consumer;
import app.kds.sync2.RequestHandler;
import app.kds.sync2.SyncListener;
import app.kds.sync2.TerminalSettings;
import app.crashreport.CrashInfoStorage;
import app.crashreport2.CrashReporter;
import app.crashreport2.CrashReporterMode;
import app.kds.order.ApiEnvironment;
import app.ralnodex.CrashReportStore;
import com.eldevex.crashreport_v2.data.crashReportProvider.web.CrashReportProvider;
import crashreport.Environment;
import crashreportv2.CrashReporterV2;
import crashreportv2.ReportLevelV2;
import com.eldevex.kds.R;
import com.eldevex.kds.domain.model.FileEntry;

import android.content.Context;

import java.io.IOException;
import java.util.UUID;

public final class SdkProviderAdapter implements SyncListener {
    public final Context context;
    public final TerminalSettings config;

    public SdkProviderAdapter(
            Context context,
            TerminalSettings config
    ) {
        this.context = context;
        this.config = config;
    }

    @Override
    public void initApplication(String token, String domain, SyncListener.Level level) {
        switch (config.getDataProviderType()) {
            case V1:
                // The level is mapped by enum name. Every SyncListener.Level constant must also
                // exist in CrashReporterMode, or valueOf throws IllegalArgumentException.
                CrashReporter.init("Example Kitchen Display", "1.2.7.40", token, domain, CrashReporterMode.valueOf(level.name()));
                break;

            case V2:
                // The level is mapped into ReportLevelV2 by name in the same way, and V2 also
                // takes the fixed numeric argument passed here.
                CrashReporterV2.init("Example Kitchen Display", "1.2.7.40", 237L, token, domain, ReportLevelV2.valueOf(level.name()));
                break;
        }
    }

    @Override
    public void clearVenue() {
        switch (config.getDataProviderType()) {
            case V1:
                CrashReporter.clearVenue();
                break;

            case V2:
                CrashReporterV2.clearVenue();
                break;
        }
    }

    @Override
    public void initProvider() {
        TerminalSettings settings = config;
        Context sapp = context;
        switch (settings.getDataProviderType()) {
            case V1: {
                String server = settings.getRemoteServerUrl();
                ApiEnvironment ae = settings.getRemoteServerType();
                String appKey;
                String appId;
                // DEMO selects the demo id and key pair; APP and any other environment fall
                // through to the second pair.
                switch (ae) {
                    case DEMO:
                        appId = "YOUR_DEMO_APP_ID";
                        appKey = "YOUR_DEMO_APP_KEY";
                        break;

                    case APP:
                    default:
                        appId = "YOUR_APP_ID";
                        appKey = "YOUR_APP_KEY";
                        break;
                }

                // V1 is given a fresh random UUID each time initProvider runs, so it gets a new
                // identifier on every setup.
                CrashReporter.init(
                    new CrashInfoStorage(sapp),
                    new app.api.CrashReporter(
                            sapp.getResources().openRawResource(R.raw.errorcloud),
                            appId, appKey,
                            UUID.randomUUID().toString(),
                            server
                    )
                );
            }
            break;

            case V2: {
                // Unlike V1, only APP maps to the production environment here; DEMO and any other
                // value give Environment.DEMO.
                Environment cr_env = ApiEnvironment.APP == settings.getRemoteServerType()
                        ? Environment.PROD
                        : Environment.DEMO;

                // V2 identifies the terminal by its stored unique id instead of a random UUID.
                CrashReporterV2.init(
                    new CrashReportStore(sapp),
                    new CrashReportProvider(
                            sapp.getResources().openRawResource(R.raw.errorcloud),
                            settings.getTerminalUniqueId(),
                            cr_env
                    )
                );
            }
            break;
        }
    }

    @Override
    public void initVenue(String token, String name) {
        switch (config.getDataProviderType()) {
            case V1: CrashReporter.initVenue(token, name); break;
            // V2 receives the same token and name through initOrganization.
            case V2: CrashReporterV2.initOrganization(token, name); break;
        }
    }

    @Override
    public void reportDatabase(FileEntry fe, Consumer cb) throws IOException {
        switch (config.getDataProviderType()) {
            case V1:
                CrashReporter.report(fe.file, "Database", (uploaded, total) -> sendProgress(cb, uploaded, total));
                break;

            case V2:
                // V2 also receives the entry's label and path, while V1 gets only the file. Both
                // hand the upload's progress to the callback the same way.
                CrashReporterV2.report(fe.file, "Database", fe.label, fe.path, (uploaded, total) -> sendProgress(cb, uploaded, total));
                break;
        }
    }

    /** The upload's progress goes to the callback as a range of bytes. */
    private static void sendProgress(Consumer cb, long uploaded, long total) {
        // start holds the bytes sent so far and end holds the total, so 512 of 2048 bytes gives
        // start 512 and end 2048.
        RequestHandler.Command.RangeCommand progress = new RequestHandler.Command.RangeCommand();
        progress.start = uploaded;
        progress.end = total;
        cb.accept(progress);
    }
}
