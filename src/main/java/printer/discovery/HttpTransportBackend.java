/*
 * Wraps one untyped target and takes a different role for each method called. As an RxJava
 * Function, it maps an interval tick for a DiscoveryServer to a new completable. As a Consumer, it
 * checks a list of printer responses and throws on an empty frame or an error code. upload posts a
 * gzip-compressed JSON body through HttpURLConnection and turns the reply into a result holding
 * the status, a redirect URL or null, and a long. Each method casts target to its own type, so an
 * instance works only with the methods that match the object it was built with.
 */
package printer.discovery;

import A0.k_2;

import io.reactivex.functions.Function;
import io.reactivex.internal.operators.completable.CompletableCreate;

import N7.g_2;

import app.core.ActionCallback;
import app.functional.Consumer;
import app.checksum.TorverenResponses;

import android.util.Log;

import com.google.firebase.encoders.EncodingException;
import com.eldevex.printer.domain.exception.TorverenResponseErrorException;
import com.eldevex.printer.domain.exception.PrinterDriverLackOfResponseException;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import m2.e_2;

import z0.E_2;
import z0.m_2;

public final class HttpTransportBackend implements Function, Consumer {
    /**
     * A method whose cast does not match this object throws ClassCastException.
     */
    public final Object target;

    public HttpTransportBackend(Object target) {
        this.target = target;
    }

    @Override // Function
    public final Object apply(Object obj) {
        // The tick value is only cast and then ignored; each tick gets a newly built completable.
        DiscoveryServer discoveryServer = (DiscoveryServer) this.target;
        Long _unused = (Long) obj;
        ActionCallback actionCallback = new ActionCallback(22, discoveryServer);
        CompletableCreate completable = new CompletableCreate(actionCallback);
        return new g_2(completable);
    }

    @Override // Consumer
    public final void accept(Object obj) {
        List list = (List) obj;
        // Each response frame ends with "ETX>"; an empty frame means no answer, "?" marks an error code
        for (String response : TorverenResponses.asText(list).split("ETX>")) {
            if (response.length() == 0) {
                throw new PrinterDriverLackOfResponseException();
            }
            if (response.contains("?")) {
                int indexOf = response.indexOf("?");
                // For "A?12<x", indexOf("?") is 1 and the next "<" is at 4, so errorCode is "12".
                // With no "<" after the "?", indexOf returns -1 and substring throws
                // StringIndexOutOfBoundsException.
                String errorCode = response.substring(indexOf + 1, response.indexOf("<", indexOf));
                throw new TorverenResponseErrorException(errorCode, null);
            }
        }
    }

    /**
     * Connection and encoding failures while writing become result codes 500 and 400 rather than
     * exceptions. An IOException from getResponseCode or from reading the body still propagates.
     */
    public final y0.b_2.b_3 upload(y0.b_2.a_2 request) throws IOException {
        y0.b_2 backend = (y0.b_2) this.target;
        URL url = request.a;
        String tag = E0.a_2.c("CctTransportBackend");
        if (Log.isLoggable(tag, 4)) {
            Log.i(tag, String.format("Making request to: %s", url));
        }
        HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
        // The connect timeout is fixed at 30 seconds; the read timeout comes from the backend's
        // field.
        httpURLConnection.setConnectTimeout(30000);
        httpURLConnection.setReadTimeout(backend.g);
        httpURLConnection.setDoOutput(true);
        // Redirects are not followed automatically, so 301, 302 and 307 reach the check below and
        // their Location goes back to the caller.
        httpURLConnection.setInstanceFollowRedirects(false);
        httpURLConnection.setRequestMethod("POST");
        httpURLConnection.setRequestProperty("User-Agent", String.format("datatransport/%s %s", "3.3.0", "android/"));
        httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
        httpURLConnection.setRequestProperty("Content-Type", "application/json");
        httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
        String apiKey = request.c;
        if (apiKey != null) {
            httpURLConnection.setRequestProperty("X-Goog-Api-Key", apiKey);
        }
        // Closing the streams at the end of this block writes the gzip trailer; the request body
        // must be complete before getResponseCode is called.
        try (OutputStream outputStream = httpURLConnection.getOutputStream();
             GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(outputStream)) {
            k_2 dataEncoder = backend.a;
            m_2 requestBody = request.b;
            BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(gZIPOutputStream));
            m2.d_2 encoderConfig = (m2.d_2) dataEncoder.t;
            e_2 encoderContext = new e_2(bufferedWriter, encoderConfig.a, encoderConfig.b, encoderConfig.c, encoderConfig.d);
            encoderContext.h(requestBody);
            encoderContext.j();
            encoderContext.b.flush();
        } catch (ConnectException | UnknownHostException e) {
            E0.a_2.b("CctTransportBackend", "Couldn't open connection, returning with 500", e);
            return new y0.b_2.b_3(500, null, 0L);
        } catch (EncodingException | IOException e2) {
            E0.a_2.b("CctTransportBackend", "Couldn't encode request, returning with 400", e2);
            return new y0.b_2.b_3(400, null, 0L);
        }
        int responseCode = httpURLConnection.getResponseCode();
        Integer statusCode = Integer.valueOf(responseCode);
        String statusTag = E0.a_2.c("CctTransportBackend");
        if (Log.isLoggable(statusTag, 4)) {
            Log.i(statusTag, String.format("Status Code: %d", statusCode));
        }
        String headerField = httpURLConnection.getHeaderField("Content-Type");
        E0.a_2.a("CctTransportBackend", "Content-Type: %s", headerField);
        E0.a_2.a("CctTransportBackend", "Content-Encoding: %s", httpURLConnection.getHeaderField("Content-Encoding"));
        // If the Location header is missing, new URL(null) throws MalformedURLException out of
        // upload.
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            String headerField2 = httpURLConnection.getHeaderField("Location");
            return new y0.b_2.b_3(responseCode, new URL(headerField2), 0L);
        } else if (responseCode != 200) {
            return new y0.b_2.b_3(responseCode, null, 0L);
        } else {
            try (InputStream inputStream = httpURLConnection.getInputStream();
                 InputStream inputStream2 = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream) {
                long nextRequestWait = E_2.a(new BufferedReader(new InputStreamReader(inputStream2))).a;
                return new y0.b_2.b_3(responseCode, null, nextRequestWait);
            }
        }
    }
}
