package com.dratetro.camerascan;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.dratetro.camerascan.standin.StandInServer;
import com.dratetro.camerascan.utils.MMKVUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shared test helpers: the stand-in server behind the app's setting, waiting for posted work, views and started screens. */
public final class TestSupport {

    private static final OkHttpClient HTTP = new OkHttpClient();

    private TestSupport() {
    }

    /** Starts a stand-in server and points the app at it; call from @BeforeClass, before the app starts. */
    public static StandInServer startServer() throws Exception {
        StandInServer server = StandInServer.start();
        System.setProperty("camerascan.server", server.url());
        return server;
    }

    /** Runs the main looper until the condition holds (answers arrive from other threads), at most 10 s. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    /** Starts the activity that an intent names, as the system would. */
    public static Activity launch(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The next activity intent that the app started, from any of its contexts. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits for the next activity the app starts (an answer may still be on its way), checks its class and returns it. */
    public static Intent started(Class<?> type) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = nextStarted()) != null);
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** Clicks a view; the main looper then runs, as ButterKnife lets the next click through only after that. */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view of the type in a view tree, or null. */
    public static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** What the stand-in received at a path since the mark (a requests() size): each request's query, else its body. */
    public static List<String> requests(StandInServer server, int from, String path) {
        return server.requests().subList(from, server.requests().size()).stream()
                .filter(r -> r.path.equals(path)).map(r -> r.query == null ? r.body : r.query).collect(Collectors.toList());
    }

    /** A GET (json null) or a JSON POST to the stand-in, with the "token" header if given; returns the answer's text. */
    public static String http(StandInServer server, String path, String json, String token) throws Exception {
        Request.Builder request = new Request.Builder().url(server.url() + path);
        if (json != null) {
            request.post(RequestBody.create(MediaType.parse("application/json"), json));
        }
        if (token != null) {
            request.header("token", token);
        }
        return HTTP.newCall(request.build()).execute().body().string();
    }

    /**
     * Signs a new user in at the stand-in as WeChat sign-in does (a fresh code, then WxLogin) and stores the token
     * as the app does (xc_access_token); returns the token.
     */
    public static String signIn(StandInServer server) throws Exception {
        JsonObject wx = data(http(server, "/api/WeiXin/GetWeChatAccessToken?code=test-" + System.nanoTime(), null, null));
        JsonObject login = new JsonObject();
        login.add("openid", wx.get("openid"));
        login.add("access_token", wx.get("access_token"));
        login.addProperty("nickname", "测试用户");
        String token = data(http(server, "/api/WeiXin/WxLogin", login.toString(), null)).get("token").getAsString();
        MMKVUtils.put("xc_access_token", token);
        return token;
    }

    /** The "data" of an answer envelope. */
    private static JsonObject data(String answer) {
        return JsonParser.parseString(answer).getAsJsonObject().getAsJsonObject("data");
    }
}
