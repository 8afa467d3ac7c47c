// Stand-in for the game's "union" HTTP server. Used only by the tests and the start (launcher);
// it is never shipped in the app. It binds 127.0.0.1 only and keeps everything in memory.
package com.velvonex.host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UnionServer {

    private static final String HEX = "0123456789abcdef";

    /** One account per open_id. */
    private static final class Account {
        final long userId;
        final String username;
        final String password;

        Account(long userId, String username, String password) {
            this.userId = userId;
            this.username = username;
            this.password = password;
        }
    }

    private final String appKey;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, List<JSONObject>> received = new HashMap<>();
    private final Set<String> clientIds = new HashSet<>();
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, Account> codes = new HashMap<>();
    /** order_no -> deducted? (false while open). */
    private final Map<String, Boolean> yybOrders = new HashMap<>();
    private final Map<String, JSONObject> webOrders = new HashMap<>();
    private final Set<String> refused = new HashSet<>();
    private boolean webRoute;
    private long nextUserId = 10001;
    private long nextOrder = 1;
    private HttpServer server;
    private ExecutorService executor;

    public UnionServer(String appKey) {
        this.appKey = appKey == null ? "" : appKey;
    }

    /** Binds 127.0.0.1 on a free port, starts serving and returns the base URL. */
    public synchronized String start() {
        if (server != null) {
            return baseUrl();
        }
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot bind 127.0.0.1", e);
        }
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "union-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        return baseUrl();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
            executor = null;
        }
    }

    public synchronized void setWebRoute(boolean web) {
        this.webRoute = web;
    }

    /** The next request under {@code name} is answered with a failure, as a busy server would. */
    public synchronized void refuseNext(String name) {
        refused.add(name);
    }

    /** Bodies received so far under {@code name} (the _action value, else the path without leading slash). */
    public synchronized List<JSONObject> requests(String name) {
        List<JSONObject> list = received.get(name);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    public synchronized boolean isDeducted(String orderNo) {
        return Boolean.TRUE.equals(yybOrders.get(orderNo));
    }

    private String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    // ---- HTTP plumbing ----

    private void handle(HttpExchange ex) throws IOException {
        JSONObject reply;
        try {
            String path = ex.getRequestURI().getPath();
            String action = queryParam(ex.getRequestURI().getRawQuery(), "_action");
            String raw;
            try (InputStream in = ex.getRequestBody()) {
                raw = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
            }
            JSONObject body = raw.isEmpty() ? new JSONObject() : new JSONObject(raw);
            reply = dispatch(path, action, body);
        } catch (JSONException e) {
            reply = fail(400, "bad request");
        } catch (RuntimeException e) {
            reply = fail(500, "server error");
        }
        byte[] out = reply.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private synchronized JSONObject dispatch(String path, String action, JSONObject body) throws JSONException {
        String name = action != null ? action : (path.startsWith("/") ? path.substring(1) : path);
        received.computeIfAbsent(name, k -> new ArrayList<>()).add(body);
        if (refused.remove(name)) {
            return fail(503, "server busy");
        }
        if (body.has("sign") && !sign(body).equals(body.optString("sign"))) {
            return fail(403, "sign error");
        }
        if (action == null) {
            switch (path) {
                case "/v2/sdkinit": return sdkInit(body);
                case "/oauth2": return oauth2(body);
                case "/payments": return webPay(body);
                default: return fail(404, "unknown");
            }
        }
        if (path.equals("/config") && action.equals("yyb_purchase")) {
            return ok(new JSONObject().put("yyb_purchase", webRoute ? 0 : 1));
        }
        if (!path.equals("/v2/payments")) {
            return fail(404, "unknown");
        }
        switch (action) {
            case "yyb_init_pay": return initPay();
            case "yyb_deduct_coin": return deduct(body);
            case "yyb_rededuct_coin": return ok(new JSONObject());
            case "yyb_pay": return ok(new JSONObject()).put("code", 0);
            default: return fail(404, "unknown");
        }
    }

    // ---- endpoints ----

    private JSONObject sdkInit(JSONObject body) throws JSONException {
        boolean isNew = clientIds.add(body.optString("clientid"));
        JSONObject data = new JSONObject()
                .put("is_new_client", isNew ? 1 : 0)
                .put("gdt_action_id", "1110000001")
                .put("gdt_action_key", "gdtkey0123456789abcdef")
                .put("yyb", new JSONObject().put("login_type", 2));
        return ok(data);
    }

    private JSONObject oauth2(JSONObject body) throws JSONException {
        String openId = body.optString("open_id", "");
        if (openId.isEmpty()) {
            return fail(400, "open_id missing");
        }
        Account account = accounts.get(openId);
        boolean created = account == null;
        if (created) {
            long id = nextUserId++;
            account = new Account(id, "zk" + id, randomHex(8));
            accounts.put(openId, account);
        }
        String code = randomHex(16);
        codes.put(code, account);
        JSONObject user = new JSONObject()
                .put("login_username", account.username)
                .put("login_password", account.password)
                .put("is_new_user", created);
        return ok(new JSONObject().put("authorize_code", code).put("user", user));
    }

    private JSONObject initPay() throws JSONException {
        String no = newOrderNo("YYB");
        yybOrders.put(no, Boolean.FALSE);
        return ok(new JSONObject().put("order_no", no));
    }

    private JSONObject deduct(JSONObject body) throws JSONException {
        String no = body.optString("order_no", "");
        Boolean deducted = yybOrders.get(no);
        if (deducted == null) {
            return fail(404, "order not found");
        }
        if (deducted) {
            return fail(201, "order already deducted");
        }
        yybOrders.put(no, Boolean.TRUE);
        return ok(new JSONObject());
    }

    private JSONObject webPay(JSONObject body) throws JSONException {
        int payType = body.optInt("pay_type", 0);
        String no = newOrderNo("WEB");
        webOrders.put(no, body);
        String url = payType == 1
                ? "https://mapi.alipay.example/gateway.do?order_no=" + no
                : "https://pay.weixin.example/h5pay?order_no=" + no;
        return ok(new JSONObject().put("order_no", no).put("pay_url", url));
    }

    // ---- helpers ----

    private String newOrderNo(String prefix) {
        return prefix + System.currentTimeMillis() + String.format("%04d", nextOrder++);
    }

    /** MD5 over sorted key=value pairs of the scalar top-level entries (no "sign"), then the app key. */
    private String sign(JSONObject body) {
        TreeMap<String, String> sorted = new TreeMap<>();
        for (Iterator<String> it = body.keys(); it.hasNext(); ) {
            String k = it.next();
            Object v = body.opt(k);
            if (!k.equals("sign") && !(v instanceof JSONObject) && !(v instanceof JSONArray)) {
                sorted.put(k, String.valueOf(v));
            }
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        sb.append(appKey);
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8));
            return hex(d);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return hex(b);
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte x : bytes) {
            sb.append(HEX.charAt((x >> 4) & 0xf)).append(HEX.charAt(x & 0xf));
        }
        return sb.toString();
    }

    private static String queryParam(String rawQuery, String name) {
        if (rawQuery == null) {
            return null;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            if (URLDecoder.decode(k, StandardCharsets.UTF_8).equals(name)) {
                return eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private static JSONObject ok(JSONObject data) throws JSONException {
        return new JSONObject().put("state", 1).put("data", data);
    }

    private static JSONObject fail(int code, String msg) {
        try {
            return new JSONObject().put("state", 0).put("msg", msg).put("code", code);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
