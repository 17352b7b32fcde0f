package app.support;

import com.eldevex.kds.domain.model.AppType;
import com.eldevex.kds.domain.model.Origin;
import com.eldevex.kds.domain.model.Triple;
import com.eldevex.provider.common.exception.ConnectionException;
import com.eldevex.provider.common.exception.ProviderException;
import com.eldevex.version_provider_v2.VersionProvider;

import ui.insets.BillLineExtractor;

import java.util.ArrayList;
import java.util.List;

import app.kds.sync2.ItemLoader;

import app.functional.Stream;

import api.AppVersion;

public final class NewVersionsRepository implements ItemLoader {
    public final VersionProvider provider;
    public NewVersionsRepository(VersionProvider provider){this.provider=provider;}

    @Override
    public final ArrayList fetchNewVersions(String id, AppType appType, List origins) throws ConnectionException, ProviderException {
        String typeName = appType.name();
        // CrashlyticsAdapter id 0 maps each Origin to its name through toName. An empty origins
        // list sends an empty name list.
        ArrayList originNames = Stream.on(origins).map(new CrashlyticsAdapter(0)).toList();
        ArrayList versions = Stream.on(provider.a(id, typeName, originNames)).map(new BillLineExtractor(1)).toList();
        return versions;
    }

    public static String toName(Origin origin) {
        return origin.name();
    }

    /**
     * The app type is only checked, never stored. An unknown app type or origin name makes valueOf
     * throw IllegalArgumentException.
     */
    public static Triple toVersion(AppVersion version) {
        // fails on an unknown app type
        AppType.valueOf(version.a());
        String first = version.d();
        String second = version.b();
        Origin origin = Origin.valueOf(version.c());
        return new Triple(first, second, origin);
    }
}
