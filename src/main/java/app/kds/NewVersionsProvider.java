package app.kds;

import services.ServiceContainer;

import app.kds.sync2.ItemLoader;

import app.functional.Stream;

import http.ErrorDetails;

import com.eldevex.kds.domain.model.Version;
import com.eldevex.kds.domain.model.VersionStatus;
import com.eldevex.kds.domain.model.VersionType;
import com.eldevex.provider.common.exception.ConnectionException;
import com.eldevex.provider.common.exception.ProviderException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import api.VersionApi;
import apimodel.ApiVersion;
import apimodel.ApiVersionStatus;

import app.net.ApiResponse;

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
    public final ArrayList<Version> getNewVersions(final String organizationId, final VersionType versionType,
                                                  final List<VersionStatus> statuses)
            throws ConnectionException, ProviderException {
        final ServiceContainer container = api;
        final String type = versionType.name();
        // Statuses convert by enum name, so every VersionStatus needs an ApiVersionStatus constant
        // of the same name. Otherwise valueOf throws IllegalArgumentException.
        final ArrayList<ApiVersionStatus> apiStatuses = Stream.on(statuses)
                .map(status -> ApiVersionStatus.valueOf(status.name())).toList();
        final List<ApiVersion> response;
        try {
            // container.service must be a VersionApi, or the cast throws ClassCastException.
            ApiResponse apiResponse = ((VersionApi) container.service).fetch(organizationId, type, apiStatuses)
                    .execute();
            if (!apiResponse.raw.successful) {
                ErrorDetails raw = apiResponse.raw;
                throw new ProviderException(raw.message, raw.code);
            }
            response = (List<ApiVersion>) apiResponse.body;
        } catch (IOException e) {
            throw ConnectionException.create(e);
        }
        return Stream.on(response).map(NewVersionsProvider::mapToVersion).toList();
    }

    /**
     * The type is checked but not stored in Version. Status strings must match a VersionStatus
     * name exactly.
     */
    private static Version mapToVersion(final ApiVersion version) {
        // fails on an unknown version type
        VersionType.valueOf(version.getType());
        return new Version(
                version.getName(),
                version.getCode(),
                VersionStatus.valueOf(version.getStatus())
        );
    }
}
