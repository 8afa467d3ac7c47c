/*
 * Drives the channel chain as the game does, with each IDispatcherCb result recorded as "code
 * data". setUp clears the statics and runs onCreate and init, then waits for code 0. logIn signs
 * in through the QQ dialog and returns the login data parsed from the result. The tests check the
 * codes returned for login, pay, exit and logout, how onLoginRsp treats session ids, and how often
 * the logout listener given to login is called.
 */
package prj.chameleon.velvonex;

import static com.velvonex.jhsdk.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.tencent.ysdk.api.YSDKApi;
import com.velvonex.host.UnionServer;
import com.velvonex.jhsdk.TestSupport;
import com.zk.xg.ysdk.res.UIManager;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import prj.chameleon.channelapi.ChannelInterface;
import prj.chameleon.channelapi.IDispatcherCb;
import prj.chameleon.entity.PayParam;

/** ChannelInterface -> VelvonexYsdkChannelAPI -> ZKChannelInterface -> UnionYSDK, as MainActivity calls it. */
@RunWith(RobolectricTestRunner.class)
public class ChannelChainTest {
    private UnionServer server;
    private Activity activity;
    private final List<String> results = new CopyOnWriteArrayList<>();
    /**
     * Data is concatenated, so code 0 with null data reads "0 null", and the callers strip the
     * "code " prefix before parsing the JSON.
     */
    private final IDispatcherCb recorder = (code, data) -> results.add(code + " " + data);
    /**
     * Counts calls of the listener passed to login; only a logout the SDK starts is expected to
     * raise it.
     */
    private int logouts;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetStatics();
        server = TestSupport.server();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ChannelInterface.onCreate(activity);
        ChannelInterface.init(activity, true, recorder);
        await(() -> results.contains("0 null"));
        // Cleared so that each test sees only its own results.
        results.clear();
    }

    private void click(String id) {
        ShadowDialog.getLatestDialog().findViewById(UIManager.getID(activity, id)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private JSONObject logIn() throws Exception {
        ChannelInterface.login(activity, recorder, () -> logouts++);
        click("ysdk_zk_btn_qq_login");
        // Exactly one result is expected after the click.
        await(() -> results.size() == 1);
        assertTrue(results.get(0).startsWith("0 "));
        // substring(2) drops "0 "; removing the entry leaves the list empty for the next step.
        return new JSONObject(results.remove(0).substring(2));
    }

    private static String gameServerAnswer(String sessionId) {
        // Only session_id varies between calls; uid and user_name stay fixed.
        return "{\"uid\":\"10001\",\"user_name\":\"zk10001\",\"session_id\":\"" + sessionId + "\",\"others\":\"\"}";
    }

    private PayParam payParam() {
        PayParam payParam = new PayParam();
        payParam.setOrderId("game-order-7");
        payParam.setRealPayMoney(600);
        payParam.setProductID("p1");
        payParam.setProductCount(1);
        return payParam;
    }

    @Test
    public void onLoginRspDecodesSessionIdAndPayIsSignedWithItsToken() throws Exception {
        JSONObject login = logIn();
        assertEquals("velvonex_ysdk", login.getString("channel"));
        assertTrue(login.getString("session_id").length() > 0);

        // an answer without a session id, or one without the separator, is a failed login
        assertFalse(ChannelInterface.onLoginRsp("{\"uid\":\"10001\"}"));
        String unsplit = Base64.getUrlEncoder().encodeToString("token-7".getBytes(StandardCharsets.UTF_8));
        // For example, "token-7" has no '#', so its Base64 form is refused.
        assertFalse(ChannelInterface.onLoginRsp(gameServerAnswer(unsplit)));

        // The text after '#' is expected to become the access_token of the next purchase request,
        // as checked below.
        String session = Base64.getUrlEncoder().encodeToString("true#token-7".getBytes(StandardCharsets.UTF_8));
        assertTrue(ChannelInterface.onLoginRsp(gameServerAnswer(session)));
        // Counted before buy, so get(purchases) is the request this buy sent.
        int purchases = server.requests("yyb_purchase").size();
        ChannelInterface.buy(activity, payParam(), recorder);
        await(() -> server.requests("yyb_purchase").size() > purchases);
        assertEquals("token-7", server.requests("yyb_purchase").get(purchases).getString("access_token"));
        // the store answers unpaid
        await(() -> results.contains("4 null"));
    }

    @Test
    public void exitGives25With32OnQuitAnd33OnContinue() throws Exception {
        ChannelInterface.exit(activity, recorder);
        click("ysdk_zk_btn_exit_game");
        // substring(3) drops the two-digit code 25 and its space.
        assertEquals(32, new JSONObject(results.get(0).substring(3)).getInt("content"));

        ChannelInterface.exit(activity, recorder);
        click("ysdk_zk_btn_continue_game");
        assertEquals(33, new JSONObject(results.get(1).substring(3)).getInt("content"));
        assertTrue(results.get(1).startsWith("25 "));
    }

    @Test
    public void logoutGives22() throws Exception {
        logIn();
        ChannelInterface.logout(activity, recorder);
        // Reported synchronously, with no await.
        assertEquals("22 null", results.get(0));
        // The game's own logout does not call the login listener.
        assertEquals(0, logouts);
    }

    @Test
    public void logoutStartedBySdkReachesLoginListener() throws Exception {
        // after the game's own logout, a later one started by the SDK is not taken for it
        logIn();
        ChannelInterface.logout(activity, recorder);
        results.clear();
        logIn();
        // This session decodes to "false#token-8".
        String session = Base64.getUrlEncoder().encodeToString("false#token-8".getBytes(StandardCharsets.UTF_8));
        ChannelInterface.onLoginRsp(gameServerAnswer(session));
        // the store's login expires: its recharge answers flag 3100, and the union SDK logs out
        YSDKApi.logout();
        ChannelInterface.buy(activity, payParam(), recorder);
        // The SDK-started logout must reach the login listener once and must not be reported as
        // the game's code 22.
        await(() -> logouts == 1);
        assertTrue(results.contains("4 null"));
        assertFalse(results.contains("22 null"));
    }

    @Test
    public void wxEntryActivitiesHandTheIntentToTheStoreAndFinish() {
        // Each activity is expected to finish during setup.
        assertTrue(Robolectric.buildActivity(com.tencent.tmgp.fx.frxxz.wxapi.WXEntryActivity.class).setup().get().isFinishing());
        assertTrue(Robolectric.buildActivity(com.tencent.tmgp.fxzysl.wxapi.WXEntryActivity.class).setup().get().isFinishing());
        // The YSDK log is expected to show the intent for a component under com.tencent.tmgp.
        assertTrue(TestSupport.logged("YSDK", "handleIntent Intent { cmp=com.velvonex.jhsdk/com.tencent.tmgp"));
    }
}
