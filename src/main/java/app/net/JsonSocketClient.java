package app.net;

import com.eldevex.provider.common.exception.ConnectionException;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Talks to the P2P server of a peer terminal (TCP port 11006): one connection per request, the
 * request is written as JSON ended by "<EOF>", the response is the JSON the server writes before
 * it closes the connection.
 */
public final class JsonSocketClient<R, Q> implements RequestSender<R, Q> {
    public static final int PORT = 11006;

    public final String host;
    public final Gson gson;
    public final Class<R> responseType;

    public JsonSocketClient(String host, Gson gson, Class<R> responseType) {
        this.host = host;
        this.gson = gson;
        this.responseType = responseType;
    }

    @Override
    public R send(Q request, int timeoutMs) throws ConnectionException {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(host, PORT), timeoutMs);
            socket.setSoTimeout(timeoutMs);
            OutputStream output = socket.getOutputStream();
            output.write((gson.toJson(request) + "<EOF>").getBytes(StandardCharsets.UTF_8));
            output.flush();
            InputStream input = socket.getInputStream();
            ByteArrayOutputStream response = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int read;
            while ((read = input.read(buffer)) != -1) {
                response.write(buffer, 0, read);
            }
            return gson.fromJson(response.toString(StandardCharsets.UTF_8.name()), responseType);
        } catch (IOException e) {
            throw ConnectionException.create(e);
        }
    }
}
