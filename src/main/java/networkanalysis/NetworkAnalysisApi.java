/*
 * Retrofit interface with one call that posts a batch of network analysis logs as a raw request
 * body.
 */
package networkanalysis;

import okhttp3.RequestBody;

import retrofit2.Call;

import retrofit2.http.POST;

import retrofit2.http.Body;

public interface NetworkAnalysisApi {

    @POST("api/network_analysis_logs/batch")
    Call<Void> postAnalysisLogs(@Body RequestBody json);
}
