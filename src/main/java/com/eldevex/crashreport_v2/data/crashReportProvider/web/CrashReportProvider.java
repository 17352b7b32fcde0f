/*
 * Sends crash reports and file logs to a remote service over Retrofit, and fetches the OAuth token
 * those requests use. The constructor picks client credentials and a base URL from the
 * environment, then builds two clients on that URL. The upload client carries an interceptor and
 * an authenticator. The token client has neither, so token requests go out without them. getToken
 * caches the access token in a volatile field until clearToken or refreshToken drops it. Failed
 * replies and I/O errors surface as unchecked exceptions through checkResponse and sneakyThrow.
 */
package com.eldevex.crashreport_v2.data.crashReportProvider.web;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import app.functional.StringUtils;
import app.net.ConnectionSpecProvider;

import com.google.gson.Gson;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;

import crashreport.CrashReport;
import crashreport.CrashReportService;
import crashreport.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import app.auth.AuthToken;

import okio.BufferedSink;

import kotlin.jvm.internal.Intrinsics;

import token.InterceptorChain;
import token.InterceptorFactory;
import token.TokenProvider;

public final class CrashReportProvider implements CrashReportService, TokenProvider {

	/**
	 * The 60 s call limit bounds the whole request; the other three bound only the connect, read
	 * and write phases.
	 */
	private static final long CALL_TIMEOUT_SECONDS = 60;
	private static final long CONNECT_TIMEOUT_SECONDS = 10;
	private static final long READ_TIMEOUT_SECONDS = 20;
	private static final long WRITE_TIMEOUT_SECONDS = 20;

	/**
	 * Null means the next getToken call asks for a new token. It is volatile so that a value set
	 * on one thread is seen by the others.
	 */
	public volatile String token = null;
	public final CrashReportApi crashReportApi;
	public final AuthApi authApi;
	public final String terminalId;
	public final Gson gson;
	public final String baseUrl;
	public final String clientId;
	public final String clientSecret;

	public CrashReportProvider(InputStream privateKey, String terminalId, Environment environment) {
		this.terminalId = terminalId;

		GsonBuilder gsonBuilder = new GsonBuilder();
		gsonBuilder.serializeNulls();
		// Turns camelCase field names of Gson-bound classes into snake_case, e.g. accessToken into
		// access_token; map keys such as those built below are written as they are.
		FieldNamingPolicy namingPolicy = FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES;
		Objects.requireNonNull(namingPolicy);
		gsonBuilder.setFieldNamingPolicy(namingPolicy);

		gson = gsonBuilder.create();

		// The stream is read to the end; its bytes are not used further.
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] chunk = new byte[1024];
		int read;
		try {
			while ((read = privateKey.read(chunk)) > -1) {
				bos.write(chunk, 0, read);
				bos.flush();
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		}


		// Only PROD and DEMO are handled; any other value makes construction fail before any
		// client is built.
		switch (environment) {
			case PROD:
				clientId = "<PROD_CLIENT_ID>";
				clientSecret = "<PROD_CLIENT_SECRET>";
				baseUrl = "https://accounts.example";
				break;
			case DEMO:
				clientId = "<DEMO_CLIENT_ID>";
				clientSecret = "<DEMO_CLIENT_SECRET>";
				baseUrl = "https://demoaccounts.example";
				break;
			default:
				throw new RuntimeException("");
		}

		OkHttpClient.Builder clientBuilder = new ConnectionSpecProvider().newClientBuilder();

		configureTimeouts(clientBuilder);


		// Both receive this provider as their TokenProvider. They are added only to the upload
		// client, and the token client below starts from a fresh builder without them.
		InterceptorChain crashReportApiInterceptorFactory = new InterceptorChain(this);
		clientBuilder.interceptors().add(crashReportApiInterceptorFactory);
		clientBuilder.authenticator(new InterceptorFactory(this));

		Retrofit.Builder b = new Retrofit.Builder();

		b.addConverterFactory(GsonConverterFactory.create(gson));
		b.baseUrl(baseUrl);
		b.client(clientBuilder.build());

		crashReportApi = b.build().create(CrashReportApi.class);

		Retrofit.Builder b2 = new Retrofit.Builder();

		b2.addConverterFactory(GsonConverterFactory.create(gson));
		b2.baseUrl(baseUrl);
		clientBuilder = new ConnectionSpecProvider().newClientBuilder();

		configureTimeouts(clientBuilder);

		b2.client(clientBuilder.build());

		Retrofit build = b2.build();

		authApi = build.create(AuthApi.class);
	}


