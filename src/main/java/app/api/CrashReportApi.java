/*
 * Declares two Retrofit POST calls to the same relative path api/crashReporter: one sends the
 * fields as a URL-encoded form, the other as multipart text parts plus a single file part.
 */
package app.api;

import okhttp3.ResponseBody;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.Multipart;
import retrofit2.http.PartMap;
import retrofit2.http.Part;
import retrofit2.http.POST;
import retrofit2.http.FormUrlEncoded;

public interface CrashReportApi {

    @FormUrlEncoded
    @POST("api/crashReporter")
    Call<ResponseBody> sendReportUrlEncoded(@FieldMap Map<String, String> map);

    @Multipart
    @POST("api/crashReporter")
    Call<ResponseBody> sendReport(@PartMap Map<String, RequestBody> data, @Part MultipartBody.Part file);

}
