/* Stand-in for the app's server (the server behind GlobalConfiguration's base URL can't be had):
 * an HTTP server on a free loopback port (127.0.0.1) that answers the endpoints the app's Retrofit
 * services declare and serves the pages the app opens. Its answers are computed from the requests
 * and from in-memory state, which starts from the seed data file seed.json beside this class.
 * A path is answered by the handler registered for it (api(..) for the app's JSON services, on(..)
 * for pages and pictures); each area of the app registers its handlers in a class of its own
 * (StartEndpoints: the start and the home tab; BusEndpoints: bus inquiries and open lines;
 * LoginEndpoints: users and their login; ServiceEndpoints: feedback, messages and the FAQ;
 * ProfileEndpoints: the user's own information, real name and phone number; UpdateEndpoints: the
 * update's APK). A request carrying a token the server no longer knows gets the expired-token reply
 * (LoginEndpoints). Run alone: java standin.server.AppServer [port]. */
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AppServer {

    /** The salt the app adds to every text it signs (its Md5Util). */
    static final String SIGN_SALT = "tftcrbtsm1234567890";

    /** Answers one path. */
    public interface Handler {
        Answer handle(Call call) throws Exception;
    }

    /** Answers one of the app's JSON services: the value returned is the whole reply (see Reply). */
    public interface Api {
        JsonObject answer(Call call) throws Exception;
    }

    /** Answers a service for the logged-in user whose phone number the request carries. */
    public interface UserApi {
        JsonObject answer(Call call, JsonObject user) throws Exception;
    }

    final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    /** The seed data; handlers read it and may change it (the state lives as long as the server). */
    final JsonObject seed;
    /** Device information the app uploaded, in order. */
    final List<JsonObject> devices = Collections.synchronizedList(new ArrayList<JsonObject>());
    /** The registered users and the SMS codes sent to them. */
    final LoginEndpoints logins;
    /** Every request: "METHOD path", in order. */
    final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    private final Map<String, Handler> handlers = new LinkedHashMap<>();
    private HttpServer http;
    private ExecutorService executor;

    public AppServer() {
        this.seed = loadSeed();
        StartEndpoints.register(this);
        BusEndpoints.register(this);
        this.logins = new LoginEndpoints(this);
        ServiceEndpoints.register(this);
        ProfileEndpoints.register(this);
        UpdateEndpoints.register(this);
        CardEndpoints.register(this);
        TradePwdEndpoints.register(this);
        AccountEndpoints.register(this);
        BusCardEndpoints.register(this);
        EntityCardEndpoints.register(this);
        RefundEndpoints.register(this);
        QrEndpoints.register(this);
        OtherBizEndpoints.register(this);
    }

    /** Starts a server on a free loopback port. */
    public static AppServer start() throws IOException {
        return start(0);
    }

    public static AppServer start(int port) throws IOException {
        AppServer server = new AppServer();
        server.listen(port);
        return server;
    }

    public static void main(String[] args) throws IOException {
        AppServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("app server stand-in at " + server.baseUrl());
    }

    /** Registers the handler of a path (no leading slash, e.g. "YC_APKP/appModule/getNews"). */
    public void on(String path, Handler handler) {
        handlers.put(normalize(path), handler);
    }

    /** Registers one of the app's JSON services. */
    public void api(String path, final Api api) {
        on(path, new Handler() {
            @Override
            public Answer handle(Call call) throws Exception {
                if (!"POST".equals(call.method)) {
                    return Answer.text(405, "POST only");
                }
                if (logins.tokenExpired(call)) {
                    return Answer.json(gson.toJson(Reply.fail(LoginEndpoints.TOKEN_INVALID, "登录已失效，请重新登录")));
                }
                return Answer.json(gson.toJson(api.answer(call)));
            }
        });
    }

    /** Registers a service for a logged-in user: a request whose phone number no user has gets "请先登录". */
    public void userApi(String path, final UserApi api) {
        api(path, call -> {
            JsonObject user = logins.user(call.client("msisdn"));
            return user == null ? Reply.fail(1, "请先登录") : api.answer(call, user);
        });
    }

    /** The list a record keeps under the name, made empty the first time it is asked for. */
    static JsonArray list(JsonObject owner, String name) {
        if (!owner.has(name)) {
            owner.add(name, new JsonArray());
        }
        return owner.getAsJsonArray(name);
    }

    /** The address the app is pointed at, ending in "/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** What the app uploaded about its devices, oldest first. */
    public List<JsonObject> devices() {
        synchronized (devices) {
            return new ArrayList<>(devices);
        }
    }

    /** The requests received, as "METHOD path", oldest first. */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** The last code sent by SMS to the phone for the business type ("0" registration, "1" the
     * login password, "2" the pay password, "5" login, "6" unbinding a card, "7" a new phone number
     * of the user of this phone, "bank" a bank card's, to its bank's phone), as the SMS shows it;
     * null when none is waiting. */
    public String sentCode(String msisdn, String businessType) {
        return logins.sentCode(msisdn, businessType);
    }

    /** A copy of the registered user of the phone (its passwords as the app sends them), or null. */
    public JsonObject user(String msisdn) {
        synchronized (seed) {
            JsonObject user = logins.user(msisdn);
            return user == null ? null : user.deepCopy();
        }
    }

    /** Forgets the token of the phone's session: its later requests get the expired-token reply. */
    public void expireToken(String msisdn) {
        logins.dropToken(msisdn);
    }

    /** Breaks the path's handler: from now on it answers with an HTTP 500 server error. */
    public void breakDown(String path) {
        on(path, call -> Answer.text(500, "server error"));
    }

    /** Reports a new latest version, whose APK is then served. */
    public void releaseVersion(int versionCode, String versionName, String description) {
        UpdateEndpoints.release(this, versionCode, versionName, description);
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }

    private void listen(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(4);
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        http.start();
    }

    private void serve(HttpExchange exchange) throws IOException {
        Answer answer;
        try {
            Call call = new Call(this, exchange);
            requests.add(call.method + " " + call.path);
            Handler handler = handlers.get(call.path);
            // One request at a time works on the records (the seed's), as user() reads them.
            synchronized (seed) {
                answer = handler == null ? Answer.text(404, "no such page: " + call.path) : handler.handle(call);
            }
        } catch (Exception e) {
            answer = Answer.text(500, "server error: " + e);
        }
        exchange.getResponseHeaders().set("Content-Type", answer.contentType);
        exchange.sendResponseHeaders(answer.code, answer.body.length == 0 ? -1 : answer.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer.body);
        }
    }

    private JsonObject loadSeed() {
        InputStream in = AppServer.class.getResourceAsStream("seed.json");
        if (in == null) {
            throw new IllegalStateException("standin/server/seed.json is not on the class path");
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("can't read the seed data", e);
        }
    }

    /** "/YC_APKP//viewModel/x" and "YC_APKP/viewModel/x" are the same path. */
    static String normalize(String path) {
        String p = path.replaceAll("/+", "/");
        return p.startsWith("/") ? p.substring(1) : p;
    }

    /** The app's signature of a text: md5 of the text and the salt, in hex. */
    static String sign(String text) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest((text + SIGN_SALT).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** One request: its method, path, query, headers and (for the services) its JSON body. */
    public static final class Call {
        public final String method;
        public final String path;
        public final Map<String, String> query = new LinkedHashMap<>();
        public final String token;
        /** The whole body the app sent (RequestBody: data plus the client fields), or an empty object. */
        public final JsonObject body;
        /** The body's data (the request's parameters), or an empty object. */
        public final JsonObject data;
        final AppServer server;

        Call(AppServer server, HttpExchange exchange) throws IOException {
            this.server = server;
            this.method = exchange.getRequestMethod();
            this.path = normalize(exchange.getRequestURI().getPath());
            String rawQuery = exchange.getRequestURI().getRawQuery();
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    int eq = pair.indexOf('=');
                    String key = eq < 0 ? pair : pair.substring(0, eq);
                    String value = eq < 0 ? "" : pair.substring(eq + 1);
                    query.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
                }
            }
            this.token = exchange.getRequestHeaders().getFirst("token");
            String text = read(exchange.getRequestBody());
            JsonObject parsed = new JsonObject();
            if (!text.trim().isEmpty()) {
                JsonElement element = JsonParser.parseString(text);
                if (element.isJsonObject()) {
                    parsed = element.getAsJsonObject();
                }
            }
            this.body = parsed;
            JsonElement d = parsed.get("data");
            this.data = d != null && d.isJsonObject() ? d.getAsJsonObject() : new JsonObject();
        }

        /** A parameter of the data as the app wrote it, "null" when it sent none (that is what the app signs). */
        public String param(String name) {
            JsonElement e = data.get(name);
            return e == null || e.isJsonNull() ? "null" : e.getAsString();
        }

        /** A field of the body's client part (clientType, currentVersionName, msisdn, ...), or null. */
        public String client(String name) {
            JsonElement e = body.get(name);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        /** Whether the data's sign is the app's signature of this text. */
        public boolean signed(String text) {
            return sign(text).equals(param("sign"));
        }

        /** This server's address, for the links and pictures in its answers. */
        public String baseUrl() {
            return server.baseUrl();
        }

        private static String read(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /** The replies of the app's services: {"status": .., "message": .., "data": ..}, status 0 success. */
    public static final class Reply {
        private Reply() {
        }

        public static JsonObject ok(JsonElement data) {
            JsonObject reply = new JsonObject();
            reply.addProperty("status", 0);
            reply.addProperty("message", "成功");
            reply.add("data", data);
            return reply;
        }

        public static JsonObject fail(int status, String message) {
            JsonObject reply = new JsonObject();
            reply.addProperty("status", status);
            reply.addProperty("message", message);
            return reply;
        }
    }

    /** What goes back over HTTP. */
    public static final class Answer {
        final int code;
        final String contentType;
        final byte[] body;

        public Answer(int code, String contentType, byte[] body) {
            this.code = code;
            this.contentType = contentType;
            this.body = body;
        }

        public static Answer json(String json) {
            return new Answer(200, "application/json;charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
        }

        public static Answer html(String html) {
            return new Answer(200, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
        }

        public static Answer text(int code, String text) {
            return new Answer(code, "text/plain;charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
        }
    }
}
