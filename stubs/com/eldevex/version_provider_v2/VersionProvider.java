// Stand-in: part of the maker's version-provider client library, which can't be had here.
// Looks up the published versions of an app.
package com.eldevex.version_provider_v2;

import api.AppVersion;

import com.eldevex.provider.common.exception.ConnectionException;
import com.eldevex.provider.common.exception.ProviderException;

import java.util.List;

public interface VersionProvider {

    /**
     * The versions of the app type published on the given channels (statuses). id is the installed
     * version code.
     */
    List<AppVersion> fetchVersions(String id, String type, List<String> statuses)
            throws ConnectionException, ProviderException;
}