	/**
	 * Throws an IOException with resp.message() when resp.isSuccessful() is false, rethrown unchecked so callers
	 * need not declare it.
	 */
	public static void checkResponse(Response resp) {
		try {
			if (!resp.isSuccessful()) {
				throw new IOException(resp.message());
			}
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	/**
	 * A value that StringUtils.isNotEmpty rejects leaves its key out entirely, so the JSON omits
	 * the field instead of sending an empty value.
	 */
	public static void putIfNotEmpty(String key, String value, HashMap<String, String> params) {
		if (StringUtils.isNotEmpty(value)) {
			params.put(key, value);
		}
	}

	@Override
	public void clearToken() {
		token = null;
	}

	public List getTokens() {
		throw new RuntimeException("Not supported");
	}

	@Override
	public String refreshToken() {
		token = null;
		return getToken();
	}

	/**
	 * Asks for a token only while none is cached, using the client credentials grant together with
	 * the terminal id; otherwise it returns the cached value with no network call. Any failure is
	 * printed and rethrown unchecked before token is assigned, so token stays null and the next
	 * call tries again.
	 */
	@Override
	public String getToken() {
		try {
			if (token == null) {
				try {
					HashMap<String, String> params = new HashMap<>();

					params.put("client_id", clientId);
					params.put("client_secret", clientSecret);
					params.put("grant_type", "client_credentials");
					params.put("terminal_id", terminalId);


					Response resp = authApi.requestToken(params)
							.execute();

					checkResponse(resp);

					if (!resp.isSuccessful()) {
						throw new IOException(resp.message());
					}

					token = ((AuthToken) resp.body()).getAccessToken();

				} catch (Exception e) {
					e.printStackTrace();
					throw e;
				}
			}
			return token;
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	/**
	 * versionCode and type must be non-null, because toString is called on them before the empty
	 * check. The remaining fields are dropped when empty, the map is posted as a flat JSON object,
	 * and a reply that is not successful throws.
	 */
	@Override
	public void sendCrashReport(CrashReport r) throws IOException {

		HashMap<String, String> hashMap = new HashMap<>();

		putIfNotEmpty("app_name", r.appName, hashMap);
		putIfNotEmpty("app_version", r.appVersion, hashMap);
		putIfNotEmpty("terminal_uid", r.terminalUid, hashMap);
		putIfNotEmpty("terminal_name", r.terminalName, hashMap);
		putIfNotEmpty("organization_name", r.organizationName, hashMap);
		putIfNotEmpty("message", r.message, hashMap);
		putIfNotEmpty("version_code", r.versionCode.toString(), hashMap);
		putIfNotEmpty("type", r.type.toString(), hashMap);

		String json = gson.toJson(hashMap);
		MediaType m = MediaType.parse("application/json");
		m.charset(StandardCharsets.ISO_8859_1);
		checkResponse(
				crashReportApi.uploadCrashReports(RequestBody.create(json, m)).execute()
		);
	}

	@Override
	public void sendFileLog(CrashReport r, File file, CrashReportService.ProgressListener listener) throws IOException {

		HashMap<String, String> hashMap = new HashMap<>();

		putIfNotEmpty("app_name", r.appName, hashMap);
		putIfNotEmpty("app_version", r.appVersion, hashMap);
		putIfNotEmpty("terminal_uid", r.terminalUid, hashMap);
		putIfNotEmpty("terminal_name", r.terminalName, hashMap);
		putIfNotEmpty("organization_name", r.organizationName, hashMap);
		putIfNotEmpty("message", r.message, hashMap);
		putIfNotEmpty("version_code", r.versionCode.toString(), hashMap);

		HashMap<String, RequestBody> body = new HashMap<>();

		MediaType m = MediaType.parse("application/json");
		body.put("dto", RequestBody.create(m, gson.toJson(hashMap)));

		MultipartBody.Part b = MultipartBody.Part.createFormData(file.getName(), file.getName(),
				new FileRequestBody(
						file,
						MediaType.parse("image/*"),
						listener
				)
		);

		checkResponse(
				crashReportApi.uploadFileLogs(body, b).execute()
		);
	}


	/**
	 * Used for both clients, so uploads and token requests share the same limits.
	 */
	public static void configureTimeouts(OkHttpClient.Builder builder) {
		Intrinsics.checkNotNullParameter(TimeUnit.SECONDS, "unit");
		builder.callTimeout(CALL_TIMEOUT_SECONDS, TimeUnit.SECONDS);
		builder.connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS);
		builder.readTimeout(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS);
		builder.writeTimeout(WRITE_TIMEOUT_SECONDS, TimeUnit.SECONDS);

	}

	// Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is unchecked and erased, so the Throwable is thrown as it is. The
		// RuntimeException return type is never produced; it only lets callers write throw
		// sneakyThrow(t).
		throw (T) thrown;
	}

	/**
	 * Request body that streams a file from disk in 1024-byte chunks, declares the file's length
	 * up front and reports progress to an optional listener.
	 */
	public static final class FileRequestBody extends RequestBody {
		private static final int DEFAULT_BUFFER_SIZE = 1024;
		public final MediaType mediaType;
		public final File file;
		public final CrashReportService.ProgressListener listener;

		public FileRequestBody(File file, MediaType mediaType, CrashReportService.ProgressListener listener) {
			this.mediaType = mediaType;
			this.file = file;
			this.listener = listener;
		}

		@Override
		public long contentLength() {
			// The declared length comes from file.length(), and writeTo reads the file again, so
			// both must agree for the body to match its declared length.
			return file.length();
		}

		@Override
		public MediaType contentType() {
			return mediaType;
		}

		@Override
		public void writeTo(BufferedSink sink) {
			try {
				long total = file.length();
				byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
				FileInputStream in = new FileInputStream(file);
				long uploaded = 0;
				int read;
				try {
					// Progress is reported before each chunk is counted: for a 2500-byte file the
					// listener gets 0, 1024 and 2048, each with a total of 2500.
					while ((read = in.read(buffer)) != -1) {
						if (listener != null) {
							listener.onPartUploaded(uploaded, total);
						}
						uploaded += read;
						sink.write(buffer, 0, read);
					}
				} finally {
					in.close();
				}
			} catch (Throwable t) {
				throw sneakyThrow(t);
			}
		}

	}
}
