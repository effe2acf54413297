/*
 * Stand-in for the app's server (stubs/server): a small HTTP server on 127.0.0.1 that serves what the
 * app calls (shared/server-contract.md), computed from the data of seed.json beside it, which it
 * changes as the app approves, completes and accepts. Start: java server.Server PORT [SEED-FILE].
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class Server {
    private static final Pattern ACCOUNT_PATH = Pattern.compile("/Submission/([^/]+)/(.*)");
    private final JSONObject seed;
    /** The server's current data: the seed, as the app's calls changed it. */
    public final JSONObject data;
    private final StringBuilder log = new StringBuilder();
    private HttpServer http;

    public Server(JSONObject seed) {
        this.seed = seed;
        this.data = new JSONObject(seed.toString());
    }

    public static void main(String[] args) throws IOException {
        String seedFile = args.length > 1 ? args[1] : "stubs/server/seed.json";
        Server server = new Server(new JSONObject(Files.readString(Paths.get(seedFile))));
        int port = server.start(Integer.parseInt(args[0]));
        System.out.println("server on http://127.0.0.1:" + port + "/ account " + server.data.getString("account"));
    }

    /** Listens on 127.0.0.1 at the port (0 for a free one) and returns the port. */
    public int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", exchange -> {
            try {
                handle(exchange);
            } catch (RuntimeException e) {
                e.printStackTrace();
                reply(exchange, 500, e.toString());
            }
        });
        http.start();
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Matcher m = ACCOUNT_PATH.matcher(path);
        String account = m.matches() ? m.group(1) : data.getString("account");
        JSONObject user = signedIn(exchange, account);
        synchronized (this) {
            log.append(exchange.getRequestMethod()).append(' ').append(exchange.getRequestURI()).append(" user ")
               .append(user == null ? "-" : user.getString("login")).append('\n');
        }
        if (path.equals("/ViewDebugLog") || m.matches() && m.group(2).equals("mobile/login")) {
            if (user == null)
                reply(exchange, 401, "Authentication needed");
            else
                reply(exchange, 200, path.equals("/ViewDebugLog") ? log() : "ok");
        } else if (m.matches() && m.group(2).equals("mobile/logout")) {
            reply(exchange, 200, "ok");
        } else if (!m.matches() || !m.group(2).equals("mobile/entrypoint")) {
            reply(exchange, 404, "not found");
        } else if (user == null) {
            reply(exchange, 200, "Authentication needed");
        } else {
            Map<String, String> params = parameters(exchange.getRequestURI().getRawQuery(), false);
            params.putAll(parameters(body, true));
            JSONObject reply;
            synchronized (this) {
                reply = api(params.getOrDefault("api", ""), params, user);
            }
            reply(exchange, 200, reply.toString());
        }
    }

    /** The seed user of the account whose Basic credentials the request carries, or null. */
    private JSONObject signedIn(HttpExchange exchange, String account) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        if (header == null || !header.startsWith("Basic ") || !account.equals(data.getString("account")))
            return null;
        String[] credentials = new String(Base64.getDecoder().decode(header.substring(6).trim()), StandardCharsets.UTF_8).split(":", 2);
        for (Object o : data.getJSONArray("users")) {
            JSONObject user = (JSONObject) o;
            if (credentials.length == 2 && user.getString("login").equals(credentials[0]) &&
                user.getString("password").equals(credentials[1]))
                return user;
        }
        return null;
    }

    /** Query values come unencoded and are taken as they are; form values are URL-decoded. */
    private static Map<String, String> parameters(String text, boolean decode) {
        Map<String, String> params = new LinkedHashMap<>();
        if (text == null)
            return params;
        for (String pair : text.split("&")) {
            if (pair.isEmpty())
                continue;
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(decode ? URLDecoder.decode(name, StandardCharsets.UTF_8) : name,
                       decode ? URLDecoder.decode(value, StandardCharsets.UTF_8) : value);
        }
        return params;
    }

    private static void reply(HttpExchange exchange, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", text.startsWith("{") ? "application/json; charset=UTF-8" : "text/plain; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The account's log: the requests served and the logs the app stored. */
    public synchronized String log() {
        return log.toString();
    }

    private JSONObject api(String api, Map<String, String> params, JSONObject user) {
        Reply reply = new Reply();
        switch (api) {
        case "springboard":
            labels().forEach(reply::kv);
            for (String flag : data.getJSONObject("features").keySet())
                reply.kv(flag, data.getJSONObject("features").getString(flag));
            reply.kv("lineLevelApprovalEnabled", data.getString("lineLevelApprovalEnabled"));
            reply.kv("help_url", data.getString("help_url"));
            reply.kv("md5", md5());
            break;
        case "springboard_nocache":
            reply.kv("activityCount", "0");
            reply.kv("tsCount", "0");
            break;
        case "ts_count":
            reply.kv("tsCount", "0");
            break;
        case "user":
            reply.kv("name", user.getString("name"));
            reply.kv("profilepic", user.getString("profilepic"));
            break;
        case "user_consent":
            JSONObject consent = data.getJSONObject("consent");
            for (String key : new String[] { "agreeText", "saveText", "saveMessage", "cancelMessage", "webConsentError" })
                reply.kv(key, consent.getString(key));
            boolean accepted = consent.getJSONArray("acceptedBy").toList().contains(user.getString("login"));
            reply.kv("userConsentNotice", accepted ? "" : consent.getString("userConsentNotice"));
            break;
        case "accept_user_consent":
            JSONArray acceptedBy = data.getJSONObject("consent").getJSONArray("acceptedBy");
            if (!acceptedBy.toList().contains(user.getString("login")))
                acceptedBy.put(user.getString("login"));
            break;
        case "toggle_i18n":
            JSONArray languages = new JSONArray(data.getJSONObject("labels").keySet().stream().sorted().toArray());
            int next = (languages.toList().indexOf(data.getString("language")) + 1) % languages.length();
            data.put("language", languages.getString(next));
            break;
        default:
            return reply.fail("Unknown api " + api + ".");
        }
        return reply.json;
    }

    /** The labels of the current language. */
    private Map<String, String> labels() {
        Map<String, String> labels = new TreeMap<>();
        JSONObject current = data.getJSONObject("labels").getJSONObject(data.getString("language"));
        for (String key : current.keySet())
            labels.put(key, current.getString(key));
        return labels;
    }

    /** The digest of the current label set: it changes when the labels do. */
    private String md5() {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(labels().toString().getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The reply envelope of every call: status, version, mode, label digest, rows and key/values. */
    private class Reply {
        final JSONObject json = new JSONObject();

        Reply() {
            json.put("response", "ok");
            json.put("version", data.getString("version"));
            json.put("etmode", data.getString("etmode"));
            json.put("md5", md5());
            json.put("appVersion", data.getString("appVersion"));
            json.put("updateMandatory", data.getString("updateMandatory"));
            json.put("list", new JSONArray());
            json.put("kvList", new JSONArray());
        }

        void kv(String key, String value) {
            json.getJSONArray("kvList").put(new JSONObject().put("key", key).put("value", value));
        }

        void row(JSONObject row) {
            json.getJSONArray("list").put(row);
        }

        JSONObject fail(String message) {
            json.put("response", "fail");
            kv("errorMessage", message);
            return json;
        }
    }
}
