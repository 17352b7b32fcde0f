package api;

import apimodel.ApiVersion;
import apimodel.ApiVersionStatus;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The V1 version server (app.kds.NewVersionsProvider): the published versions of an app type in the
 * given channels. Path chosen (the first commit records none).
 */
public interface VersionApi {
    @GET("api/v1/versions")
    Call<List<ApiVersion>> fetch(@Query("version") String version, @Query("type") String type, @Query("status") List<ApiVersionStatus> statuses);
}
