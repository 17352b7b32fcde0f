/*
 * Holds the Gson used to parse error bodies, plus static helpers. The helpers turn parsed
 * ErrorEntry items into ProviderException.ErrorDetails and compose a readable failure report from
 * a Retrofit response and its underlying OkHttp request.
 */
package kds.remote;

import app.functional.StringUtils;

import response.ErrorEntry;
import okhttp3.RequestBody;

import com.google.gson.Gson;
import com.eldevex.provider.common.exception.ProviderException;

import java.util.List;

import okio.Buffer;

import retrofit2.Response;

public final class ResponseErrors {
    public final Gson gson;

    public ResponseErrors(Gson gson) {
        this.gson = gson;
    }

    public static boolean isNotNull(String error) {
        return error != null;
    }

    /**
     * Copies the provider code, messages and details into ErrorDetails exactly as
     * toProviderException does; checkResponse uses this one.
     */
    public static ProviderException.ErrorDetails toAuthException(ErrorEntry errorEntry) {
        return new ProviderException.ErrorDetails(errorEntry.providerCode(), errorEntry.messages(), errorEntry.details());
    }

    public static ProviderException.ErrorDetails toProviderException(ErrorEntry errorEntry) {
        return new ProviderException.ErrorDetails(errorEntry.providerCode(), errorEntry.messages(), errorEntry.details());
    }

    /**
     * For example, entries described "A" and "B", a POST to U with body {"x":1} and status 400
     * give "A\nB\nRequest: [POST] U\n\nBody: {"x":1}\n\nHTTP response status code: 400". A null
     * list starts the text at "Request".
     */
    public static String buildErrorDetails(List<ErrorEntry> errorEntry, Response<?> apiResponse) {
        String errorMessage = "";
        try {
            if (errorEntry != null) {
                for (ErrorEntry entry : errorEntry) {
                    if (entry != null && entry.description() != null)
                        errorMessage += entry.description() + "\n";
                }
            }
            
            String requestUrl = apiResponse.raw().request().url().toString();
            String requestMethod = apiResponse.raw().request().method();
            errorMessage += "Request: [" + requestMethod + "] " + requestUrl;

            if (apiResponse.raw().request().body() != null) {
                String bodyStr = bodyToString(apiResponse.raw().request().body());
                if (StringUtils.isNotEmpty(bodyStr)) {
                    errorMessage += "\n\nBody: " + bodyStr;
                }
            }
            // Only a trailing newline from the request body can reach this point, since the
            // request line is always appended after the description lines.
            if (errorMessage.endsWith("\n")) {
                errorMessage = errorMessage.substring(0, errorMessage.length() - 1);
            }
            errorMessage += "\n\nHTTP response status code: " + apiResponse.code();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return errorMessage;
    }

    public static String bodyToString(final RequestBody request){
        try {
            final RequestBody copy = request;
            // Writes the request body into an in-memory okio buffer and decodes it as UTF-8;
            // returns null if writing fails.
            final Buffer buffer = new Buffer();
            copy.writeTo(buffer);
            return buffer.readUtf8();
        }
        catch (final Exception e) {
            return null;
        }
    }

    public static String getErrorMessage(ErrorEntry item) {
        return item.message();
    }

    public static boolean isPresent(String message) {
        return message != null;
    }

    public static String getErrorText(ErrorEntry item) {
        return item.text();
    }
}
