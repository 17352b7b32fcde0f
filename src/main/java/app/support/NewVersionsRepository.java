/*
 * Loads the available app versions for an id and client type, limited to a list of channels. The
 * channels become name strings for provider.fetchVersions, and each AppVersion it returns becomes
 * a Triple of version, file path and channel.
 */
package app.support;

import com.eldevex.kds.domain.model.ClientType;
import com.eldevex.kds.domain.model.VersionChannel;
import com.eldevex.kds.domain.model.Triple;
import com.eldevex.provider.common.exception.ConnectionException;
import com.eldevex.provider.common.exception.ProviderException;
import com.eldevex.version_provider_v2.VersionProvider;

import java.util.ArrayList;
import java.util.List;

import app.kds.sync2.ItemLoader;

import app.functional.Stream;

import api.AppVersion;

public final class NewVersionsRepository implements ItemLoader {
    public final VersionProvider provider;
    public NewVersionsRepository(VersionProvider provider){this.provider=provider;}

    @Override
    public final ArrayList load(String id, ClientType appType, List origins) throws ConnectionException, ProviderException {
        String typeName = appType.name();
        // Each channel goes by its name. An empty channel list sends an empty name list.
        ArrayList<String> originNames = Stream.on((List<VersionChannel>) origins).map(NewVersionsRepository::toName).toList();
        // A record that toVersion cannot convert throws, and that ends the whole load with no
        // partial list.
        ArrayList versions = Stream.on(provider.fetchVersions(id, typeName, originNames)).map(NewVersionsRepository::toVersion).toList();
        return versions;
    }

    public static String toName(VersionChannel origin) {
        return origin.name();
    }

    public static Triple toVersion(AppVersion version) {
        // fails on an unknown app type
        ClientType.valueOf(version.getAppType());
        String first = version.getVersion();
        String second = version.getFilePath();
        // The status must spell a VersionChannel constant exactly, case included; otherwise
        // valueOf throws IllegalArgumentException, and a null status throws NullPointerException.
        VersionChannel origin = VersionChannel.valueOf(version.getStatus());
        // The app type was only checked above; it is not kept in the Triple.
        return new Triple(first, second, origin);
    }
}
