/*
 * Stand-in for the filing server (api.filingservice.example) and the two IP look-up services.
 * It is not the real service: an in-memory server on a free loopback port, built on the JDK's
 * com.sun.net.httpserver and Gson, that computes every reply from what it stored. The app reaches
 * it through ApiClient when the system property "filing.api" names it (see start()).
 */
package filingserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class FilingServer {

    /** One call: the method's route key ("User/CheckLatestVersion"), its query, headers and body. */
    public static class Request {
        public final String route;
        public final String path;
        public final Map<String, String> query;
        public final Map<String, String> headers;
        public final JsonObject body;
        public final String remoteAddress;

        Request(String route, String path, Map<String, String> query, Map<String, String> headers, JsonObject body, String remoteAddress) {
            this.route = route;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
            this.remoteAddress = remoteAddress;
        }

        /** A body field or query parameter as text, "" when absent. */
        public String str(String key) {
            if (body != null && body.has(key) && !body.get(key).isJsonNull()) {
                JsonElement e = body.get(key);
                return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            for (Map.Entry<String, String> q : query.entrySet())
                if (q.getKey().equalsIgnoreCase(key)) return q.getValue();
            return "";
        }

        public String header(String name) {
            for (Map.Entry<String, String> h : headers.entrySet())
                if (h.getKey().equalsIgnoreCase(name)) return h.getValue();
            return null;
        }
    }

    /** Answers one route; the reply is sent as JSON (a String reply is sent as plain text). */
    public interface Handler {
        Object handle(Request request);
    }

    public static final String PREFIX = "/partner/android/5.2.1/";
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public final Store store = new Store();
    final Map<String, Handler> routes = new HashMap<>();
    private HttpServer server;

    public FilingServer() {
        AccountApi.register(this);
        BusinessApi.register(this);
        ReturnApi.register(this);
        PaymentApi.register(this);
    }

    void route(String key, Handler handler) {
        routes.put(key, handler);
    }

    /**
     * Starts on a free loopback port and points the app at it by setting "filing.api".
     * Returns the base URL, for example http://127.0.0.1:41234.
     */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::serve);
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty("filing.api", base);
        return base;
    }

    public void stop() {
        if (server != null) server.stop(0);
        System.clearProperty("filing.api");
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        Object reply;
        try {
            java.net.URI uri = exchange.getRequestURI();
            // "GET //doc/<id>.pdf" parses with "doc" as a host: keep it in the path.
            String path = uri.getRawAuthority() == null ? uri.getPath() : "//" + uri.getRawAuthority() + uri.getPath();
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            Map<String, String> headers = new LinkedHashMap<>();
            exchange.getRequestHeaders().forEach((k, v) -> headers.put(k, v.isEmpty() ? "" : v.get(0)));
            String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonObject body = null;
            if (!text.isBlank()) {
                JsonElement parsed = new JsonParser().parse(text);
                body = parsed.isJsonObject() ? parsed.getAsJsonObject() : null;
            }
            String remote = exchange.getRemoteAddress().getAddress().getHostAddress();
            String route;
            if (path.startsWith(PREFIX)) route = path.substring(PREFIX.length());
            else if (path.matches("/+doc/.*")) route = "Document"; // the phone's links come as //doc/ (Util.loadPrintUrl)
            else if (path.equals("/") || path.isEmpty()) route = "IpAddress";
            else route = path;
            Handler handler = routes.get(route);
            if (handler == null) {
                status = 404;
                reply = "No such method: " + path;
            } else {
                reply = handler.handle(new Request(route, path, query, headers, body, remote));
                if (reply == null) {
                    status = 404;
                    reply = "Not found: " + path;
                }
            }
        } catch (RuntimeException e) {
            status = 500;
            reply = String.valueOf(e);
        }
        byte[] bytes;
        String type;
        if (reply instanceof byte[]) {
            bytes = (byte[]) reply;
            type = "application/pdf";
        } else if (reply instanceof String) {
            bytes = ((String) reply).getBytes(StandardCharsets.UTF_8);
            type = "text/plain; charset=utf-8";
        } else {
            bytes = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new LinkedHashMap<>();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }

    /** {OS:"Success"} plus the given key/value pairs. */
    static JsonObject success(Object... pairs) {
        JsonObject o = new JsonObject();
        o.addProperty("OS", "Success");
        o.addProperty("EM", "");
        for (int i = 0; i + 1 < pairs.length; i += 2) o.add((String) pairs[i], GSON.toJsonTree(pairs[i + 1]));
        return o;
    }

    /** {OS:"Failure", EM:message}. */
    static JsonObject failure(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("OS", "Failure");
        o.addProperty("EM", message);
        return o;
    }
}
