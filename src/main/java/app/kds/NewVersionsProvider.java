package app.kds;

import services.ServiceContainer;

import app.kds.sync2.ItemLoader;

import app.functional.Stream;

import com.eldevex.kds.domain.model.ClientType;
import com.eldevex.kds.domain.model.Triple;
import com.eldevex.kds.domain.model.VersionChannel;
import com.eldevex.provider.common.exception.ConnectionException;
import com.eldevex.provider.common.exception.ProviderException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import api.VersionApi;
import apimodel.ApiVersion;
import apimodel.ApiVersionStatus;

import retrofit2.Response;

/**
 * Loads versions from the remote version API and maps each one to a domain Version.
 */
public final class NewVersionsProvider implements ItemLoader {

    public final ServiceContainer api;

    public NewVersionsProvider(final ServiceContainer api) {
        this.api = api;
    }

    /**
     * ProviderException carries the server message and code for an unsuccessful response. I/O
     * failures become ConnectionException.
     */
    @Override
    public final ArrayList<Triple> load(final String organizationId, final ClientType versionType,
                                                  final List statuses)
            throws ConnectionException, ProviderException {
        final ServiceContainer container = api;
        final String type = versionType.name();
        // Statuses convert by enum name, so every VersionChannel needs an ApiVersionStatus constant
        // of the same name. Otherwise valueOf throws IllegalArgumentException.
        final ArrayList<ApiVersionStatus> apiStatuses = Stream.on((List<VersionChannel>) statuses)
                .map(status -> ApiVersionStatus.valueOf(status.name())).toList();
        final List<ApiVersion> response;
        try {
            // container.service must be a VersionApi, or the cast throws ClassCastException.
            Response apiResponse = ((VersionApi) container.service).fetch(organizationId, type, apiStatuses)
                    .execute();
            if (!apiResponse.raw().isSuccessful()) {
                okhttp3.Response raw = apiResponse.raw();
                throw new ProviderException(raw.message(), raw.code());
            }
            response = (List<ApiVersion>) apiResponse.body();
        } catch (IOException e) {
            throw ConnectionException.create(e);
        }
        return Stream.on(response).map(NewVersionsProvider::mapToVersion).toList();
    }

    /**
     * The type is checked but not stored in the version: its code, its name (a V1 version has no
     * file link) and its channel. Status strings must match a VersionChannel name exactly.
     */
    private static Triple mapToVersion(final ApiVersion version) {
        // fails on an unknown version type
        ClientType.valueOf(version.getType());
        return new Triple(
                version.getCode(),
                version.getName(),
                VersionChannel.valueOf(version.getStatus())
        );
    }
}
