/*
 * Runs UnionYSDK end to end under Robolectric against the local union HTTP server, with each
 * callback result recorded as a string. setUp clears the static singletons, takes the shared
 * server (which also resets it to the store pay route) and calls onCreate on a fresh instance.
 * Tests that need a signed-in user call logIn first. The pay tests then check the callback codes
 * and the request bodies the server recorded, such as the newest yyb_deduct_coin order number.
 */
package com.zk.xg.ysdk;

import static com.velvonex.jhsdk.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.velvonex.host.UnionServer;
import com.velvonex.jhsdk.TestSupport;
import com.zk.xg.ysdk.common.bean.PayInfo;
import com.zk.xg.ysdk.common.bean.UnionUserInfo;
import com.zk.xg.ysdk.interfaces.UnionCallBack;
import com.zk.xg.ysdk.res.UIManager;
import com.zk.xg.ysdk.ui.PayActivity;
import com.zk.xg.ysdk.ui.js.PayJsInterface;
import com.zk.xg.ysdk.utils.PreferenceUtil;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UnionYSDKTest {
    private UnionServer server;
    private Activity activity;
    private UnionYSDK sdk;
    /**
     * A copy-on-write list lets await poll it on the test thread while callbacks add entries.
     */
    private final List<String> results = new CopyOnWriteArrayList<>();
    /**
     * Each result becomes "success " + value or "failure " + message, so a null payload reads
     * "success null", which the pay tests wait for.
     */
    private final UnionCallBack<Object> recorder = new UnionCallBack<Object>() {
        @Override
        public void onSuccess(Object o) {
            results.add("success " + o);
        }

        @Override
        public void onFailure(String msg) {
            results.add("failure " + msg);
        }
    };

    @Before
    public void setUp() throws Exception {
        // Runs before getInstance so that getInstance builds a new UnionYSDK rather than returning
        // the one the previous test left in a static field.
        TestSupport.resetStatics();
        // server() also calls setWebRoute(false), so every test starts on the store route even
        // after the web route test.
        server = TestSupport.server();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        sdk = UnionYSDK.getInstance();
        sdk.onCreate(activity, null);
    }

    /**
     * Resolves the resource name through UIManager.getID, then idles the main looper so that work
     * posted by the click runs before the caller checks results.
     */
    private void click(Dialog dialog, String id) {
        dialog.findViewById(UIManager.getID(activity, id)).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Matches the whole string, so a different failure code never matches and shows up as await's
     * ten-second timeout.
     */
    private void awaitResult(String result) {
        await(() -> results.contains(result));
    }

    /** init, QQ sign-in through the dialog, union login, and the game server's token. */
    private void logIn() {
        // Comes before init because init fails at once without a logout callback, as
        // initFailsWithoutLogoutCallback shows.
        sdk.setLogoutCallBack(recorder);
        sdk.init(activity, recorder);
        awaitResult("success 2");
        sdk.login(activity, (UnionCallBack) recorder);
        click(ShadowDialog.getLatestDialog(), "ysdk_zk_btn_qq_login");
        // The list then holds init's "success 2" plus one login result, so a size of 2 means the
        // login callback has come.
        await(() -> results.size() == 2);
        UnionUserInfo user = new UnionUserInfo();
        user.setAccess_token("token-1");
        // Completes the login with the game server's token; ChannelChainTest shows such a token
        // being sent as access_token on yyb_purchase.
        sdk.onLoginRsp(activity, user);
    }

    private PayInfo payInfo() {
        PayInfo payInfo = new PayInfo();
        payInfo.setOutTradeNo("game-order-1");
        // The storeRoute test checks that this 600 reaches the server as total_charge.
        payInfo.setTotal_charge(600);
        payInfo.setProduct_id("p1");
        return payInfo;
    }

    private String lastDeductedOrder() {
        // requests returns a copy of the server's history, and get throws if no deduct has been
        // sent yet.
        List<JSONObject> deducts = server.requests("yyb_deduct_coin");
        return deducts.get(deducts.size() - 1).optString("order_no");
    }

    @Test
    public void initFailsWithoutLogoutCallback() {
        // The server is shared and keeps its history across tests, so only the growth from this
        // count is checked.
        int activations = server.requests("v2/sdkinit").size();
        sdk.init(activity, recorder);
        // No await: the failure must already be recorded when init returns.
        assertEquals(1, results.size());
        assertTrue(results.get(0).contains("setLogoutCallBack"));
        // Waits a second so that any late activation request would be counted.
        TestSupport.settle();
        assertEquals(activations, server.requests("v2/sdkinit").size());
    }

    @Test
    public void loginFailureFlagReportsFourAndLogsOut() {
        logIn();
        // Index 1 because index 0 holds init's result.
        assertTrue(results.get(1).startsWith("success "));
        // WeChat is not installed: the store answers with a failure flag
        YSDKApi.login(ePlatform.WX);
        awaitResult("failure 4");
        assertEquals("手机未安装微信，请安装后重试", ShadowToast.getTextOfLatestToast());
        UserLoginRet record = new UserLoginRet();
        YSDKApi.getLoginRecord(record);
        assertTrue(record.flag != 0);
    }

    @Test
    public void storeRouteCancelledThenPaidAndDeducted() {
        logIn();
        results.clear();
        // Before payNextRecharge is called, this pay is expected to end with failure 12.
        sdk.pay(activity, payInfo(), recorder);
        awaitResult("failure 12");

        YSDKApi.payNextRecharge();
        sdk.pay(activity, payInfo(), recorder);
        awaitResult("success null");
        // isDeducted is true only if the deduct found an order opened by yyb_init_pay and not yet
        // deducted.
        assertTrue(server.isDeducted(lastDeductedOrder()));
        assertEquals(600, server.requests("yyb_purchase").get(server.requests("yyb_purchase").size() - 1).optInt("total_charge"));
    }

    @Test
    public void failedPurchaseCheckOrOrderReachesThePayCallback() {
        logIn();
        results.clear();
        // Only the next yyb_purchase request gets a 503 failure, so the second pay below is
        // refused at yyb_init_pay instead.
        server.refuseNext("yyb_purchase");
        sdk.pay(activity, payInfo(), recorder);
        awaitResult("failure 11");

        // Cleared so that the first "failure 11" cannot satisfy the second wait.
        results.clear();
        server.refuseNext("yyb_init_pay");
        sdk.pay(activity, payInfo(), recorder);
        awaitResult("failure 11");
    }

    @Test
    public void failedDeductIsKeptAndResubmittedUntilAnswered201() {
        logIn();
        YSDKApi.payNextRecharge();
        sdk.pay(activity, payInfo(), recorder);
        awaitResult("success null");
        // The server has already deducted this order, so resubmitting it gets code 201.
        String deducted = lastDeductedOrder();

        // The other order was never opened, so the server answers it with 404.
        PreferenceUtil.putStringSet(activity, "sp_order_failure", new HashSet<>(Arrays.asList(deducted, "never-made")));
        int before = server.requests("yyb_deduct_coin").size();
        sdk.onLoginRsp(activity, new UnionUserInfo());
        // One resubmitted deduct per saved order, so the count grows by exactly two.
        await(() -> server.requests("yyb_deduct_coin").size() == before + 2);
        // Lets both answers arrive and update the saved set before it is read.
        TestSupport.settle();
        // 201 (already deducted) removes the order; any other failure keeps it for the next login
        assertEquals(new HashSet<>(Arrays.asList("never-made")), PreferenceUtil.getStringSet(activity, "sp_order_failure"));
    }

    @Test
    public void webRouteOpensPayPageAndPageReopensItOnPayUrl() {
        // Set after setUp, because server() had reset it; the server's /config then answers
        // yyb_purchase 0.
        server.setWebRoute(true);
        logIn();
        sdk.pay(activity, payInfo(), recorder);
        // peek leaves the intent queued, so the next line can take it.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://upload.example/page/pay/", intent.getStringExtra(PayActivity.PAY_URL));

        ActivityController<PayActivity> controller = Robolectric.buildActivity(PayActivity.class, intent).setup();
        PayActivity payActivity = controller.get();
        WebView page = page(payActivity);
        assertEquals("https://upload.example/page/pay/", shadowOf(page).getLastLoadedUrl());
        assertTrue(shadowOf(page).getLastAdditionalHttpHeaders().containsKey("Referer"));

        ((PayJsInterface) shadowOf(page).getJavascriptInterface("UnionSDK")).pay(2, "{}");
        // The server returns the weixin URL for any pay_type other than 1. newIntent delivers the
        // started intent to the same PayActivity.
        await(() -> shadowOf(payActivity).peekNextStartedActivity() != null);
        controller.newIntent(shadowOf(payActivity).getNextStartedActivity());
        // Looked up again after the new intent instead of reusing the earlier WebView reference.
        page = page(payActivity);
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("https://pay.weixin.example/"));
        assertTrue(shadowOf(page).getLastAdditionalHttpHeaders().containsKey("Referer"));

        ((PayJsInterface) shadowOf(page).getJavascriptInterface("UnionSDK")).pay(1, "{}");
        await(() -> shadowOf(payActivity).peekNextStartedActivity() != null);
        controller.newIntent(shadowOf(payActivity).getNextStartedActivity());
        page = page(payActivity);
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("https://mapi.alipay.example/"));
        // Unlike the first two loads, the alipay page is loaded without extra headers.
        assertNull(shadowOf(page).getLastAdditionalHttpHeaders());
    }

    private static WebView page(Activity activity) {
        // The cast fails if PayActivity's content view does not have a WebView as its first child.
        return (WebView) ((FrameLayout) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void backInPayPageAsksToQuit() {
        // Built directly with both extras, so no login or server request is involved.
        Intent intent = new Intent(activity, PayActivity.class);
        intent.putExtra(PayActivity.PAY_INFO, payInfo());
        intent.putExtra(PayActivity.PAY_URL, "https://upload.example/page/pay/");
        PayActivity payActivity = Robolectric.buildActivity(PayActivity.class, intent).setup().get();

        payActivity.onBackPressed();
        Dialog quit = ShadowDialog.getLatestDialog();
        assertTrue(quit.isShowing());
        // Continue only closes the dialog and leaves the activity running.
        click(quit, "ysdk_dalan_btn_pay_continue");
        assertFalse(quit.isShowing());
        assertFalse(payActivity.isFinishing());

        payActivity.onBackPressed();
        click(ShadowDialog.getLatestDialog(), "ysdk_dalan_btn_pay_cancel");
        assertTrue(payActivity.isFinishing());
    }
}
