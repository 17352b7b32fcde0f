/*
 * Checks a version service for newer prod and test builds and returns a Pair of VersionInfo
 * values, with prod first and test second. One load call is keyed by the installed version code
 * 237, the Android KDS client type and the prod channel. Its triples are filtered by channel,
 * sorted descending, and reduced to the first entry. Any exception in that step leaves no
 * candidate. A candidate is then dropped unless its first field parses to a number above 237.
 */
package app.usecase;

import android.util.Pair;

import com.eldevex.kds.domain.model.ClientType;
import com.eldevex.kds.domain.model.Triple;
import com.eldevex.kds.domain.model.VersionChannel;
import com.eldevex.provider.common.exception.ConnectionException;
import com.eldevex.provider.common.exception.ProviderException;

import app.reflect.Errors;

import app.core.PipelineContext;
import app.core.UseCase;
import app.functional.FluentCollections;
import app.functional.Stream;
import app.kds.sync2.ItemLoader;

import java.util.ArrayList;

public final class AppVersionUseCase extends UseCase {

    /**
     * Queried once per execute call; its load call sits outside the try blocks, so
     * ConnectionException and ProviderException reach the caller unchanged.
     */
    public final ItemLoader versionService;

    /**
     * Compares the triple's third field with the channel by calling equals on the field. A null
     * channel would throw inside the guarded filter and leave no candidate.
     */
    private static boolean isProdVersion(Triple it) {
        return it.third.equals(VersionChannel.PROD);
    }

    private static boolean isTestVersion(Triple it) {
        return it.third.equals(VersionChannel.TEST);
    }

    public AppVersionUseCase(PipelineContext useCaseInfo, ItemLoader versionService) {
        super(useCaseInfo);
        this.versionService = versionService;
    }

    @Override
    public final Object execute(Object param) throws ConnectionException, ProviderException {
        // The installed version code as a string, passed to load; the same 237 is the threshold
        // used below.
        String appVersion = String.valueOf(237);
        ArrayList<Triple> versions = versionService.load(
                appVersion,
                ClientType.ANDROID_KDS,
                Stream.asList(VersionChannel.PROD)
        );
        Triple prodVersion = null;
        try {
            ArrayList<Triple> collected =
                    FluentCollections.on(versions)
                            .filter(AppVersionUseCase::isProdVersion)
                            .sorted(FluentCollections.Order.DESC, new Errors(6))
                            .toList();

            if (collected.size() > 0) {
                prodVersion = (Triple) FluentCollections.first(collected);
            }
        } catch (Exception ignored) {
        }
        // only a version newer than the installed one (237) is offered
        if (prodVersion != null) {
            // Starts at 0 so that an unparsable code drops the candidate. For example, "abc" fails
            // to parse, stays 0 and is dropped, while "240" parses to 240 and is kept.
            int prodVersionCode = 0;
            try {
                prodVersionCode = Integer.parseInt(prodVersion.first);
            } catch (Exception ignored) {
            }
            if (prodVersionCode <= 237) {
                prodVersion = null;
            }
        }

        // A newer prod build counts as available even when its second field has no ".apk"; only
        // the URL is then null. With no newer prod build, the result is unavailable with no URL.
        VersionInfo prodVersionInfo = prodVersion != null ?
                (
                        prodVersion.second.contains(".apk") ?
                                new VersionInfo(
                                        true,
                                        prodVersion.second
                                ) :
                                new VersionInfo(
                                        true,
                                        null
                                )
                ) :
                new VersionInfo(
                        false,
                        null
                );

        Triple testVersion = null;
        try {
            ArrayList<Triple> collected =
                    FluentCollections.on(versions)
                            .filter(AppVersionUseCase::isTestVersion)
                            .sorted(FluentCollections.Order.DESC, new Errors(6))
                            .toList();

            if (collected.size() > 0) {
                testVersion = (Triple) FluentCollections.first(collected);
            }
        } catch (Exception ignored) {
        }
        if (testVersion != null) {
            int testVersionCode = 0;
            try {
                testVersionCode = Integer.parseInt(testVersion.first);
            } catch (Exception ignored) {
            }
            if (testVersionCode <= 237) {
                testVersion = null;
            }
        }
        // Unlike prod, a test build is available only when its second field contains ".apk";
        // otherwise it is reported as unavailable with no URL.
        VersionInfo testVersionInfo = testVersion != null && testVersion.second.contains(".apk") ?
                new VersionInfo(
                        true,
                        testVersion.second
                ) :
                new VersionInfo(
                        false,
                        null
                );

        Pair versionsPair = new Pair(prodVersionInfo, testVersionInfo);
        return versionsPair;
    }

    /**
     * Carries no data; the int constructor ignores its argument.
     */
    public final static class VersionRequest {
        public VersionRequest() {
        }

        public VersionRequest(int i) {
        }
    }

    /**
     * Result for one channel: available tells whether a newer build was kept, and url is that
     * build's second field or null.
     */
    public final static class VersionInfo {
        public final String url;
        public final Boolean available;

        public VersionInfo(Boolean available, String url) {
            this.url = url;
            this.available = available;
        }
    }
}
