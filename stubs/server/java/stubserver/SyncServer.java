/*
 * STAND-IN, not part of the app: the team's sync server, for tests, the start and trying the app by
 * hand. A small HTTP server on the JDK's com.sun.net.httpserver that listens on the loopback address
 * at a free port (or the one given) and serves the rows of stubs/server/data.json.
 *
 *   POST /sync     body: {"password", "type": "fullsync" | "sync", "timestamp" (ms, the reply time of
 *                  the last sync; "sync" only), "version", "scout_pit_data_2026": [rows],
 *                  "fact_match_data_2026": [rows]} (the device's unsynced rows, keyed by column).
 *                  A wrong password gets 403. Uploaded rows are stored (replacing the row with the
 *                  same key, whose columns they lack stay) and stamped. The reply: {"time" (ms),
 *                  "latestVersion", and per table the rows: all of them for "fullsync", those changed
 *                  after timestamp for "sync"}; row timestamps are in seconds.
 *   GET /photo?team=N   the robot photo of a team of team_lu (stubs/server/robot.png), else 404.
 *                  The app's sync URL is http://<host>:<port>/sync; the photo is on the same host and
 *                  port at /photo?team=N.
 *
 * On its own: mvn -q test-compile exec:java -Dexec.mainClass=stubserver.SyncServer
 *   -Dexec.classpathScope=test [-Dexec.arguments=PORT[,SAVE-FILE]] prints the sync URL and each
 *   stored row, and writes its data (uploads included) to SAVE-FILE after each upload.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SyncServer {

    public static final File DATA = new File("stubs/server/data.json");

    /** The tables served, each with the columns that name one row. */
    static final String[][] TABLES = {
            {"event_lu", "id"},
            {"team_lu", "id"},
            {"drive_lu", "id"},
            {"robot_cg_lu", "id"},
            {"shooter_lu", "id"},
            {"notes_options", "id"},
            {"degrade_state_lu", "id"},
            {"scout_pit_data_2026", "event_id", "team_id", "pass_number"},
            {"fact_match_data_2026", "event_id", "match_id", "practice_match", "team_id"},
    };

    /** The tables devices upload. */
    static final String[] UPLOADED = {"scout_pit_data_2026", "fact_match_data_2026"};

    final Map<String, List<JSONObject>> tables = new LinkedHashMap<>();

    /** When each row last changed (ms, strictly increasing). */
    final Map<JSONObject, Long> changed = new IdentityHashMap<>();

    final String password;

    String latestVersion;

    final byte[] photo;

    final HttpServer http;

    File saveTo;

    boolean verbose;

    long clock;

    SyncServer(File data, int port) throws IOException, JSONException {
        JSONObject json = new JSONObject(new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8));
        password = json.getString("password");
        latestVersion = json.getString("latestVersion");
        photo = Files.readAllBytes(new File(data.getParentFile(), "robot.png").toPath());
        for (String[] table : TABLES) {
            tables.put(table[0], new ArrayList<>());
            JSONArray rows = json.optJSONArray(table[0]);
            for (int i = 0; rows != null && i < rows.length(); i++) {
                put(table[0], rows.getJSONObject(i));
            }
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server with the given data on a free loopback port. */
    public static SyncServer start(File data) throws IOException, JSONException {
        return new SyncServer(data, 0);
    }

    public String syncUrl() {
        String host = http.getAddress().getAddress().getHostAddress();
        return "http://" + (host.contains(":") ? "[" + host + "]" : host) + ":" + http.getAddress().getPort() + "/sync";
    }

    public void stop() {
        http.stop(0);
    }

    /** Stores row in table as a change on the server, over the row with the same key; columns row lacks stay. */
    public synchronized void put(String table, JSONObject row) throws JSONException {
        long stamp = stamp();
        List<JSONObject> rows = tables.get(table);
        JSONObject old = find(table, row);
        if (old != null) {
            for (Iterator<String> columns = old.keys(); columns.hasNext(); ) {
                String column = columns.next();
                if (!row.has(column)) {
                    row.put(column, old.get(column));
                }
            }
            rows.remove(old);
            changed.remove(old);
        }
        rows.add(row);
        changed.put(row, stamp);
    }

    /** A copy of the table's rows. */
    public synchronized List<JSONObject> rows(String table) {
        return new ArrayList<>(tables.get(table));
    }

    synchronized JSONObject find(String table, JSONObject row) {
        String[] key = key(table);
        for (JSONObject candidate : tables.get(table)) {
            boolean same = true;
            for (int i = 1; i < key.length; i++) {
                same &= String.valueOf(candidate.opt(key[i])).equals(String.valueOf(row.opt(key[i])));
            }
            if (same) {
                return candidate;
            }
        }
        return null;
    }

    static String[] key(String table) {
        for (String[] key : TABLES) {
            if (key[0].equals(table)) {
                return key;
            }
        }
        throw new IllegalArgumentException(table);
    }

    long stamp() {
        clock = Math.max(System.currentTimeMillis(), clock + 1);
        return clock;
    }

    void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (exchange.getRequestMethod().equals("GET") && path.equals("/photo")) {
                String query = String.valueOf(exchange.getRequestURI().getQuery());
                String team = query.startsWith("team=") ? query.substring(5) : "";
                if (find("team_lu", new JSONObject().put("id", team)) != null) {
                    send(exchange, HttpURLConnection.HTTP_OK, "image/png", photo);
                } else {
                    send(exchange, HttpURLConnection.HTTP_NOT_FOUND, "text/plain", "no such team".getBytes(StandardCharsets.UTF_8));
                }
            } else if (exchange.getRequestMethod().equals("POST") && path.equals("/sync")) {
                JSONObject body = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                if (!password.equals(body.optString("password"))) {
                    send(exchange, HttpURLConnection.HTTP_FORBIDDEN, "application/json", "{\"error\":\"wrong password\"}".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                String type = body.optString("type");
                if (!type.equals("sync") && !type.equals("fullsync")) {
                    send(exchange, HttpURLConnection.HTTP_BAD_REQUEST, "application/json", "{\"error\":\"unknown type\"}".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                long since = type.equals("sync") ? Long.parseLong(body.optString("timestamp", "0")) : -1L;
                send(exchange, HttpURLConnection.HTTP_OK, "application/json", sync(body, since).toString().getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, HttpURLConnection.HTTP_NOT_FOUND, "text/plain", new byte[0]);
            }
        } catch (JSONException | NumberFormatException e) {
            send(exchange, HttpURLConnection.HTTP_BAD_REQUEST, "text/plain", String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Stores the uploads, then answers with the rows changed after since (all when since is -1). */
    synchronized JSONObject sync(JSONObject body, long since) throws JSONException, IOException {
        int stored = 0;
        for (String table : UPLOADED) {
            JSONArray rows = body.optJSONArray(table);
            for (int i = 0; rows != null && i < rows.length(); i++) {
                JSONObject row = rows.getJSONObject(i);
                row.remove("invalid");
                put(table, row);
                row.put("timestamp", changed.get(row) / 1000L);
                stored++;
                if (verbose) {
                    System.out.println("stored " + table + " row " + row);
                }
            }
        }
        if (saveTo != null && stored > 0) {
            Files.write(saveTo.toPath(), data().toString(1).getBytes(StandardCharsets.UTF_8));
        }
        JSONObject reply = new JSONObject();
        reply.put("time", stamp());
        reply.put("latestVersion", latestVersion);
        for (Map.Entry<String, List<JSONObject>> table : tables.entrySet()) {
            JSONArray rows = new JSONArray();
            for (JSONObject row : table.getValue()) {
                if (changed.get(row) > since) {
                    rows.put(row);
                }
            }
            reply.put(table.getKey(), rows);
        }
        return reply;
    }

    /** Everything, in the data file's form. */
    synchronized JSONObject data() throws JSONException {
        JSONObject data = new JSONObject();
        data.put("password", password);
        data.put("latestVersion", latestVersion);
        for (Map.Entry<String, List<JSONObject>> table : tables.entrySet()) {
            data.put(table.getKey(), new JSONArray(table.getValue()));
        }
        return data;
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Args: [port (0 or none: a free one) [file to write the data to after each upload]]. */
    public static void main(String[] args) throws Exception {
        SyncServer server = new SyncServer(DATA, args.length > 0 ? Integer.parseInt(args[0]) : 0);
        server.verbose = true;
        server.saveTo = args.length > 1 ? new File(args[1]) : null;
        System.out.println("Sync server stand-in: sync URL " + server.syncUrl() + ", password \"" + server.password
                + "\", photos at /photo?team=N. Ctrl-C stops it.");
    }
}
