package server;

import static server.KdsStubServer.string;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the LAN sync's master terminal: the terminal that the server marks master (term-1 at
 * 127.0.0.1 in seed.json, typed KDS, as the app keeps only KDS terminals), to run on this machine. It
 * is no copy of that terminal: it plays its P2P server as the app's P2P client (p2p.ProviderService)
 * calls it, one JSON request a connection ended by "<EOF>", one JSON answer ({"status", "content"}),
 * and its part of the discovery, at the master's address in the seed. It answers ORDER with its orders and
 * STATUS_PREPARATION with its status preparations changed since the request's date (10 s back, as
 * the app's server does): those of its seed (one a line of its orders) and those the slaves post,
 * which it keeps as changed when posted. Other requests get an empty OK. It speaks the V1 protocol
 * too (the V1 client, P2PDataSource): BILL for ORDER, BILL_STATUS_PREPARATION for
 * STATUS_PREPARATION, the statuses in "statusPreparations"; the orders it is given are then V1
 * records. Statuses go out as the app's servers write them: V2 in the names of
 * order.status.OrderItemStatus (the seed's), V1 in those of app.model.order.OrderRecord.
 *
 * The terminals that ask it (a DISCOVER too) are the slaves it knows, at the address they came from.
 * While it runs it sends, every 5 s, its DISCOVER to the discovery port (UDP 11005 at 127.0.0.1 and
 * at each slave) and to each slave's P2P server (TCP 11006), which records it as received; after a
 * POST of statuses it sends each slave a DATA_CHANGED, on which the slave pulls again. A slave gets
 * them in the protocol (V1 or V2) it asked in. (A slave on the same network stack can't open its own
 * P2P server beside the stand-in: both take TCP 11006, the app's server on every address; so these
 * two reach a slave only when the stand-in runs in a network namespace of its own, at the address the
 * seed gives its master, as P2pSyncTest.masterOfItsOwn runs it.)
 *
 * Run: java server.P2pMasterStub [port, 11006] [seed.json] (it serves the seed's orders and status
 * preparations as the seed's master terminal); in a test: new P2pMasterStub(seed).listen(11006).
 */
public final class P2pMasterStub {

    private final JsonArray orders;
    /** The seed's master terminal, whose uid, name and venue (organization_id) the stand-in sends. */
    private final JsonObject self;
    /** The time zone of the master's venue, in which the V1 records give their created date. */
    private final TimeZone zone;
    /** The status preparations by uid, in the seed's names; updated_at is when the master last had them changed. */
    private final Map<String, JsonObject> preparations = new LinkedHashMap<>();
    /** The slaves by terminal uid: the address they asked from and whether they asked in V1. */
    private final Map<String, JsonObject> slaves = new ConcurrentHashMap<>();
    /** The names of the requests asked (ORDER, STATUS_PREPARATION; V1: BILL, BILL_STATUS_PREPARATION). */
    public final Set<String> asked = Collections.synchronizedSet(new HashSet<>());
    /** The status preparations the slaves posted, as the JSON they sent. */
    public final List<String> posted = Collections.synchronizedList(new ArrayList<>());
    private ServerSocket socket;
    private ScheduledExecutorService sender;

    /** The master of the seed with the seed's orders and status preparations. */
    public P2pMasterStub(JsonObject seed) {
        this.orders = seed.getAsJsonArray("orders");
        JsonObject master = null;
        for (JsonElement terminal : seed.getAsJsonArray("terminals")) {
            if (master == null && terminal.getAsJsonObject().get("master").getAsBoolean()) {
                master = terminal.getAsJsonObject();
            }
        }
        this.self = master;
        String timezone = "UTC";
        for (JsonElement venue : seed.getAsJsonArray("organizations")) {
            if (venue.getAsJsonObject().get("id").getAsString().equals(string(master, "organization_id"))) {
                timezone = string(venue.getAsJsonObject(), "timezone");
            }
        }
        this.zone = TimeZone.getTimeZone(timezone);
        for (JsonElement preparation : seed.getAsJsonArray("status_preparations")) {
            preparations.put(string(preparation.getAsJsonObject(), "uid"), preparation.getAsJsonObject().deepCopy());
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 11006;
        JsonObject seed = args.length > 1
                ? JsonParser.parseString(new String(Files.readAllBytes(Paths.get(args[1])), StandardCharsets.UTF_8)).getAsJsonObject()
                : KdsStubServer.loadSeed();
        P2pMasterStub master = new P2pMasterStub(seed);
        master.listen(port);
        System.out.println("P2P master stand-in on " + string(master.self, "ip_address") + ":" + port);
        Thread.currentThread().join();
    }

    public void listen(int port) throws IOException {
        // At the master's address in the seed (127.0.0.1 in seed.json).
        socket = new ServerSocket(port, 50, InetAddress.getByName(string(self, "ip_address")));
        Thread serving = new Thread(this::serve, "p2p-master-stub");
        serving.setDaemon(true);
        serving.start();
        sender = Executors.newSingleThreadScheduledExecutor(task -> {
            Thread thread = new Thread(task, "p2p-master-stub-sender");
            thread.setDaemon(true);
            return thread;
        });
        sender.scheduleWithFixedDelay(this::discover, 0, 5, TimeUnit.SECONDS);
    }

    public void stop() throws IOException {
        sender.shutdownNow();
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
                connection.getOutputStream().write(answer(request, connection.getInetAddress().getHostAddress()).toString().getBytes(StandardCharsets.UTF_8));
            } catch (Exception e) {
                // closed, or a request that was no JSON: the connection ends
            }
        }
    }

    private JsonObject answer(JsonObject request, String address) {
        String name = request.has("name") && !request.get("name").isJsonNull() ? request.get("name").getAsString() : "";
        boolean v1 = request.has("terminalUniqueId");
        String terminal = string(request, v1 ? "terminalUniqueId" : "terminalUid");
        if (terminal != null && !terminal.equals(string(self, "uid"))) {
            JsonObject slave = new JsonObject();
            slave.addProperty("address", address);
            // A V1 terminal discovers as the V2 one does: once it asked in V1, it is answered in V1.
            slave.addProperty("v1", v1 || slaves.containsKey(terminal) && slaves.get(terminal).get("v1").getAsBoolean());
            slaves.put(terminal, slave);
        }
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
                for (JsonElement status : JsonParser.parseString(parameters.get(key).getAsString()).getAsJsonArray()) {
                    JsonObject preparation = v1 ? KdsStubServer.fromOrderRecord(status.getAsJsonObject(), local()) : status.getAsJsonObject().deepCopy();
                    preparation.addProperty("created_at", format(date(preparation.get("created_at"))));
                    preparation.addProperty("updated_at", format(new Date()));
                    preparations.put(string(preparation, "uid"), preparation);
                }
                sender.execute(() -> slaves.forEach((uid, slave) -> send(slave, "DATA_CHANGED", uid)));
            }
            JsonElement from = parameters.get(v1 ? "dateFrom" : "DATE_FROM");
            // Ten seconds back, as the app's server reads the date.
            long since = from == null || from.isJsonNull() ? 0 : date(from).getTime() - 10000;
            JsonArray changed = new JsonArray();
            for (JsonObject preparation : preparations.values()) {
                if (date(preparation.get("updated_at")).getTime() > since) {
                    changed.add(v1 ? KdsStubServer.toOrderRecord(preparation, local()) : toV2(preparation));
                }
            }
            response.addProperty("content", changed.toString());
        }
        return response;
    }

    /** Its DISCOVER: to the discovery port on this machine and of each slave, and to each slave's P2P server. */
    private void discover() {
        JsonObject discover = new JsonObject();
        discover.addProperty("type", "DISCOVER");
        discover.addProperty("venueUniqueId", string(self, "organization_id"));
        discover.addProperty("terminalUniqueId", string(self, "uid"));
        discover.addProperty("terminalName", string(self, "name"));
        byte[] packet = discover.toString().getBytes(StandardCharsets.UTF_8);
        try (DatagramSocket datagram = new DatagramSocket()) {
            datagram.send(new DatagramPacket(packet, packet.length, InetAddress.getLoopbackAddress(), 11005));
            for (JsonObject slave : slaves.values()) {
                datagram.send(new DatagramPacket(packet, packet.length, InetAddress.getByName(slave.get("address").getAsString()), 11005));
            }
        } catch (IOException e) {
            // no discovery this round
        }
        slaves.forEach((uid, slave) -> send(slave, "DISCOVER", uid));
    }

    /** A POST request of this master to a slave's P2P server, in the slave's protocol; the slave's answer is read and dropped. */
    private void send(JsonObject slave, String name, String receiver) {
        boolean v1 = slave.get("v1").getAsBoolean();
        JsonObject request = new JsonObject();
        request.addProperty("type", "POST");
        request.addProperty("name", name);
        request.addProperty(v1 ? "venueUniqueId" : "venueUid", string(self, "organization_id"));
        request.addProperty(v1 ? "terminalUniqueId" : "terminalUid", string(self, "uid"));
        request.addProperty("terminalName", string(self, "name"));
        request.addProperty(v1 ? "receiverTerminalUniqueId" : "receiverTerminalUid", receiver);
        request.add("parameters", new JsonObject());
        try (Socket connection = new Socket()) {
            connection.connect(new InetSocketAddress(slave.get("address").getAsString(), 11006), 1000);
            connection.setSoTimeout(5000);
            connection.getOutputStream().write((request + "<EOF>").getBytes(StandardCharsets.UTF_8));
            connection.getInputStream().readAllBytes();
        } catch (IOException e) {
            // the slave is away: it hears again in the next round
        }
    }

    /** A status preparation as the V2 server writes it (OrderItemStatus: created_at in Gson's own date form). */
    private static JsonObject toV2(JsonObject preparation) {
        JsonObject status = new JsonObject();
        status.add("uid", preparation.get("uid"));
        status.add("order_item_uid", preparation.get("order_item_uid"));
        status.add("order_uid", preparation.get("order_uid"));
        status.add("status", preparation.get("status"));
        status.add("order_number", preparation.get("order_number"));
        status.add("storno", preparation.get("storno"));
        status.add("created_at", new Gson().toJsonTree(date(preparation.get("created_at"))));
        status.addProperty("updated_at", format(date(preparation.get("updated_at"))));
        return status;
    }

    /** yyyy-MM-dd'T'HH:mm:ss in UTC (DateUtils2's long form); a trailing Z is read over. */
    private static SimpleDateFormat utc() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    /** The long form in the venue's time zone (DateUtils2's local long form). */
    private SimpleDateFormat local() {
        SimpleDateFormat format = utc();
        format.setTimeZone(zone);
        return format;
    }

    private static String format(Date date) {
        return date == null ? null : utc().format(date);
    }

    /** A date the seed, a V1 record or the app's date parameters write, or one in Gson's own form (a V2 slave's created_at). */
    private static Date date(JsonElement value) {
        if (value == null || value.isJsonNull()) {
            return null;
        }
        try {
            return utc().parse(value.getAsString());
        } catch (ParseException e) {
            return new Gson().fromJson(value, Date.class);
        }
    }
}
