/*
 * Retrofit declarations of two upload endpoints: a crash report posted as a raw request body, and
 * a multipart file log upload.
 */
package com.eldevex.crashreport_v2.data.crashReportProvider.web;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.MultipartBody;

import java.util.Map;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

public interface CrashReportApi {

	@POST("api/crash_reports")
	Call<ResponseBody> uploadCrashReports(@Body RequestBody body);

	/**
	 * Each map entry becomes a named part, sent next to the single file part.
	 */
	@POST("api/file_logs")
	@Multipart
	Call<ResponseBody> uploadFileLogs(
			@PartMap Map<String, RequestBody> parts,
			@Part MultipartBody.Part file
	);

}
