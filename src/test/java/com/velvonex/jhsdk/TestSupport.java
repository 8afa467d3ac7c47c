package com.velvonex.jhsdk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.velvonex.host.UnionServer;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowLog;

/** Shared by the Robolectric tests: one union server, fresh singletons, waiting for async work. */
public final class TestSupport {
    private static UnionServer sServer;

    private TestSupport() {
    }

    /** The union server stand-in, started once and set as gamesdk.server. */
    public static synchronized UnionServer server() {
        // Started once per JVM; later calls reuse the same server and port.
        if (sServer == null) {
            sServer = new UnionServer("zkappkey");
            // The base URL goes into gamesdk.server before any test builds an activity.
            System.setProperty("gamesdk.server", sServer.start());
        }
        // Reset on every call so a test that turned on the web route does not leave it on for the
        // next.
        sServer.setWebRoute(false);
        return sServer;
    }

    /** Robolectric keeps static fields between tests: clear the singletons the app holds. */
    public static void resetStatics() throws Exception {
        // Class.forName throws if any of these classes is missing, so setUp fails.
        String[] names = {"com.zk.xg.ysdk.UnionYSDK", "com.zk.xg.ysdk.db.UserDao", "com.zk.xg.ysdk.common.bean.SdkInfo",
                "com.zk.xg.ysdk.common.bean.DeviceInfo", "com.zk.xg.ysdk.server.pay.PayManager",
                "com.zk.chameleon.channel.ZKChannelInterface", "prj.chameleon.channelapi.ChannelInterface",
                "com.ijunhai.sdk.common.util.SdkInfo", "com.tencent.ysdk.api.YSDKApi"};
        for (String name : names) {
            for (Field field : Class.forName(name).getDeclaredFields()) {
                int mod = field.getModifiers();
                // Final fields are skipped. Primitive boolean fields take FALSE, because a null
                // cannot be set into a primitive field.
                if (Modifier.isStatic(mod) && !Modifier.isFinal(mod)) {
                    field.setAccessible(true);
                    field.set(null, field.getType() == boolean.class ? Boolean.FALSE : null);
                }
            }
        }
    }

    /** Runs the main looper until the condition holds; OkHttp answers on its own threads. */
    public static void await(BooleanSupplier condition) {
        // Ten-second limit. The condition is checked after each idle, so callbacks posted to the
        // main looper have run.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                // The short sleep gives the OkHttp threads time to answer.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets queued work and in-flight requests finish, for checking that nothing came. */
    public static void settle() {
        long end = System.currentTimeMillis() + 1000;
        // This never returns early: it always runs the looper for the full second.
        await(() -> System.currentTimeMillis() > end);
    }

    /** What the game received through UnityPlayer.UnitySendMessage. */
    public static List<JSONObject> unityMessages() throws Exception {
        List<JSONObject> out = new ArrayList<>();
        String prefix = "GameManager.OnSDKCallback ";
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            if (item.msg.startsWith(prefix)) {
                // The rest of the line must be JSON, or JSONException fails the test.
                out.add(new JSONObject(item.msg.substring(prefix.length())));
            }
        }
        return out;
    }

    public static boolean logged(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // A substring match, not equality.
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }
}
