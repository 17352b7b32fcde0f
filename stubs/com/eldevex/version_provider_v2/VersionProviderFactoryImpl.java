// Stand-in: the maker's version-provider client library, which can't be had here. This plain
// stand-in asks the server the app is configured with (GET api/v1/versions on the stub server of
// stubs/server) instead of the maker's version server; the build type is kept but not used.
package com.eldevex.version_provider_v2;

import api.AppVersion;

import com.eldevex.provider.common.exception.ConnectionException;
import com.eldevex.provider.common.exception.ProviderException;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;
import java.util.function.Supplier;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class VersionProviderFactoryImpl implements VersionProvider {
    public final OkHttpClient client;
    public final VersionBuildType buildType;
    public final String serverUrl;
    public final Supplier<String> tokenSource;
    public final Gson gson = new Gson();

    public VersionProviderFactoryImpl(OkHttpClient client, VersionBuildType buildType, String serverUrl,
            Supplier<String> tokenSource) {
        this.client = client;
        this.buildType = buildType;
        this.serverUrl = serverUrl;
        this.tokenSource = tokenSource;
    }

    public static VersionProvider create(OkHttpClient.Builder clientBuilder, VersionBuildType buildType,
            String serverUrl, Supplier<String> tokenSource) {
        return new VersionProviderFactoryImpl(clientBuilder.build(), buildType, serverUrl, tokenSource);
    }

    @Override
    public List<AppVersion> fetchVersions(String id, String type, List<String> statuses)
            throws ConnectionException, ProviderException {
        HttpUrl base = serverUrl == null ? null : HttpUrl.parse(serverUrl);
        if (base == null) {
            throw new ConnectionException("No server address for the version lookup: " + serverUrl);
        }
        HttpUrl.Builder url = base.newBuilder().addPathSegments("api/v1/versions")
                .addQueryParameter("version", id)
                .addQueryParameter("type", type);
        for (String status : statuses) {
            url.addQueryParameter("status", status);
        }
        Request.Builder request = new Request.Builder().url(url.build()).get();
        String token = tokenSource.get();
        if (token != null) {
            request.header("Authorization", "Bearer " + token);
        }
        try (Response response = client.newCall(request.build()).execute()) {
            String body = response.body() == null ? "" : response.body().string();
            if (!response.isSuccessful()) {
                throw new ProviderException(response.message() + " " + body, response.code());
            }
            return gson.fromJson(body, new TypeToken<List<AppVersion>>() {}.getType());
        } catch (IOException e) {
            throw ConnectionException.create(e);
        }
    }
}
