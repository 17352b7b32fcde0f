package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the LAN sync's master terminal: the venue's POS terminal that the server marks master
 * (term-1 at 127.0.0.1 in seed.json), to run on this machine. It is no copy of that terminal: it plays
 * only its P2P server as the app's P2P client (p2p.ProviderService) calls it, one JSON request a
 * connection ended by "<EOF>", one JSON answer ({"status", "content"}). It answers ORDER with its
 * orders and STATUS_PREPARATION with none, keeping the statuses a POST sends; other requests get an
 * empty OK. It speaks the V1 protocol too (the V1 client, P2PDataSource): BILL for ORDER,
 * BILL_STATUS_PREPARATION for STATUS_PREPARATION, the statuses in "statusPreparations"; the orders
 * it is given are then V1 records.
 *
 * Run: java server.P2pMasterStub [port, 11006] [seed.json] (it serves the seed's orders); in a test:
 * new P2pMasterStub(orders).listen(11006).
 */
public final class P2pMasterStub {

    private final JsonArray orders;
    /** The names of the requests asked (ORDER, STATUS_PREPARATION; V1: BILL, BILL_STATUS_PREPARATION). */
    public final Set<String> asked = Collections.synchronizedSet(new HashSet<>());
    /** The status preparations the slaves posted, as the JSON they sent. */
    public final List<String> posted = Collections.synchronizedList(new ArrayList<>());
    private ServerSocket socket;

    public P2pMasterStub(JsonArray orders) {
        this.orders = orders;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 11006;
        JsonArray orders = KdsStubServer.loadSeed().getAsJsonArray("orders");
        new P2pMasterStub(orders).listen(port);
        System.out.println("P2P master stand-in on 127.0.0.1:" + port);
        Thread.currentThread().join();
    }

    public void listen(int port) throws IOException {
        socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread serving = new Thread(this::serve, "p2p-master-stub");
        serving.setDaemon(true);
        serving.start();
    }

    public void stop() throws IOException {
        socket.close();
    }

    private void serve() {
        while (!socket.isClosed()) {
            try (Socket connection = socket.accept()) {
                InputStream input = connection.getInputStream();
                ByteArrayOutputStream received = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int read;
                while (!received.toString(StandardCharsets.UTF_8.name()).contains("<EOF>") && (read = input.read(buffer)) != -1) {
                    received.write(buffer, 0, read);
                }
                JsonObject request = JsonParser.parseString(received.toString(StandardCharsets.UTF_8.name()).replace("<EOF>", "")).getAsJsonObject();
                connection.getOutputStream().write(answer(request).toString().getBytes(StandardCharsets.UTF_8));
            } catch (Exception e) {
                // closed, or a request that was no JSON: the connection ends
            }
        }
    }

    private JsonObject answer(JsonObject request) {
        String name = request.has("name") && !request.get("name").isJsonNull() ? request.get("name").getAsString() : "";
        asked.add(name);
        JsonObject response = new JsonObject();
        response.addProperty("status", "OK");
        if (name.equals("ORDER") || name.equals("BILL")) {
            response.addProperty("content", orders.toString());
        } else if (name.equals("STATUS_PREPARATION") || name.equals("BILL_STATUS_PREPARATION")) {
            JsonObject parameters = request.has("parameters") && request.get("parameters").isJsonObject()
                    ? request.getAsJsonObject("parameters") : new JsonObject();
            String key = parameters.has("STATUS_PREPARATIONS") ? "STATUS_PREPARATIONS" : "statusPreparations";
            if ("POST".equals(request.has("type") && !request.get("type").isJsonNull() ? request.get("type").getAsString() : null)
                    && parameters.has(key)) {
                posted.add(parameters.get(key).getAsString());
            }
            response.addProperty("content", "[]");
        }
        return response;
    }
}
