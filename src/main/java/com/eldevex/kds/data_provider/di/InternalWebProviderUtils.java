/*
 * Hands back the given ApiService unchanged, as an identity pass-through.
 */
package com.eldevex.kds.data_provider.di;

import api.ApiService;

public final class InternalWebProviderUtils {

    public static ApiService internalWebProvider(ApiService apiService) {
        return apiService;
    }
}
