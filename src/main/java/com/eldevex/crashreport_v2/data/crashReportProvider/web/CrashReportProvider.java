package com.eldevex.crashreport_v2.data.crashReportProvider.web;

import X9.F_2;
import X9.v_2;
import X9.w_2;
import X9.x_2;

import Y9.g_2;

import app.functional.StringUtils;
import app.net.TlsSpecProvider;

import com.google.gson.Gson;
import com.google.gson.d_2;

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

import pa.f;

import r8.j_2;

import token.InterceptorChain;
import token.InterceptorFactory;
import token.TokenProvider;

/**
 * Sends crash reports and file logs. It is also the token source for its own API client's
 * interceptors, fetching a client-credentials token when needed.
 */
public final class CrashReportProvider implements CrashReportService, TokenProvider {

	private static final long CALL_TIMEOUT_SECONDS = 60;
	private static final long CONNECT_TIMEOUT_SECONDS = 10;
	private static final long READ_TIMEOUT_SECONDS = 20;
	private static final long WRITE_TIMEOUT_SECONDS = 20;

	/**
	 * Null means no token is cached yet, and getToken then fetches one. It is volatile so a token
	 * stored by one thread is seen by others.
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

		com.google.gson.e_2 gsonBuilder = new com.google.gson.e_2();
		gsonBuilder.c();
		d_2 namingPolicy = d_2.e;
		Objects.requireNonNull(namingPolicy);
		gsonBuilder.k = namingPolicy;

		gson = gsonBuilder.a();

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


		// Only PROD and DEMO are accepted; any other environment makes construction fail.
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

		x_2.a_2 clientBuilder = new TlsSpecProvider().getSpecBuilder();

		configureTimeouts(clientBuilder);


		// Both interceptors on the report client are handed this provider as their TokenProvider.
		InterceptorChain crashReportApiInterceptorFactory = new InterceptorChain(this);
		clientBuilder.c.add(crashReportApiInterceptorFactory);
		clientBuilder.h = new InterceptorFactory(this);

		ta.y_2.b_2 b = new ta.y_2.b_2();

		b.a(ua.a_2.c(gson));
		b.b(baseUrl);
		b.a = new x_2(clientBuilder);

		crashReportApi = b.c().b(CrashReportApi.class);

		// The auth client uses a fresh builder, so it carries none of the token interceptors added
		// above.
		ta.y_2.b_2 b2 = new ta.y_2.b_2();

		b2.a(ua.a_2.c(gson));
		b2.b(baseUrl);
		clientBuilder = new TlsSpecProvider().getSpecBuilder();

		configureTimeouts(clientBuilder);

		b2.a = new x_2(clientBuilder);

		ta.y_2 build = b2.c();

		authApi = build.b(AuthApi.class);
	}


	/**
	 * Throws an IOException with resp.a.u when resp.a.H is false, rethrown unchecked so callers
	 * need not declare it.
	 */
	public static void checkResponse(ta.x_2 resp) {
		try {
			if (!resp.a.H) {
				throw new IOException(resp.a.u);
			}
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	/**
	 * Empty values are left out of the map, so those keys are absent from the JSON rather than
	 * sent empty.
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

	@Override
	public List getTokens() {
		throw new RuntimeException("Not supported");
	}

	/**
	 * Drops the cached token and fetches a new one before returning.
	 */
	@Override
	public String refreshToken() {
		token = null;
		return getToken();
	}

	@Override
	public String getToken() {
		try {
			// A request is made only when nothing is cached; later calls return the same token
			// until clearToken or refreshToken clears it.
			if (token == null) {
				try {
					HashMap<String, String> params = new HashMap<>();

					params.put("client_id", clientId);
					params.put("client_secret", clientSecret);
					params.put("grant_type", "client_credentials");
					params.put("terminal_id", terminalId);


					ta.x_2 resp = authApi.requestToken(params)
							.d();

					checkResponse(resp);

					if (!resp.a.H) {
						throw new IOException(resp.a.u);
					}

					token = ((AuthToken) resp.b).getAccessToken();

				} catch (Exception e) {
					// After a failure the token stays null, so the next call tries again.
					e.printStackTrace();
					throw e;
				}
			}
			return token;
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	@Override
	public void sendCrashReport(CrashReport r) throws IOException {

		HashMap<String, String> hashMap = new HashMap<>();

		putIfNotEmpty("app_name", r.appName, hashMap);
		putIfNotEmpty("app_version", r.appVersion, hashMap);
		putIfNotEmpty("terminal_uid", r.terminalUid, hashMap);
		putIfNotEmpty("terminal_name", r.terminalName, hashMap);
		putIfNotEmpty("organization_name", r.organizationName, hashMap);
		putIfNotEmpty("message", r.message, hashMap);
		// versionCode and type must not be null, because toString is called on them directly.
		putIfNotEmpty("version_code", r.versionCode.toString(), hashMap);
		putIfNotEmpty("type", r.type.toString(), hashMap);

		String json = gson.i(hashMap);
		v_2 m = v_2.a_2.b("application/json");
		m.a(StandardCharsets.ISO_8859_1);
		checkResponse(
				crashReportApi.uploadCrashReports(F_2.create(json, m)).d()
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

		HashMap<String, F_2> body = new HashMap<>();

		v_2 m = v_2.a_2.b("application/json");
		// The report fields go as one JSON part named dto. Unlike sendCrashReport, type is not
		// included.
		body.put("dto", F_2.create(m, gson.i(hashMap)));

		// The file part is named after the file and streamed through FileRequestBody.
		w_2.c_2 b = w_2.c_2.a(file.getName(),
				new FileRequestBody(
						file,
						v_2.a_2.b("image/*"),
						listener
				)
		);

		checkResponse(
				crashReportApi.uploadFileLogs(body, b).d()
		);
	}


	/**
	 * Both clients get the same limits: 60 s per whole call, 10 s connect, 20 s read and 20 s
	 * write.
	 */
	public static void configureTimeouts(x_2.a_2 builder) {
		j_2.e(TimeUnit.SECONDS, "unit");
		builder.v = g_2.b(CALL_TIMEOUT_SECONDS);
		builder.w = g_2.b(CONNECT_TIMEOUT_SECONDS);
		builder.x = g_2.b(READ_TIMEOUT_SECONDS);
		builder.y = g_2.b(WRITE_TIMEOUT_SECONDS);

	}

	// Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	/**
	 * Streams a file as a request body and reports progress once per 1024-byte chunk.
	 */
	public static final class FileRequestBody extends F_2 {
		private static final int DEFAULT_BUFFER_SIZE = 1024;
		public final v_2 mediaType;
		public final File file;
		public final CrashReportService.ProgressListener listener;

		public FileRequestBody(File file, v_2 mediaType, CrashReportService.ProgressListener listener) {
			this.mediaType = mediaType;
			this.file = file;
			this.listener = listener;
		}

		@Override
		public long a() {
			// The length is read from disk on every call, so the file must not change between
			// sizing and writing.
			return file.length();
		}

		@Override
		public v_2 b() {
			return mediaType;
		}

		@Override
		public void d(f sink) {
			try {
				long total = file.length();
				byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
				FileInputStream in = new FileInputStream(file);
				long uploaded = 0;
				int read;
				try {
					while ((read = in.read(buffer)) != -1) {
						if (listener != null) {
							// Progress is reported before the chunk is added, so it lags one chunk
							// and never reaches total. For example, a 2500-byte file reports 0,
							// 1024 and 2048 of 2500.
							listener.onPartUploaded(uploaded, total);
						}
						uploaded += read;
						sink.write(buffer, 0, read);
					}
				} finally {
					// The stream is closed even when a sink write fails.
					in.close();
				}
			} catch (Throwable t) {
				throw sneakyThrow(t);
			}
		}

	}
}
