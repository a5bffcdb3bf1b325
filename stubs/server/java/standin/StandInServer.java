/*
 * Stand-in server (not the product's): replaces the sign-in service and the member ID-card API,
 * and for the older version the app-status service, the member login and the card PDF service,
 * which can't be had here. It serves a small data set (stubs/server/data/members.json and the
 * card PDFs beside it) on loopback, over plain HTTP or over TLS with the certificate in
 * stubs/server/tls (the older version fixes https on port 443), for the tests and the start; the
 * app reaches it only through its settings.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.InputStream;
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
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StandInServer {
    public static final Path DATA = Paths.get("stubs/server/data");
    /** The server's key and certificate; the tests and the start trust it (pom, surefire). */
    public static final Path TLS_KEYSTORE = Paths.get("stubs/server/tls/standin.p12");

    private final Gson gson = new Gson();
    private final Path dataDir;
    private final JsonObject data;
    private final long tokenLifetimeSeconds;
    /** Issued access tokens: value to {user name or null for a client token, expiry in ms}. */
    private final Map<String, Object[]> tokens = new ConcurrentHashMap<>();
    private final ProviderService providers;
    private HttpServer server;
    /** The newer app's maintenance notice (members.json); a test switches it on by setting isScheduledMaintenance. */
    public final JsonObject serverMaintenance;
    /** The geocoding requests that Google's quota still allows; past it they get OVER_QUERY_LIMIT (a test lowers it). */
    public volatile int geocodeQuota = Integer.MAX_VALUE;

    public StandInServer(Path dataDir, long tokenLifetimeSeconds) throws IOException {
        this.dataDir = dataDir;
        this.tokenLifetimeSeconds = tokenLifetimeSeconds;
        this.data = gson.fromJson(Files.readString(dataDir.resolve("members.json")), JsonObject.class);
        this.serverMaintenance = data.getAsJsonObject("serverMaintenance");
        this.providers = new ProviderService(this, dataDir);
    }

    /** Starts on loopback; port 0 takes a free one. */
    public StandInServer start(int port) throws IOException {
        return serve(HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0));
    }

    /** Starts on loopback over TLS (the older version's https on port 443). */
    public StandInServer startTls(int port) throws IOException {
        HttpsServer https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        // The JDK's own providers, whichever provider the host (Robolectric) puts first.
        try (InputStream in = Files.newInputStream(TLS_KEYSTORE)) {
            java.security.KeyStore keys = java.security.KeyStore.getInstance("PKCS12", "SUN");
            keys.load(in, "standin".toCharArray());
            KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
            kmf.init(keys, "standin".toCharArray());
            SSLContext tls = SSLContext.getInstance("TLS", "SunJSSE");
            tls.init(kmf.getKeyManagers(), null, null);
            https.setHttpsConfigurator(new HttpsConfigurator(tls));
        } catch (java.security.GeneralSecurityException e) {
            throw new IOException(e);
        }
        DwrService dwr = new DwrService(dataDir);
        https.createContext("/GAMobileFAP/", ex -> handle(ex, dwr::reply));
        return serve(https);
    }

    private StandInServer serve(HttpServer server) {
        this.server = server;
        providers.contexts().forEach((path, handler) -> server.createContext(path, ex -> handle(ex, handler)));
        server.createContext("/api/v1/cc/oauth2/token/generate", ex -> handle(ex, this::clientCredentialGrant));
        server.createContext("/api/v1/oauth2/token/generate", ex -> handle(ex, this::passwordGrant));
        server.createContext("/member-api/v4/member/id-cards", ex -> handle(ex, this::cardList));
        server.createContext("/member-api/v8/member/id-cards/", ex -> handle(ex, this::card));
        server.createContext("/GAMobileMember/appStatus", ex -> handle(ex, this::appStatus));
        server.createContext("/GAMobileMember/membersvc/memberIDCards/", ex -> handle(ex, this::memberLogin));
        server.createContext("/GAMobileMember/membersvc/idCardPDF", ex -> handle(ex, this::cardPdf));
        server.createContext("/ppoprovider/servermaintenance", ex -> handle(ex, e -> new Reply(200, serverMaintenance)));
        server.start();
        return this;
    }

    public String url() {
        return (server instanceof HttpsServer ? "https" : "http") + "://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** A reply: status and JSON body, or bytes of another type; a 401 with a realm asks for Basic auth. */
    static final class Reply {
        final int status;
        final JsonElement body;
        String type = "application/json";
        byte[] bytes;
        String realm;

        Reply(int status, JsonElement body) {
            this.status = status;
            this.body = body;
        }

        Reply(int status, String type, byte[] bytes) {
            this(status, null);
            this.type = type;
            this.bytes = bytes;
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
        byte[] bytes = reply.bytes != null ? reply.bytes : gson.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        if (reply.realm != null) {
            exchange.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"" + reply.realm + "\"");
        }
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
            // A wrong user name or password is a bad grant, not a bad client (RFC 6749, 5.2).
            JsonObject body = new JsonObject();
            body.addProperty("error", "invalid_grant");
            body.addProperty("error_description", "Invalid username or password");
            return new Reply(400, body);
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

    /** The older version's status check: a notice for the app version that the query names, if any. */
    private Reply appStatus(HttpExchange ex) {
        JsonElement notice = data.getAsJsonObject("appStatus").get(query(ex).get("appVersion"));
        if (notice != null) return new Reply(200, notice);
        JsonObject body = message("");
        body.addProperty("status", "A");
        return new Reply(200, body);
    }

    /** The older version's login: the member's cards by group, or the invalid-login code 100. */
    private Reply memberLogin(HttpExchange ex) {
        JsonObject member = basicMember(ex);
        String userId = ex.getRequestURI().getPath().substring("/GAMobileMember/membersvc/memberIDCards/".length());
        JsonObject body = new JsonObject();
        if (member == null || !member.get("username").getAsString().equals(userId)) {
            body.addProperty("errorCd", "100");
            body.addProperty("errorMessage", "Invalid login");
            return challenge(new Reply(401, body));
        }
        JsonObject groups = new JsonObject();
        for (JsonElement g : member.getAsJsonArray("groups")) {
            JsonObject group = g.getAsJsonObject();
            JsonArray cards = new JsonArray();
            for (JsonElement s : group.getAsJsonArray("id_card_summaries")) {
                JsonObject summary = s.getAsJsonObject();
                for (JsonElement c : summary.getAsJsonArray("categories")) {
                    JsonObject category = c.getAsJsonObject();
                    JsonObject card = new JsonObject();
                    card.add("coverageCode", category.get("coverage_code"));
                    card.add("coverageProvisionNumber", category.get("coverage_provision_number"));
                    card.add("cruNumber", summary.get("cru_number"));
                    card.add("level", summary.get("level"));
                    card.add("pdfName", cardData(group, category.get("coverage_code").getAsString()).get("pdf"));
                    card.add("pmi", summary.get("member_id"));
                    cards.add(card);
                }
            }
            groups.add(group.get("group_policy_id").getAsString(), cards);
        }
        body.add("userName", member.get("name"));
        body.addProperty("errorCd", "0");
        body.addProperty("errorMessage", "");
        body.add("data", groups);
        return new Reply(200, body);
    }

    /** The older version's card PDF: P1 group, P2 coverage, P3 member, P4 provision, P5 level, P6 file, P7 CRU. */
    private Reply cardPdf(HttpExchange ex) throws IOException {
        JsonObject member = basicMember(ex);
        if (member == null) return challenge(new Reply(401, message("Log in to get ID cards")));
        Map<String, String> q = query(ex);
        for (JsonElement g : member.getAsJsonArray("groups")) {
            JsonObject group = g.getAsJsonObject();
            if (!group.get("group_policy_id").getAsString().equals(q.get("P1"))) continue;
            for (JsonElement s : group.getAsJsonArray("id_card_summaries")) {
                JsonObject summary = s.getAsJsonObject();
                for (JsonElement c : summary.getAsJsonArray("categories")) {
                    JsonObject category = c.getAsJsonObject();
                    JsonObject card = cardData(group, category.get("coverage_code").getAsString());
                    if (category.get("coverage_code").getAsString().equals(q.get("P2"))
                            && summary.get("member_id").getAsString().equals(q.get("P3"))
                            && category.get("coverage_provision_number").getAsString().equals(q.get("P4"))
                            && summary.get("level").getAsString().equals(q.get("P5"))
                            && card.get("pdf").getAsString().equals(q.get("P6"))
                            && summary.get("cru_number").getAsString().equals(q.get("P7"))) {
                        return new Reply(200, "application/pdf", Files.readAllBytes(dataDir.resolve(card.get("pdf").getAsString())));
                    }
                }
            }
        }
        return new Reply(404, message("No ID card for " + q));
    }

    private static JsonObject cardData(JsonObject group, String coverageCode) {
        for (JsonElement card : group.getAsJsonArray("cards")) {
            if (card.getAsJsonObject().get("coverage_code").getAsString().equals(coverageCode)) return card.getAsJsonObject();
        }
        throw new IllegalStateException("No card data for " + coverageCode);
    }

    /** The member that the Basic Authorization header names with the right password, or null. */
    private JsonObject basicMember(HttpExchange ex) {
        String[] pair = basicCredentials(ex);
        JsonObject member = pair == null ? null : member(pair[0]);
        return member != null && member.get("password").getAsString().equals(pair[1]) ? member : null;
    }

    private static Reply challenge(Reply reply) {
        reply.realm = "GAMobileMember";
        return reply;
    }

    /** The member that the bearer token and the UserID header name, or the refusal. */
    private Object authorize(HttpExchange ex) {
        Object[] token = bearerToken(ex);
        Reply refusal = refuse(token, false);
        if (refusal != null) return refusal;
        if (!token[0].equals(ex.getRequestHeaders().getFirst("UserID"))) {
            return new Reply(403, message("UserID does not match the access token"));
        }
        return member((String) token[0]);
    }

    /** Null for a live client-credential bearer token, else the refusal (ProviderService's calls). */
    Reply refuseClientToken(HttpExchange ex) {
        return refuse(bearerToken(ex), true);
    }

    /** Null for a live token of a client (or else of a member), else the 401 refusal. */
    private static Reply refuse(Object[] token, boolean client) {
        if (token == null || (token[0] == null) != client) {
            return fault(401, "Invalid access token", "oauth.v2.InvalidAccessToken");
        }
        if (System.currentTimeMillis() >= (Long) token[1]) {
            return fault(401, "Access Token expired", "keymanagement.service.access_token_expired");
        }
        return null;
    }

    /** The entry of the Authorization header's bearer token, or null. */
    private Object[] bearerToken(HttpExchange ex) {
        String header = ex.getRequestHeaders().getFirst("Authorization");
        return header == null || !header.startsWith("Bearer ") ? null : tokens.get(header.substring(7));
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
        String[] pair = basicCredentials(ex);
        if (pair == null) return null;
        for (JsonElement client : data.getAsJsonArray("clients")) {
            JsonObject c = client.getAsJsonObject();
            if (c.get("id").getAsString().equals(pair[0]) && c.get("secret").getAsString().equals(pair[1])) {
                return c;
            }
        }
        return null;
    }

    /** The name and password of a Basic Authorization header, or null. */
    private static String[] basicCredentials(HttpExchange ex) {
        String header = ex.getRequestHeaders().getFirst("Authorization");
        if (header == null || !header.startsWith("Basic ")) return null;
        String[] pair = new String(Base64.getDecoder().decode(header.substring(6)), StandardCharsets.UTF_8).split(":", 2);
        return pair.length == 2 ? pair : null;
    }

    private JsonObject member(String username) {
        for (JsonElement member : data.getAsJsonArray("members")) {
            if (member.getAsJsonObject().get("username").getAsString().equals(username)) return member.getAsJsonObject();
        }
        return null;
    }

    static Map<String, String> query(HttpExchange ex) {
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

    static JsonObject message(String text) {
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
