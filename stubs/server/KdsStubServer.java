package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * Stand-in for the vendor's remote REST server (the KDS API and its OAuth/account endpoints), to run
 * on this machine. It is no copy of that server: it serves the paths of the app's own Retrofit
 * interfaces (api.ApiService, authapi.AuthApi, the V1 app.service.ApiClient) and the time endpoints of TimeDifferenceSync, from
 * data held in memory and loaded from seed.json (an organization with venues, a terminal, employees,
 * directions with a two-way KDS direction, printers, settings, orders with lines and status
 * preparations). Uploads are stored and change what later reads return. The app reaches it only
 * through its own settings (the custom remote server URL of the remote-connection dialog).
 *
 * Run: java server.KdsStubServer <port> [seed.json]; in a test: KdsStubServer.start(port).
 */
public final class KdsStubServer {

    private static final String DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss";

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final JsonObject data;
    private final Map<String, JsonObject> accessTokens = new HashMap<>();
    private final Map<String, JsonObject> refreshTokens = new HashMap<>();
    /** Tokens of the client-credentials grant (the crash reporter), by the terminal they were asked for. */
    private final Map<String, String> clientTokens = new HashMap<>();
    private HttpServer server;
    private HttpsConnectProxy httpsProxy;

    public KdsStubServer(JsonObject seed) {
        this.data = seed;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        KdsStubServer stub = args.length > 1 ? new KdsStubServer(readSeed(Paths.get(args[1]))) : new KdsStubServer(loadSeed());
        stub.listen(port);
        System.out.println("KDS stub server on http://127.0.0.1:" + stub.getPort() + "/");
        try {
            HttpsConnectProxy proxy = stub.httpsProxy();
            System.out.println("V2 crash server: -Dhttps.proxyHost=127.0.0.1 -Dhttps.proxyPort=" + proxy.getPort()
                    + " -Djavax.net.ssl.trustStore=" + proxy.trustStore() + " -Djavax.net.ssl.trustStorePassword=changeit");
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    /** Starts a server with the shipped seed on the loopback port given (0 picks a free one). */
    public static KdsStubServer start(int port) throws IOException {
        KdsStubServer stub = new KdsStubServer(loadSeed());
        stub.listen(port);
        return stub;
    }

    public void listen(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        // An employee photo of the seed (avatar.default) is a path on this server: the app gets its address.
        for (JsonElement employee : list("employees")) {
            JsonObject avatar = employee.getAsJsonObject().getAsJsonObject("avatar");
            if (avatar != null && string(avatar, "default") != null && string(avatar, "default").startsWith("/")) {
                avatar.addProperty("default", "http://127.0.0.1:" + getPort() + string(avatar, "default"));
            }
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The route to the V2 crash server's hosts (HttpsConnectProxy), started on first use. */
    public synchronized HttpsConnectProxy httpsProxy() throws Exception {
        if (httpsProxy == null) {
            httpsProxy = new HttpsConnectProxy(getPort());
        }
        return httpsProxy;
    }

    public void stop() {
        if (httpsProxy != null) {
            try {
                httpsProxy.stop();
            } catch (IOException ignored) {
            }
        }
        server.stop(0);
        ((java.util.concurrent.ExecutorService) server.getExecutor()).shutdownNow();
    }

    /**
     * The seed: -Dkds.stub.seed=<file>, else stubs/server/seed.json under the working folder, else the class path;
     * the dates of its orders and status preparations moved by the time since SEED_WRITTEN, so they stay as recent as
     * the app's first sync asks (the last 24 hours).
     */
    public static JsonObject loadSeed() throws IOException {
        String configured = System.getProperty("kds.stub.seed");
        if (configured != null) {
            return movedToNow(readSeed(Paths.get(configured)));
        }
        Path local = Paths.get("stubs", "server", "seed.json");
        if (Files.exists(local)) {
            return movedToNow(readSeed(local));
        }
        try (InputStream in = KdsStubServer.class.getResourceAsStream("seed.json")) {
            if (in == null) {
                throw new IOException("seed.json not found");
            }
            return movedToNow(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        }
    }

    /** The time the seed's dates were written against (its orders a little before). */
    private static final long SEED_WRITTEN = parse("2026-12-17T03:00:00").getTime();

    /** The dates ("2026-12-17T02:00:00Z") of the seed's orders and status preparations moved by the time since SEED_WRITTEN. */
    private static JsonObject movedToNow(JsonObject seed) {
        long by = System.currentTimeMillis() / 1000 * 1000 - SEED_WRITTEN;
        for (String kind : new String[]{"orders", "status_preparations"}) {
            if (seed.has(kind)) {
                moved(seed.get(kind), by);
            }
        }
        return seed;
    }

    private static JsonElement moved(JsonElement e, long by) {
        if (e.isJsonObject()) {
            e.getAsJsonObject().entrySet().forEach(field -> field.setValue(moved(field.getValue(), by)));
        } else if (e.isJsonArray()) {
            JsonArray list = e.getAsJsonArray();
            for (int i = 0; i < list.size(); i++) {
                list.set(i, moved(list.get(i), by));
            }
        } else if (e.isJsonPrimitive() && e.getAsString().matches("\\d{4}-\\d\\d-\\d\\dT\\d\\d:\\d\\d:\\d\\dZ")) {
            return new com.google.gson.JsonPrimitive(format(new Date(parse(e.getAsString()).getTime() + by)));
        }
        return e;
    }

    private static JsonObject readSeed(Path file) throws IOException {
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    // ---------------------------------------------------------------- dispatch

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            // The raw request target: a doubled slash ("//internal/v1/time" from a base URL ending in /)
            // would otherwise be read as an authority by URI.
            String target = ex.getRequestURI().toString();
            int q = target.indexOf('?');
            String path = (q < 0 ? target : target.substring(0, q)).replaceAll("/+", "/");
            if (path.length() > 1 && path.endsWith("/")) {
                path = path.substring(0, path.length() - 1);
            }
            Map<String, List<String>> query = parseForm(q < 0 ? null : target.substring(q + 1));
            String[] seg = path.substring(1).split("/");
            synchronized (this) {
                route(ex, method, path, seg, query);
            }
        } catch (Exception e) {
            sendJson(ex, 500, errors("internal_error", String.valueOf(e)));
        } finally {
            ex.close();
        }
    }

    private void route(HttpExchange ex, String method, String path, String[] seg, Map<String, List<String>> query) throws IOException {
        if (path.equals("/time") || path.equals("/internal/v1/time")) {
            // "clock_offset_ms" in the data puts the server's clock that far from this machine's.
            long offset = data.has("clock_offset_ms") ? data.get("clock_offset_ms").getAsLong() : 0L;
            send(ex, 200, "text/plain", String.valueOf(System.currentTimeMillis() + offset));
            return;
        }
        if (path.equals("/oauth/token") && method.equals("POST")) {
            // The V1 crash reporter's OAuthApi sends its parameters in the query, not the body.
            Map<String, List<String>> form = parseForm(readBody(ex));
            query.forEach(form::putIfAbsent);
            oauthToken(ex, form);
            return;
        }
        // The V1 crash reporter (app.api.CrashReportApi): a report as form fields, or as parts with a
        // file (the database export), sent with a client-credentials token; kept in "crash_reports".
        if (path.equals("/api/crashReporter") && method.equals("POST")) {
            String token = bearer(ex, query);
            if (token == null || !clientTokens.containsKey(token)) {
                sendJson(ex, 401, oauthError("invalid_token", "Invalid access token"));
                return;
            }
            JsonObject report = crashReport(ex);
            report.addProperty("terminal_id", clientTokens.get(token));
            store("crash_reports", report);
            sendJson(ex, 200, new JsonObject());
            return;
        }
        // The V2 crash server (crashreport_v2's CrashReportProvider, reached through HttpsConnectProxy):
        // a report as JSON, or its fields as a "dto" JSON part with a file (the database export), sent
        // with a client-credentials token; kept in "crash_reports_v2".
        if ((path.equals("/api/crash_reports") || path.equals("/api/file_logs")) && method.equals("POST")) {
            String token = bearer(ex, query);
            if (token == null || !clientTokens.containsKey(token)) {
                sendJson(ex, 401, oauthError("invalid_token", "Invalid access token"));
                return;
            }
            JsonObject report = path.equals("/api/crash_reports") ? readJson(ex) : crashReport(ex);
            if (report.has("dto")) {
                JsonParser.parseString(report.remove("dto").getAsString()).getAsJsonObject().entrySet().forEach(e -> report.add(e.getKey(), e.getValue()));
            }
            report.addProperty("terminal_id", clientTokens.get(token));
            store("crash_reports_v2", report);
            sendJson(ex, 200, new JsonObject());
            return;
        }
        if (path.equals("/api/v1/auth/login") && method.equals("POST")) {
            v1Login(ex, JsonParser.parseString(readBody(ex)).getAsJsonObject());
            return;
        }
        // The published app versions, for the app-version check (the stand-in version client in
        // stubs/com/eldevex/version_provider_v2 asks here), filtered by type and by the status
        // parameters when given.
        if (path.equals("/api/v1/versions") && method.equals("GET")) {
            sendJson(ex, 200, versions(first(query, "type"), query.get("status")));
            return;
        }
        // An employee's photo (GET /photos/<employee uid>.png, as the image loader asks without a token):
        // a square in the employee's colour.
        if (path.startsWith("/photos/") && path.endsWith(".png") && method.equals("GET")) {
            JsonObject employee = find("employees", "uid", path.substring("/photos/".length(), path.length() - 4));
            if (employee == null) {
                sendJson(ex, 404, errors("resource_not_found", path));
                return;
            }
            BufferedImage photo = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            int colour = Integer.parseInt(String.valueOf(string(employee, "color")).replace("#", ""), 16);
            for (int x = 0; x < 64; x++) {
                for (int y = 0; y < 64; y++) {
                    photo.setRGB(x, y, colour);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(photo, "png", png);
            ex.getResponseHeaders().set("Content-Type", "image/png");
            ex.sendResponseHeaders(200, png.size());
            try (OutputStream out = ex.getResponseBody()) {
                png.writeTo(out);
            }
            return;
        }
        // Everything below needs a token: the access_token parameter or an Authorization header.
        JsonObject account = authorize(ex, query);
        if (account == null) {
            JsonObject body = new JsonObject();
            body.addProperty("error", "invalid_token");
            body.addProperty("error_description", "Invalid access token");
            sendJson(ex, 401, body);
            return;
        }
        if (path.equals("/api/v1/organizations") && method.equals("GET")) {
            JsonArray list = new JsonArray();
            for (JsonElement org : organizationsOf(account)) {
                JsonObject o = new JsonObject();
                o.add("id", org.getAsJsonObject().get("id"));
                o.add("name", org.getAsJsonObject().get("name"));
                o.add("type", org.getAsJsonObject().get("type"));
                // The V1 venue's own server (its time, its data): this server, as the client reached it.
                o.addProperty("serverAddress", "http://" + ex.getRequestHeaders().getFirst("Host"));
                list.add(o);
            }
            sendJson(ex, 200, list);
            return;
        }
        // The network-analysis server (networkanalysis.NetworkAnalysisApi): a batch of check logs, stored for the account's venue.
        if (path.equals("/api/network_analysis_logs/batch") && method.equals("POST")) {
            JsonObject batch = readJson(ex);
            JsonArray logs = batch.has("logs") && batch.get("logs").isJsonArray() ? batch.getAsJsonArray("logs") : new JsonArray();
            for (JsonElement log : logs) {
                JsonObject stored = log.getAsJsonObject().deepCopy();
                stored.addProperty("organization_id", firstOrganization(account));
                store("network_analysis_logs", stored);
            }
            sendJson(ex, 200, new JsonObject());
            return;
        }
        if (path.equals("/api/v3/organizations") && method.equals("GET")) {
            sendJson(ex, 200, wrap(page(organizationsOf(account), query)));
            return;
        }
        // The V1 API of a venue's own server (app.service.ApiClient), for the account's venue.
        if (seg.length >= 2 && seg[0].equals("v1")) {
            v1(ex, method, seg, query, firstOrganization(account));
            return;
        }
        if (seg.length < 3 || !seg[0].equals("internal") || !seg[1].equals("v1")) {
            sendJson(ex, 404, errors("resource_not_found", "No endpoint " + method + " " + path));
            return;
        }
        String org = firstOrganization(account);
        String res = seg[2];
        String id = seg.length > 3 ? seg[3] : null;
        String action = seg.length > 4 ? seg[4] : null;
        switch (res) {
            case "token":
                JsonObject token = new JsonObject();
                token.addProperty("token", bearer(ex, query));
                sendJson(ex, 200, wrap(token));
                return;
            case "organization":
                sendJson(ex, 200, wrap(find("organizations", "id", org)));
                return;
            case "settings":
                sendJson(ex, 200, wrap(settings(org)));
                return;
            case "changes":
                sendJson(ex, 200, wrap(changes(org, first(query, "date_from"))));
                return;
            case "orders":
            case "employees":
            case "devices":
            case "directions":
            case "notifications":
            case "points_of_sale":
            case "items":
            case "status_preparations":
            case "terminals":
                break;
            case "users":
                // POST /internal/v1/users/{user_uid}/terminals/install
                if (method.equals("POST") && seg.length == 6 && seg[4].equals("terminals") && seg[5].equals("install")) {
                    installTerminal(ex, org, id);
                    return;
                }
                sendJson(ex, 404, errors("resource_not_found", path));
                return;
            default:
                sendJson(ex, 404, errors("resource_not_found", path));
                return;
        }
        if (res.equals("terminals") && method.equals("POST") && "install".equals(id)) {
            installTerminal(ex, org, account.get("user_uid").getAsString());
            return;
        }
        if (res.equals("terminals") && method.equals("PUT") && "reinstall".equals(action)) {
            reinstallTerminal(ex, id);
            return;
        }
        if (res.equals("employees") && method.equals("POST") && "activities".equals(id)) {
            JsonObject body = readJson(ex);
            store("employee_activities", body);
            sendJson(ex, 200, wrap(body));
            return;
        }
        if (res.equals("employees") && method.equals("POST") && "call".equals(action)) {
            employeeCall(ex, id, readJson(ex));
            return;
        }
        if (res.equals("status_preparations") && method.equals("POST")) {
            uploadStatusPreparations(ex, readJson(ex));
            return;
        }
        if (res.equals("devices") && method.equals("PUT") && id != null) {
            JsonObject device = readJson(ex);
            device.addProperty("uid", id);
            sendJson(ex, 200, wrap(upsert("devices", "uid", id, device, org)));
            return;
        }
        if (res.equals("notifications") && method.equals("PUT") && id != null) {
            JsonObject notification = readJson(ex);
            notification.addProperty("id", id);
            sendJson(ex, 200, wrap(upsert("notifications", "id", id, notification, org)));
            return;
        }
        if (method.equals("GET") && id == null) {
            JsonArray all = res.equals("status_preparations") ? list(res) : ofOrganization(list(res), org);
            sendJson(ex, 200, wrap(inVenueZone(res, page(filter(all, query), query), org)));
            return;
        }
        if (method.equals("GET")) {
            JsonObject one = find(res, "uid", id);
            if (one == null) {
                one = find(res, "id", id);
            }
            if (one == null) {
                sendJson(ex, 404, errors(res.equals("terminals") ? "terminal_not_found" : "resource_not_found", res + " " + id + " not found"));
                return;
            }
            sendJson(ex, 200, wrap(inVenueZone(res, one, org)));
            return;
        }
        sendJson(ex, 405, errors("method_not_allowed", method + " " + path));
    }

    // ---------------------------------------------------------------- auth

    private void oauthToken(HttpExchange ex, Map<String, List<String>> form) throws IOException {
        String grant = first(form, "grant_type");
        if (isEmpty(first(form, "client_id")) || isEmpty(first(form, "client_secret"))) {
            sendJson(ex, 401, oauthError("invalid_client", "Bad client credentials"));
            return;
        }
        JsonObject account;
        if ("password".equals(grant)) {
            account = findAccount(first(form, "username"));
            if (account == null) {
                sendJson(ex, 400, oauthError("invalid_grant", "username not found"));
                return;
            }
            if (!account.get("password").getAsString().equals(first(form, "password"))) {
                sendJson(ex, 401, oauthError("invalid_grant", "Bad credentials"));
                return;
            }
        } else if ("refresh_token".equals(grant)) {
            String refresh = first(form, "refresh_token");
            account = refresh == null ? null : refreshTokens.remove(refresh);
            if (account == null) {
                sendJson(ex, 400, oauthError("invalid_grant", "Invalid refresh token: " + refresh));
                return;
            }
        } else if ("client_credentials".equals(grant)) {
            String access = UUID.randomUUID().toString();
            clientTokens.put(access, String.valueOf(first(form, "terminal_id")));
            JsonObject token = new JsonObject();
            token.addProperty("access_token", access);
            token.addProperty("token_type", "bearer");
            token.addProperty("expires_in", 3600);
            sendJson(ex, 200, token);
            return;
        } else {
            sendJson(ex, 400, oauthError("unsupported_grant_type", "Unsupported grant type: " + grant));
            return;
        }
        sendJson(ex, 200, issueToken(account));
    }

    /** The fields of a form or multipart body; a file part as file_name and its text as file_content. */
    private static JsonObject crashReport(HttpExchange ex) throws IOException {
        JsonObject report = new JsonObject();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        int b = type.indexOf("boundary=");
        if (b < 0) {
            parseForm(new String(body, StandardCharsets.UTF_8)).forEach((k, v) -> report.addProperty(k, v.get(0)));
            return report;
        }
        // ISO-8859-1 keeps one char per byte, so the file's bytes come back unchanged.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String boundary = "--" + type.substring(b + 9).replace("\"", "").trim();
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0) {
                continue;
            }
            String headers = part.substring(0, end);
            String content = part.substring(end + 4, Math.max(end + 4, part.length() - 2));
            String name = headerParam(headers, "name");
            String fileName = headerParam(headers, "filename");
            String value = new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            if (fileName != null) {
                report.addProperty("file_name", fileName);
                report.addProperty("file_content", value);
            } else if (name != null) {
                report.addProperty(name, value);
            }
        }
        return report;
    }

    private static String headerParam(String headers, String param) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + param + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    /** V1 login: the login and password of an account, or its support password (domain) instead of the password. */
    private void v1Login(HttpExchange ex, JsonObject request) throws IOException {
        JsonObject account = findAccount(string(request, "login"));
        String password = string(request, "password");
        String support = string(request, "support_password");
        boolean valid = account != null && (account.get("password").getAsString().equals(password)
                || (!isEmpty(support) && support.equals(string(account, "domain"))));
        if (!valid) {
            sendJson(ex, 401, oauthError("invalid_grant", "Bad credentials"));
            return;
        }
        sendJson(ex, 200, issueToken(account));
    }

    private JsonObject issueToken(JsonObject account) {
        String access = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        accessTokens.put(access, account);
        refreshTokens.put(refresh, account);
        JsonObject token = new JsonObject();
        token.addProperty("access_token", access);
        token.addProperty("token_type", "bearer");
        token.addProperty("refresh_token", refresh);
        token.addProperty("expires_in", 3600);
        return token;
    }

    private JsonObject authorize(HttpExchange ex, Map<String, List<String>> query) {
        String token = bearer(ex, query);
        return token == null ? null : accessTokens.get(token);
    }

    private static String bearer(HttpExchange ex, Map<String, List<String>> query) {
        String token = first(query, "access_token");
        String header = ex.getRequestHeaders().getFirst("Authorization");
        if (token == null && header != null && header.regionMatches(true, 0, "Bearer ", 0, 7)) {
            token = header.substring(7).trim();
        }
        // The V1 API (app.service.ApiClient) sends its API key, the V1 login's token, as a header.
        if (token == null) {
            token = ex.getRequestHeaders().getFirst("Api-Key");
        }
        return token;
    }

    private JsonObject findAccount(String email) {
        for (JsonElement e : list("accounts")) {
            if (e.getAsJsonObject().get("email").getAsString().equalsIgnoreCase(String.valueOf(email))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonArray organizationsOf(JsonObject account) {
        JsonArray ids = account.getAsJsonArray("organization_ids");
        JsonArray result = new JsonArray();
        for (JsonElement org : list("organizations")) {
            if (ids.contains(org.getAsJsonObject().get("id"))) {
                result.add(org);
            }
        }
        return result;
    }

    private String firstOrganization(JsonObject account) {
        JsonArray ids = account.getAsJsonArray("organization_ids");
        return ids.size() == 0 ? null : ids.get(0).getAsString();
    }

    // ---------------------------------------------------------------- KDS endpoints

    private void installTerminal(HttpExchange ex, String org, String userUid) throws IOException {
        JsonObject terminal = readJson(ex);
        String uid = string(terminal, "uid");
        if (isEmpty(uid)) {
            sendJson(ex, 422, errors("terminal_uid_required", "The terminal has no uid"));
            return;
        }
        JsonObject existing = find("terminals", "uid", uid);
        if (existing == null) {
            terminal.addProperty("id", nextId("terminals"));
            terminal.addProperty("terminal_id", nextId("terminals"));
            terminal.addProperty("created_at", format(new Date()));
            terminal.addProperty("status", "ENABLED");
        } else {
            terminal.add("id", existing.get("id"));
            terminal.add("terminal_id", existing.get("terminal_id"));
            terminal.add("created_at", existing.get("created_at"));
            terminal.add("status", existing.get("status"));
        }
        if (userUid != null) {
            terminal.addProperty("installed_by", userUid);
        }
        sendJson(ex, 200, wrap(upsert("terminals", "uid", uid, terminal, org)));
    }

    private void reinstallTerminal(HttpExchange ex, String uid) throws IOException {
        JsonObject existing = find("terminals", "uid", uid);
        JsonObject terminal = readJson(ex);
        if (existing == null) {
            sendJson(ex, 404, errors("terminal_not_found", "Terminal " + uid + " not found"));
            return;
        }
        for (Map.Entry<String, JsonElement> e : terminal.entrySet()) {
            if (!e.getKey().equals("id") && !e.getKey().equals("status") && !e.getValue().isJsonNull()) {
                existing.add(e.getKey(), e.getValue());
            }
        }
        // A reinstall registers the terminal again: one the back office disabled is enabled.
        existing.addProperty("status", "ENABLED");
        existing.addProperty("updated_at", format(new Date()));
        sendJson(ex, 200, wrap(existing));
    }

    private void employeeCall(HttpExchange ex, String employeeUid, JsonObject body) throws IOException {
        if (find("employees", "uid", employeeUid) == null) {
            sendJson(ex, 404, errors("resource_not_found", "Employee " + employeeUid + " not found"));
            return;
        }
        JsonObject call = body.deepCopy();
        call.addProperty("employee_uid", employeeUid);
        // The app's body (employee.PasswordBody) carries the calling terminal's uid as "password".
        if (body.has("password") && !body.get("password").isJsonNull()) {
            call.add("terminal_uid", body.get("password"));
        }
        call.addProperty("created_at", format(new Date()));
        store("employee_calls", call);
        sendJson(ex, 200, wrap(call));
    }

    /** Body {"statuses": [...]}: each status is stored under its uid and sets the status of its order line. */
    private void uploadStatusPreparations(HttpExchange ex, JsonObject body) throws IOException {
        JsonArray statuses = body.has("statuses") && body.get("statuses").isJsonArray() ? body.getAsJsonArray("statuses") : new JsonArray();
        JsonArray saved = new JsonArray();
        String now = format(new Date());
        for (JsonElement e : statuses) {
            if (!e.isJsonObject()) {
                continue;
            }
            JsonObject status = e.getAsJsonObject();
            String uid = string(status, "uid");
            JsonObject existing = uid == null ? null : find("status_preparations", "uid", uid);
            status.add("id", existing != null ? existing.get("id") : gson.toJsonTree(nextId("status_preparations")));
            status.addProperty("updated_at", now);
            upsert("status_preparations", "uid", uid, status, null);
            JsonObject order = find("orders", "uid", string(status, "order_uid"));
            if (order != null && order.has("items")) {
                for (JsonElement item : order.getAsJsonArray("items")) {
                    if (item.getAsJsonObject().get("uid").getAsString().equals(string(status, "order_item_uid"))) {
                        item.getAsJsonObject().add("status", status.get("status"));
                        order.addProperty("updated_at", now);
                    }
                }
            }
            saved.add(status);
        }
        sendJson(ex, 200, wrap(saved));
    }

    private JsonObject settings(String org) {
        JsonObject result = new JsonObject();
        JsonObject perOrg = data.has("settings") ? data.getAsJsonObject("settings").getAsJsonObject(org) : null;
        result.add("parameters", perOrg != null && perOrg.has("parameters") ? perOrg.get("parameters") : new JsonArray());
        result.add("kds_directions", ofOrganization(list("kds_directions"), org));
        return result;
    }

    /** The kinds of data changed since the date, with the orders changed since then. */
    private JsonObject changes(String org, String dateFrom) {
        Date from = parse(dateFrom);
        JsonArray changedTypes = new JsonArray();
        String[][] kinds = {{"orders", "ORDER"}, {"status_preparations", "ORDER_PREPARATION_STATUS"}, {"employees", "EMPLOYEE"},
                {"directions", "DIRECTION"}, {"kds_directions", "VENUE"}, {"devices", "DEVICE"},
                {"notifications", "TERMINAL_NOTIFICATION"}, {"items", "ITEM"}, {"points_of_sale", "POINT_OF_SALE"}, {"terminals", "TERMINAL"}};
        JsonArray orders = new JsonArray();
        for (String[] kind : kinds) {
            JsonArray all = kind[0].equals("status_preparations") ? list(kind[0]) : ofOrganization(list(kind[0]), org);
            for (JsonElement e : all) {
                if (isAfter(e.getAsJsonObject(), from)) {
                    if (!changedTypes.contains(gson.toJsonTree(kind[1]))) {
                        changedTypes.add(kind[1]);
                    }
                    if (kind[0].equals("orders")) {
                        orders.add(e);
                    }
                }
            }
        }
        JsonObject result = new JsonObject();
        result.add("changed_types", changedTypes);
        result.add("orders_to_release", inVenueZone("orders", orders, org));
        return result;
    }

    /**
     * Orders as the app reads them: the dates it reads in the venue's time zone (app.remote.model.Order
     * and OrderItem, DateOrganizationTimeZoneJsonAdapter) are sent in that zone without a zone mark;
     * the others stay in UTC. Other resources go unchanged.
     */
    private JsonElement inVenueZone(String res, JsonElement orders, String org) {
        if (!res.equals("orders") || orders == null) {
            return orders;
        }
        SimpleDateFormat local = localFormat(org);
        JsonElement copy = orders.deepCopy();
        for (JsonElement order : copy.isJsonArray() ? copy.getAsJsonArray() : List.of(copy)) {
            List<JsonObject> dated = new ArrayList<>(List.of(order.getAsJsonObject()));
            if (order.getAsJsonObject().has("items") && order.getAsJsonObject().get("items").isJsonArray()) {
                order.getAsJsonObject().getAsJsonArray("items").forEach(item -> dated.add(item.getAsJsonObject()));
            }
            for (JsonObject o : dated) {
                for (String key : new String[]{"accepted_execution_at", "pickup_at", "closed_at", "created_at", "estimated_delivery_at",
                        "execution_at", "estimated_preparation_at", "requested_pickup_at", "removed_at"}) {
                    Date date = parse(string(o, key));
                    if (date != null && string(o, key).length() > 10) {
                        o.addProperty(key, local.format(date));
                    }
                }
            }
        }
        return copy;
    }

    // ---------------------------------------------------------------- the V1 API (app.service.ApiClient)

    /** The data kinds of the V1 changes (syncmodel.DataType names). */
    private static final String[][] V1_KINDS = {{"applications", "APPLICATION"}, {"employees", "EMPLOYEE"},
            {"points_of_sale", "POINT_OF_SALE"}, {"directions", "DIRECTION"}, {"kds_directions", "KDS_DIRECTION"},
            {"notifications", "NOTIFICATION"}, {"terminals", "POS_TERMINAL"}, {"orders", "BILL"},
            {"status_preparations", "BILL_STATUS_PREPARATION"}};

    /**
     * The V1 paths: lists answer {"items": [...]} of V1 records (camelCase, ISO dates) made from the same
     * data as the V2 paths, with the dateFrom/dateTo filter on updated_at; writes answer {"success": true}.
     * A venue's KDS application (seed "applications") carries the V1 settings.
     */
    private void v1(HttpExchange ex, String method, String[] seg, Map<String, List<String>> query, String org) throws IOException {
        String res = seg[1];
        String id = seg.length > 2 ? seg[2] : null;
        String action = seg.length > 3 ? seg[3] : null;
        JsonObject ok = new JsonObject();
        ok.addProperty("success", true);
        if (method.equals("GET") && res.equals("changes")) {
            Date from = parse(first(query, "dateFrom"));
            JsonArray changedTypes = new JsonArray();
            for (String[] kind : V1_KINDS) {
                for (JsonElement e : v1List(kind[0], org)) {
                    if (isAfter(e.getAsJsonObject(), from) && !changedTypes.contains(gson.toJsonTree(kind[1]))) {
                        changedTypes.add(kind[1]);
                    }
                }
            }
            JsonObject report = new JsonObject();
            report.add("changedTypes", changedTypes);
            sendJson(ex, 200, report);
            return;
        }
        if (method.equals("GET") && res.equals("terminal")) {
            JsonObject info = new JsonObject();
            JsonObject organization = new JsonObject();
            organization.addProperty("id", org);
            info.add("organization", organization);
            sendJson(ex, 200, info);
            return;
        }
        if (method.equals("POST") && res.equals("terminals")) {
            JsonObject terminal = readJson(ex);
            String uid = string(terminal, "uid");
            JsonObject existing = find("terminals", "uid", uid);
            JsonObject stored = existing != null ? existing : new JsonObject();
            stored.addProperty("uid", uid);
            if (existing == null) {
                stored.addProperty("id", nextId("terminals"));
                stored.addProperty("created_at", format(new Date()));
                stored.addProperty("status", "ENABLED");
            }
            stored.add("name", terminal.get("name"));
            stored.add("type", terminal.get("type"));
            stored.add("app_version", terminal.get("appVersion"));
            stored.add("ip_address", terminal.get("ipAddress"));
            stored.addProperty("updated_at", format(new Date()));
            upsert("terminals", "uid", uid, stored, org);
            JsonObject result = ok.deepCopy();
            JsonObject answer = v1Record("terminals", stored);
            answer.add("properties", terminal.has("properties") ? terminal.get("properties") : new JsonArray());
            result.add("terminal", answer);
            sendJson(ex, 200, result);
            return;
        }
        if (method.equals("POST") && res.equals("status-preparations")) {
            JsonObject upload = readJson(ex);
            JsonObject status = fromOrderRecord(upload, localFormat(org));
            JsonObject existing = find("status_preparations", "uid", string(status, "uid"));
            status.add("id", existing != null ? existing.get("id") : gson.toJsonTree(nextId("status_preparations")));
            status.addProperty("updated_at", format(new Date()));
            upsert("status_preparations", "uid", string(status, "uid"), status, null);
            store("v1_status_uploads", upload);
            JsonObject order = find("orders", "uid", string(status, "order_uid"));
            if (order != null && order.has("items")) {
                for (JsonElement item : order.getAsJsonArray("items")) {
                    if (item.getAsJsonObject().get("uid").getAsString().equals(string(status, "order_item_uid"))) {
                        item.getAsJsonObject().add("status", status.get("status"));
                        order.addProperty("updated_at", format(new Date()));
                    }
                }
            }
            sendJson(ex, 200, ok);
            return;
        }
        if (method.equals("POST") && res.equals("employees") && "activities".equals(id)) {
            for (JsonElement activity : JsonParser.parseString(readBody(ex)).getAsJsonArray()) {
                store("employee_activities", activity.getAsJsonObject());
            }
            sendJson(ex, 200, ok);
            return;
        }
        if (method.equals("POST") && res.equals("employees") && "call".equals(action)) {
            JsonObject call = new JsonObject();
            call.addProperty("employee_uid", id);
            call.addProperty("created_at", format(new Date()));
            store("employee_calls", call);
            sendJson(ex, 200, ok);
            return;
        }
        if (method.equals("PUT") && res.equals("notifications") && id != null) {
            JsonObject notification = readJson(ex);
            notification.addProperty("id", id);
            store("notification_updates", notification);
            sendJson(ex, 200, ok);
            return;
        }
        String kind = res.equals("venues") && "kds-directions".equals(action) ? "kds_directions" : res.replace('-', '_');
        if (method.equals("GET") && (id == null || kind.equals("kds_directions"))) {
            Date from = parse(first(query, "dateFrom"));
            Date to = parse(first(query, "dateTo"));
            JsonArray items = new JsonArray();
            for (JsonElement e : v1List(kind, org)) {
                Date updated = parse(string(e.getAsJsonObject(), "updated_at"));
                if (isAfter(e.getAsJsonObject(), from) && (to == null || updated == null || !updated.after(to))) {
                    items.add(v1Record(kind, e.getAsJsonObject()));
                }
            }
            JsonObject body = new JsonObject();
            body.add("items", items);
            sendJson(ex, 200, body);
            return;
        }
        sendJson(ex, 404, errors("resource_not_found", "No endpoint " + method + " /" + String.join("/", seg)));
    }

    private JsonArray v1List(String kind, String org) {
        if (kind.equals("status_preparations")) {
            JsonArray result = new JsonArray();
            for (JsonElement e : list(kind)) {
                JsonObject order = find("orders", "uid", string(e.getAsJsonObject(), "order_uid"));
                if (order == null || org.equals(string(order, "organization_id"))) {
                    result.add(e);
                }
            }
            return result;
        }
        return ofOrganization(list(kind), org);
    }

    /** A record of the data as the V1 API gives it (the fields the V1 records of the app read). */
    private JsonObject v1Record(String kind, JsonObject o) {
        JsonObject r = new JsonObject();
        boolean enabled = !o.has("status") || "ENABLED".equals(string(o, "status")) || "HIRED".equals(string(o, "status"));
        r.addProperty("updatedAt", string(o, "updated_at"));
        switch (kind) {
            case "applications":
                r.add("uid", o.get("uid"));
                r.add("category", o.get("category"));
                r.add("name", o.get("name"));
                r.add("settings", o.has("settings") ? o.get("settings") : new JsonObject());
                r.addProperty("deleted", false);
                break;
            case "employees":
                r.add("uid", o.get("uid"));
                r.add("firstName", o.get("name"));
                r.add("lastName", o.get("surname"));
                r.add("active", o.get("active"));
                r.addProperty("code", string(o, "id"));
                r.add("color", o.get("color"));
                r.addProperty("deleted", !enabled);
                break;
            case "directions":
                r.add("uid", o.get("id"));
                r.add("id", o.get("id"));
                r.add("name", o.get("name"));
                r.addProperty("deleted", !enabled);
                break;
            case "kds_directions":
                r.add("id", o.get("id"));
                r.add("name", o.get("uid"));
                r.addProperty("directionId", string(o, "direction_id"));
                r.addProperty("deleted", !enabled);
                r.add("printOrderNumber", o.get("print_order_number"));
                r.add("trackStatusPreparation", o.get("track_status_preparation"));
                break;
            case "points_of_sale":
                r.add("uid", o.get("uid"));
                r.add("name", o.get("name"));
                r.addProperty("deleted", false);
                break;
            case "terminals":
                r.add("uid", o.get("uid"));
                r.add("id", o.get("id"));
                r.add("name", o.get("name"));
                r.add("type", o.get("type"));
                r.add("appVersion", o.get("app_version"));
                r.add("master", o.get("master"));
                r.add("ipAddress", o.get("ip_address"));
                r.addProperty("createdAt", string(o, "created_at"));
                break;
            case "notifications":
                r.add("uid", o.has("uid") ? o.get("uid") : o.get("id"));
                r.add("terminalUid", o.get("terminal_uid"));
                r.add("type", o.get("type"));
                r.add("message", o.get("message"));
                r.add("published", o.get("published"));
                r.addProperty("createdAt", string(o, "created_at"));
                break;
            case "status_preparations":
                JsonObject order = find("orders", "uid", string(o, "order_uid"));
                r = toOrderRecord(o, localFormat(order == null ? null : string(order, "organization_id")));
                r.addProperty("updatedAt", string(o, "updated_at"));
                break;
            case "orders":
                r.add("uniqueId", o.get("uid"));
                r.add("billNumber", o.get("number"));
                r.add("type", o.get("type"));
                r.add("status", o.get("status"));
                r.add("activeOrderNumber", o.get("active_order_number"));
                r.add("comment", o.get("comment"));
                r.addProperty("openDate", string(o, "created_at"));
                r.addProperty("estimatedPreparationAt", string(o, "accepted_execution_at"));
                r.addProperty("lastEditDate", string(o, "updated_at"));
                JsonArray lines = new JsonArray();
                for (JsonElement e : o.has("items") ? o.getAsJsonArray("items") : new JsonArray()) {
                    JsonObject item = e.getAsJsonObject();
                    JsonObject line = new JsonObject();
                    line.add("code", item.get("uid"));
                    line.add("description", item.getAsJsonObject("product").get("name"));
                    // The V1 line's price is its amount, its quantity the course.
                    line.add("price", item.get("quantity"));
                    line.addProperty("quantity", 1);
                    line.add("sortOrder", item.get("order_number"));
                    line.addProperty("createdAt", string(item, "created_at"));
                    JsonObject direction = new JsonObject();
                    direction.add("value", item.getAsJsonObject("direction").get("id"));
                    line.add("status", direction);
                    line.addProperty("item", string(item.getAsJsonObject("product"), "id"));
                    line.add("children", new JsonArray());
                    line.add("additions", new JsonArray());
                    lines.add(line);
                }
                r.add("orderLines", lines);
                break;
            default:
                break;
        }
        return r;
    }

    // ---------------------------------------------------------------- filtering and paging

    /** The ReportFilter query: date_from/date_to on updated_at, id_from (exclusive), id_to, status, uid, order_uid, terminal_uid, number, published. */
    private JsonArray filter(JsonArray all, Map<String, List<String>> q) {
        Date from = parse(first(q, "date_from"));
        Date to = parse(first(q, "date_to"));
        Long idFrom = toLong(first(q, "id_from"));
        Long idTo = toLong(first(q, "id_to"));
        List<String> statuses = q.getOrDefault("status", new ArrayList<>());
        List<String> uids = q.getOrDefault("uid", new ArrayList<>());
        JsonArray result = new JsonArray();
        for (JsonElement e : all) {
            JsonObject o = e.getAsJsonObject();
            Long id = toLong(string(o, "id"));
            Date updated = parse(string(o, "updated_at"));
            if (from != null && (updated == null || updated.before(from))) continue;
            if (to != null && (updated == null || updated.after(to))) continue;
            if (idFrom != null && (id == null || id <= idFrom)) continue;
            if (idTo != null && (id == null || id > idTo)) continue;
            if (!statuses.isEmpty() && !statuses.contains(string(o, "status"))) continue;
            if (!uids.isEmpty() && !uids.contains(string(o, "uid"))) continue;
            if (!matches(o, q, "order_uid") || !matches(o, q, "terminal_uid") || !matches(o, q, "number") || !matches(o, q, "published")) continue;
            result.add(o);
        }
        return result;
    }

    private JsonArray page(JsonArray all, Map<String, List<String>> q) {
        List<JsonElement> items = new ArrayList<>();
        all.forEach(items::add);
        String sort = first(q, "sort");
        if (sort != null) {
            Comparator<JsonElement> byId = Comparator.comparing(e -> {
                Long id = toLong(string(e.getAsJsonObject(), "id"));
                return id == null ? Long.MIN_VALUE : id;
            });
            items.sort(sort.toLowerCase().contains("desc") ? byId.reversed() : byId);
        }
        Long size = toLong(first(q, "size"));
        Long page = toLong(first(q, "page"));
        int start = size == null || page == null ? 0 : (int) (page * size);
        int end = size == null ? items.size() : (int) Math.min(items.size(), start + size);
        JsonArray result = new JsonArray();
        for (int i = start; i < end; i++) {
            result.add(items.get(i));
        }
        return result;
    }

    private static boolean matches(JsonObject o, Map<String, List<String>> q, String key) {
        String wanted = first(q, key);
        return wanted == null || wanted.equals(string(o, key));
    }

    private boolean isAfter(JsonObject o, Date from) {
        Date updated = parse(string(o, "updated_at"));
        return from == null || (updated != null && !updated.before(from));
    }

    // ---------------------------------------------------------------- data

    private JsonArray list(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    private static JsonArray ofOrganization(JsonArray all, String org) {
        JsonArray result = new JsonArray();
        for (JsonElement e : all) {
            String owner = string(e.getAsJsonObject(), "organization_id");
            if (owner == null || owner.equals(org)) {
                result.add(e);
            }
        }
        return result;
    }

    private JsonObject find(String name, String key, String value) {
        if (value == null) {
            return null;
        }
        for (JsonElement e : list(name)) {
            if (value.equals(string(e.getAsJsonObject(), key))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject upsert(String name, String key, String value, JsonObject object, String org) {
        if (org != null && !object.has("organization_id")) {
            object.addProperty("organization_id", org);
        }
        if (!object.has("updated_at") || object.get("updated_at").isJsonNull()) {
            object.addProperty("updated_at", format(new Date()));
        }
        JsonArray all = list(name);
        for (int i = 0; i < all.size(); i++) {
            if (value != null && value.equals(string(all.get(i).getAsJsonObject(), key))) {
                all.set(i, object);
                return object;
            }
        }
        all.add(object);
        return object;
    }

    private void store(String name, JsonObject object) {
        list(name).add(object);
    }

    private long nextId(String name) {
        long max = 0;
        for (JsonElement e : list(name)) {
            Long id = toLong(string(e.getAsJsonObject(), "id"));
            if (id != null && id > max) {
                max = id;
            }
        }
        return max + 1;
    }

    // ---------------------------------------------------------------- helpers

    private static JsonObject wrap(JsonElement payload) {
        JsonObject body = new JsonObject();
        body.add("data", payload == null ? JsonNull.INSTANCE : payload);
        return body;
    }

    private static JsonObject errors(String code, String description) {
        JsonObject entry = new JsonObject();
        entry.addProperty("code", code);
        entry.addProperty("message", description);
        entry.addProperty("description", description);
        JsonArray list = new JsonArray();
        list.add(entry);
        JsonObject body = new JsonObject();
        body.add("errors", list);
        return body;
    }

    private static JsonObject oauthError(String error, String description) {
        JsonObject body = new JsonObject();
        body.addProperty("error", error);
        body.addProperty("error_description", description);
        return body;
    }

    private JsonObject readJson(HttpExchange ex) throws IOException {
        String body = readBody(ex);
        JsonElement parsed = body.isEmpty() ? new JsonObject() : JsonParser.parseString(body);
        return parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
    }

    private static String readBody(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Query strings and form bodies; a repeated key, or key[], gives several values. */
    private static Map<String, List<String>> parseForm(String raw) {
        Map<String, List<String>> result = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return result;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            if (key.endsWith("[]")) {
                key = key.substring(0, key.length() - 2);
            }
            result.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
        return result;
    }

    private JsonArray versions(String type, List<String> statuses) {
        JsonArray result = new JsonArray();
        for (JsonElement e : list("versions")) {
            JsonObject v = e.getAsJsonObject();
            if ((type == null || type.equals(string(v, "type")))
                    && (statuses == null || statuses.contains(string(v, "status")))) {
                result.add(v);
            }
        }
        return result;
    }

    private static String first(Map<String, List<String>> map, String key) {
        List<String> values = map.get(key);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    static String string(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : (e.isJsonPrimitive() ? e.getAsString() : e.toString());
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static Long toLong(String s) {
        try {
            return s == null ? null : Long.parseLong(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * The V1 record of a status preparation (app.model.order.OrderRecord, as the app's V1 server writes it): created
     * in the venue's local time, last edited in UTC, neither with a zone mark.
     */
    static JsonObject toOrderRecord(JsonObject o, SimpleDateFormat local) {
        JsonObject r = new JsonObject();
        SimpleDateFormat utc = new SimpleDateFormat(DATE_PATTERN);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        r.add("uniqueId", o.get("uid"));
        r.add("billUniqueId", o.get("order_uid"));
        r.add("billLineUniqueId", o.get("order_item_uid"));
        r.add("statusPreparation", o.get("status"));
        r.add("orderNumber", o.get("order_number"));
        r.add("storno", o.get("storno"));
        r.addProperty("createdAt", parse(string(o, "created_at")) == null ? null : local.format(parse(string(o, "created_at"))));
        r.addProperty("lastEditDateUTC", parse(string(o, "updated_at")) == null ? null : utc.format(parse(string(o, "updated_at"))));
        return r;
    }

    /** A status preparation in the data's names from its V1 record (toOrderRecord), created in the venue's local time. */
    static JsonObject fromOrderRecord(JsonObject record, SimpleDateFormat local) {
        JsonObject status = new JsonObject();
        status.add("uid", record.get("uniqueId"));
        status.add("order_uid", record.get("billUniqueId"));
        status.add("order_item_uid", record.get("billLineUniqueId"));
        status.add("status", record.get("statusPreparation"));
        status.add("order_number", record.get("orderNumber"));
        status.add("storno", record.get("storno"));
        status.addProperty("created_at", format(local.parse(string(record, "createdAt"), new java.text.ParsePosition(0))));
        return status;
    }

    /** The venue's local time, without a zone mark. */
    private SimpleDateFormat localFormat(String org) {
        JsonObject venue = find("organizations", "id", org);
        SimpleDateFormat local = new SimpleDateFormat(DATE_PATTERN);
        local.setTimeZone(TimeZone.getTimeZone(venue == null || string(venue, "timezone") == null ? "UTC" : string(venue, "timezone")));
        return local;
    }

    /** UTC, with the zone the app's JSON dates need ("2026-12-01T08:00:00Z"); parse reads both forms. */
    private static String format(Date date) {
        SimpleDateFormat f = new SimpleDateFormat(DATE_PATTERN + "'Z'");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(date);
    }

    private static Date parse(String text) {
        if (isEmpty(text)) {
            return null;
        }
        try {
            SimpleDateFormat f = new SimpleDateFormat(text.length() < 11 ? "yyyy-MM-dd" : DATE_PATTERN);
            f.setTimeZone(TimeZone.getTimeZone("UTC"));
            return f.parse(text);
        } catch (java.text.ParseException e) {
            return null;
        }
    }

    private void sendJson(HttpExchange ex, int status, JsonElement body) throws IOException {
        send(ex, status, "application/json; charset=utf-8", gson.toJson(body));
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
