/*
 * Stand-in server (not the product's): replaces the sign-in service and the member ID-card API,
 * which can't be had here. It serves a small data set (stubs/server/data/members.json and the
 * card PDFs beside it) on loopback, for the tests and the start; the app reaches it only through
 * its settings.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class StandInServer {
    public static final Path DATA = Paths.get("stubs/server/data");

    private final Gson gson = new Gson();
    private final Path dataDir;
    private final JsonObject data;
    private final long tokenLifetimeSeconds;
    /** Issued access tokens: value to {user name or null for a client token, expiry in ms}. */
    private final Map<String, Object[]> tokens = new ConcurrentHashMap<>();
    private HttpServer server;

    public StandInServer(Path dataDir, long tokenLifetimeSeconds) throws IOException {
        this.dataDir = dataDir;
        this.tokenLifetimeSeconds = tokenLifetimeSeconds;
        this.data = gson.fromJson(Files.readString(dataDir.resolve("members.json")), JsonObject.class);
    }

    /** Starts on loopback; port 0 takes a free one. */
    public StandInServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/v1/cc/oauth2/token/generate", ex -> handle(ex, this::clientCredentialGrant));
        server.createContext("/api/v1/oauth2/token/generate", ex -> handle(ex, this::passwordGrant));
        server.createContext("/member-api/v4/member/id-cards", ex -> handle(ex, this::cardList));
        server.createContext("/member-api/v8/member/id-cards/", ex -> handle(ex, this::card));
        server.start();
        return this;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** A reply: status and JSON body. */
    static final class Reply {
        final int status;
        final JsonElement body;

        Reply(int status, JsonElement body) {
            this.status = status;
            this.body = body;
        }
    }

    interface Handler {
        Reply handle(HttpExchange exchange) throws IOException;
    }

    private void handle(HttpExchange exchange, Handler handler) throws IOException {
        Reply reply;
        try {
            reply = handler.handle(exchange);
        } catch (RuntimeException e) {
            reply = new Reply(500, message("Server error: " + e));
        }
        byte[] bytes = gson.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(reply.status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Reply clientCredentialGrant(HttpExchange ex) {
        JsonObject client = client(ex);
        if (client == null || !"client_credentials".equals(query(ex).get("grant_type"))) {
            return fault(401, "Invalid client identifier", "oauth.v2.InvalidClientIdentifier");
        }
        JsonObject body = token(null);
        body.addProperty("providers_client_id", client.get("id").getAsString());
        return new Reply(200, body);
    }

    private Reply passwordGrant(HttpExchange ex) throws IOException {
        JsonObject client = client(ex);
        if (client == null || !"password".equals(query(ex).get("grant_type"))) {
            return fault(401, "Invalid client identifier", "oauth.v2.InvalidClientIdentifier");
        }
        Map<String, String> form = decode(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        JsonObject member = member(form.get("username"));
        if (member == null || !member.get("password").getAsString().equals(form.get("password"))) {
            return fault(401, "Invalid username or password", "oauth.v2.InvalidCredentials");
        }
        JsonObject body = token(form.get("username"));
        long now = System.currentTimeMillis();
        body.addProperty("refresh_token", UUID.randomUUID().toString());
        body.addProperty("refresh_token_expires_in", "86400");
        body.addProperty("refresh_token_issued_at", String.valueOf(now));
        body.addProperty("refresh_token_status", "approved");
        body.addProperty("refresh_count", "0");
        body.addProperty("client_id", client.get("id").getAsString());
        body.addProperty("glic_username", form.get("username"));
        return new Reply(200, body);
    }

    private Reply cardList(HttpExchange ex) {
        Object member = authorize(ex);
        if (member instanceof Reply) return (Reply) member;
        JsonArray list = new JsonArray();
        for (JsonElement group : ((JsonObject) member).getAsJsonArray("groups")) {
            JsonObject policy = new JsonObject();
            policy.add("group_policy_id", group.getAsJsonObject().get("group_policy_id"));
            policy.add("id_card_summaries", group.getAsJsonObject().get("id_card_summaries"));
            list.add(policy);
        }
        return new Reply(200, list);
    }

    private Reply card(HttpExchange ex) throws IOException {
        Object member = authorize(ex);
        if (member instanceof Reply) return (Reply) member;
        String policyId = ex.getRequestURI().getPath().substring("/member-api/v8/member/id-cards/".length());
        Map<String, String> query = query(ex);
        for (JsonElement group : ((JsonObject) member).getAsJsonArray("groups")) {
            if (!group.getAsJsonObject().get("group_policy_id").getAsString().equals(policyId)) continue;
            for (JsonElement element : group.getAsJsonObject().getAsJsonArray("cards")) {
                JsonObject card = element.getAsJsonObject();
                if (!card.get("coverage_code").getAsString().equals(query.get("coverage_code"))) continue;
                JsonObject body = new JsonObject();
                if ("PDF".equals(query.get("data_type")) || !card.has("id_card")) {
                    byte[] pdf = Files.readAllBytes(dataDir.resolve(card.get("pdf").getAsString()));
                    body.addProperty("pdf_data", Base64.getEncoder().encodeToString(pdf));
                } else {
                    body.add("id_card", card.get("id_card"));
                }
                return new Reply(200, body);
            }
        }
        return new Reply(404, message("No ID card for " + policyId + " " + query.get("coverage_code")));
    }

    /** The member that the bearer token and the UserID header name, or the refusal. */
    private Object authorize(HttpExchange ex) {
        String header = ex.getRequestHeaders().getFirst("Authorization");
        Object[] token = header == null || !header.startsWith("Bearer ") ? null : tokens.get(header.substring(7));
        if (token == null || token[0] == null) {
            return fault(401, "Invalid access token", "oauth.v2.InvalidAccessToken");
        }
        if (System.currentTimeMillis() >= (Long) token[1]) {
            return fault(401, "Access Token expired", "keymanagement.service.access_token_expired");
        }
        if (!token[0].equals(ex.getRequestHeaders().getFirst("UserID"))) {
            return new Reply(403, message("UserID does not match the access token"));
        }
        return member((String) token[0]);
    }

    private JsonObject token(String user) {
        String value = UUID.randomUUID().toString();
        long now = System.currentTimeMillis();
        tokens.put(value, new Object[] {user, now + tokenLifetimeSeconds * 1000});
        JsonObject body = new JsonObject();
        body.addProperty("access_token", value);
        body.addProperty("expires_in", String.valueOf(tokenLifetimeSeconds));
        body.addProperty("issued_at", String.valueOf(now));
        body.addProperty("status", "approved");
        return body;
    }

    /** The client that the Basic Authorization header names with its secret, or null. */
    private JsonObject client(HttpExchange ex) {
        String header = ex.getRequestHeaders().getFirst("Authorization");
        if (header == null || !header.startsWith("Basic ")) return null;
        String[] pair = new String(Base64.getDecoder().decode(header.substring(6)), StandardCharsets.UTF_8).split(":", 2);
        for (JsonElement client : data.getAsJsonArray("clients")) {
            JsonObject c = client.getAsJsonObject();
            if (pair.length == 2 && c.get("id").getAsString().equals(pair[0]) && c.get("secret").getAsString().equals(pair[1])) {
                return c;
            }
        }
        return null;
    }

    private JsonObject member(String username) {
        for (JsonElement member : data.getAsJsonArray("members")) {
            if (member.getAsJsonObject().get("username").getAsString().equals(username)) return member.getAsJsonObject();
        }
        return null;
    }

    private static Map<String, String> query(HttpExchange ex) {
        return decode(ex.getRequestURI().getRawQuery());
    }

    private static Map<String, String> decode(String encoded) {
        Map<String, String> values = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) return values;
        for (String pair : encoded.split("&")) {
            String[] kv = pair.split("=", 2);
            values.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return values;
    }

    private static Reply fault(int status, String faultString, String errorCode) {
        JsonObject detail = new JsonObject();
        detail.addProperty("errorcode", errorCode);
        JsonObject body = new JsonObject();
        body.addProperty("faultstring", faultString);
        body.add("detail", detail);
        return new Reply(status, body);
    }

    private static JsonObject message(String text) {
        JsonObject body = new JsonObject();
        body.addProperty("message", text);
        return body;
    }

    /** Runs the server on its own: port from the first argument (default 8080), tokens last an hour. */
    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer(DATA, 3600).start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in server at " + server.url());
    }
}
