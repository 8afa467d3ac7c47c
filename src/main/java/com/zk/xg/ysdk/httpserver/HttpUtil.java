package com.zk.xg.ysdk.httpserver;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.Dispatcher;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class HttpUtil {
    /** System property naming a server (scheme://host:port) to send every request to instead. */
    private static final String SERVER_PROPERTY = "gamesdk.server";
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static HttpUtil sInstance;
    private final OkHttpClient mClient;

    private HttpUtil() {
        // One request at a time: the answers update the stored failed orders by read-modify-write,
        // so their callbacks must not overlap.
        mClient = new OkHttpClient.Builder()
                .dispatcher(new Dispatcher(Executors.newSingleThreadExecutor()))
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Synchronized so that only one client and one executor are ever created.
     */
    public static synchronized HttpUtil getInstance() {
        if (sInstance == null) {
            sInstance = new HttpUtil();
        }
        return sInstance;
    }

    /** Posts the map as a JSON object; the answer comes to the callback on OkHttp's thread. */
    public void post(String url, Map<String, Object> params, Callback callback) {
        // Values go through JSONObject, so nested maps and collections become JSON objects and
        // arrays.
        RequestBody body = RequestBody.create(new JSONObject(params).toString(), JSON);
        Request request = new Request.Builder().url(serverUrl(url)).post(body).build();
        mClient.newCall(request).enqueue(callback);
    }

    private static HttpUrl serverUrl(String url) {
        // Throws IllegalArgumentException for a malformed url.
        HttpUrl httpUrl = HttpUrl.get(url);
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.isEmpty()) {
            return httpUrl;
        }
        HttpUrl target = HttpUrl.get(server);
        return httpUrl.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
    }
}
