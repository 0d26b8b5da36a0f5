// A small working replacement for the maker's API and image server, for this machine only.
// Start: java stubs/server/GameServer.java [port] [data folder]   (defaults: 8089, stubs/server/data)
// POST /api takes the app's form parameters and answers by the "api" parameter, from the tab-separated
// tables in the data folder (first line: the field names) and its own state (the favourites of each user,
// kept while it runs). A reply of status 200 is
// {"data": ...}; anything else is an error with {"msg": ...}. GET /img/<file> serves data/img/<file>.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GameServer {

    /** Hero topics per page. */
    static final int PAGE_SIZE = 3;
    /**
     * Root of the data folder: api reads each table from <name>.tsv directly under it, and image
     * reads files from its img subfolder.
     */
    private final Path data;
    /** The favourites of each user, by item type: "user/itemType" to the item ids in the order added. */
    private final Map<String, List<String>> favourites = new HashMap<>();

    GameServer(Path data) {
        this.data = data;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        GameServer server = new GameServer(Paths.get(args.length > 1 ? args[1] : "stubs/server/data"));
        // The server binds to the loopback address only, so only this machine can reach it; a
        // backlog of 0 leaves the queue length to the system default.
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // The handler does not check the HTTP method, so a GET with an empty body reaches api with
        // no "api" parameter.
        http.createContext("/api", server::api);
        http.createContext("/img/", server::image);
        http.start();
        System.out.println("GameServer listening on http://127.0.0.1:" + port);
    }

    private void api(HttpExchange exchange) throws IOException {
        Map<String, String> params = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        // String.valueOf turns a missing parameter into "null" rather than letting the switch
        // throw on null, so such a request gets the 404 reply "unknown api null".
        String api = String.valueOf(params.get("api"));
        try {
            switch (api) {
                case "topic.labels":
                    // If params[alias] is absent, where compares each row against null and finds
                    // nothing, so the reply is {"data":[]}.
                    reply(exchange, 200, "{\"data\":" + json(where(table("topic_labels"), "alias", params.get("params[alias]"))) + "}");
                    break;
                case "topic.list":
                    reply(exchange, 200, "{\"data\":" + json(topicPage(params)) + ",\"list_size\":" + PAGE_SIZE + "}");
                    break;
                case "topic.detail":
                    String topic = json(where(table("topics"), "id", params.get("params[id]")));
                    if (topic.equals("[]")) {
                        reply(exchange, 404, "{\"msg\":\"no such topic\"}");
                    } else {
                        // This strips the list brackets, so one matching row "[{...}]" is sent as
                        // the object "{...}".
                        reply(exchange, 200, "{\"data\":" + topic.substring(1, topic.length() - 1) + "}");
                    }
                    break;
                case "aroundthegame.herodiscount":
                case "aroundthegame.herofree":
                case "aroundthegame.heroskindiscount":
                    // The table name is whatever follows the prefix: "aroundthegame.herofree"
                    // reads herofree.tsv.
                    reply(exchange, 200, "{\"data\":" + json(table(api.substring("aroundthegame.".length()))) + "}");
                    break;
                case "itemfav.list":
                case "itemfav.add":
                case "itemfav.delete":
                    favourite(exchange, api, params);
                    break;
                default:
                    reply(exchange, 404, "{\"msg\":" + quote("unknown api " + api) + "}");
            }
        } catch (RuntimeException e) {
            // This catches a missing table (IllegalStateException from table), a non-numeric
            // my_sort (NumberFormatException) and a row that lacks a filtered field
            // (NullPointerException in where), and sends each as a 400 reply with the exception's
            // text.
            reply(exchange, 400, "{\"msg\":" + quote(String.valueOf(e)) + "}");
        }
    }

    /** The topics of params[id] and params[type], newest my_sort first, after params[lastSort] unless it is "0". */
    private List<Map<String, String>> topicPage(Map<String, String> params) {
        List<Map<String, String>> topics = where(where(table("topics"), "hero_id", params.get("params[id]")), "type_group", params.get("params[type]"));
        // The comparator takes b before a, so the order is descending. For my_sort values 10, 50,
        // 30, 20 and 40 the order becomes 50, 40, 30, 20, 10.
        topics.sort((a, b) -> Long.compare(Long.parseLong(b.get("my_sort")), Long.parseLong(a.get("my_sort"))));
        String lastSort = params.getOrDefault("params[lastSort]", "0");
        if (!"0".equals(lastSort)) {
            // Only values strictly below lastSort survive. With lastSort 30, the list 50, 40, 30,
            // 20, 10 becomes 20, 10. The first page (lastSort "0") is 50, 40, 30, which makes 30
            // the cursor for the next request.
            topics.removeIf(topic -> Long.parseLong(topic.get("my_sort")) >= Long.parseLong(lastSort));
        }
        return topics.subList(0, Math.min(PAGE_SIZE, topics.size()));
    }

    /**
     * The method is synchronized because each request reads and changes the shared favourites
     * lists.
     */
    private synchronized void favourite(HttpExchange exchange, String api, Map<String, String> params) throws IOException {
        String user = params.get("user");
        if (user == null) {
            reply(exchange, 401, "{\"msg\":\"not signed in\"}");
            return;
        }
        // The key joins user and item type, for example "u1/hero". A missing itemType gives
        // "u1/null". itemfav.list neither adds nor deletes; it only returns the current list.
        List<String> items = favourites.computeIfAbsent(user + "/" + params.get("params[itemType]"), key -> new ArrayList<>());
        String item = params.get("params[itemId]");
        // A duplicate add leaves the list unchanged. Deleting an id that is not in the list also
        // changes nothing, and the reply is the list either way.
        if (api.equals("itemfav.add") && !items.contains(item)) {
            items.add(item);
        } else if (api.equals("itemfav.delete")) {
            items.remove(item);
        }
        List<Map<String, String>> rows = new ArrayList<>();
        for (String id : items) {
            rows.add(Map.of("target_id", id));
        }
        reply(exchange, 200, "{\"data\":" + json(rows) + "}");
    }

    private void image(HttpExchange exchange) throws IOException {
        // Only the last segment of the request path is kept, so "/img/a/b.png" serves img/b.png
        // from the data folder.
        Path file = data.resolve("img").resolve(Paths.get(exchange.getRequestURI().getPath()).getFileName().toString());
        if (!Files.isRegularFile(file)) {
            reply(exchange, 404, "{\"msg\":\"no such image\"}");
            return;
        }
        // Every file that does not end in ".mp4" is labelled image/png.
        exchange.getResponseHeaders().set("Content-Type", file.toString().endsWith(".mp4") ? "video/mp4" : "image/png");
        send(exchange, 200, Files.readAllBytes(file));
    }

    /** The rows of data/<name>.tsv, each a map of the header's field names to the row's values. */
    List<Map<String, String>> table(String name) {
        try {
            List<String> lines = Files.readAllLines(data.resolve(name + ".tsv"), StandardCharsets.UTF_8);
            // An empty file makes get(0) throw IndexOutOfBoundsException, which api reports as a
            // 400. The limit -1 keeps trailing empty fields.
            String[] fields = lines.get(0).split("\t", -1);
            List<Map<String, String>> rows = new ArrayList<>();
            for (String line : lines.subList(1, lines.size())) {
                if (line.isEmpty()) {
                    continue;
                }
                String[] values = line.split("\t", -1);
                Map<String, String> row = new LinkedHashMap<>();
                for (int i = 0; i < fields.length; i++) {
                    // Short rows are padded with "", and values beyond the header are dropped.
                    // With the header "id\tname" and the line "7", the row is {id=7, name=}.
                    row.put(fields[i], i < values.length ? values[i] : "");
                }
                rows.add(row);
            }
            return rows;
        } catch (IOException e) {
            throw new IllegalStateException("no table " + name, e);
        }
    }

    static List<Map<String, String>> where(List<Map<String, String>> rows, String field, String value) {
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> row : rows) {
            // A row without the field throws a NullPointerException here. A null value never
            // matches, because equals(null) is false.
            if (row.get(field).equals(value)) {
                found.add(row);
            }
        }
        return found;
    }

    static String json(List<Map<String, String>> rows) {
        StringBuilder out = new StringBuilder("[");
        for (Map<String, String> row : rows) {
            // A length above 1 means an object has already been written after "[", so a comma goes
            // before the next one.
            out.append(out.length() > 1 ? ",{" : "{");
            String separator = "";
            for (Map.Entry<String, String> field : row.entrySet()) {
                out.append(separator).append(quote(field.getKey())).append(':').append(quote(field.getValue()));
                separator = ",";
            }
            out.append('}');
        }
        return out.append(']').toString();
    }

    static String quote(String text) {
        StringBuilder out = new StringBuilder("\"");
        for (char c : text.toCharArray()) {
            if (c == '"' || c == '\\') {
                out.append('\\').append(c);
            } else if (c < ' ') {
                out.append(String.format("\\u%04x", (int) c));
            } else {
                out.append(c);
            }
        }
        return out.append('"').toString();
    }

    private static Map<String, String> form(String body) {
        Map<String, String> params = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            // Pairs with no "=" or with an empty name are skipped. For a repeated name, the later
            // value replaces the earlier one. A name such as params%5Bid%5D decodes to params[id].
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static void reply(HttpExchange exchange, int status, String json) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(exchange, status, json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        // The length must be sent before the body. For an empty body, HttpServer treats a length
        // of 0 as chunked.
        exchange.sendResponseHeaders(status, body.length);
        // Closing the response stream completes the exchange.
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
