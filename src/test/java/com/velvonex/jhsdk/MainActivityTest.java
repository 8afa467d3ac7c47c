/*
 * Robolectric tests that drive MainActivity the way Unity would. They check the messages Unity
 * receives, the requests the UnionServer records, log lines, toasts, dialogs and started
 * activities. setUp resets the support statics and takes the server before each test, so one
 * test's logins and records do not reach the next. Most checks await a count taken before the
 * action, because init, login and pay answer on other threads. launch, logIn and loginRsp chain
 * the usual steps: start, sign in through the QQ button, then hand back the game server's token.
 */
package com.velvonex.jhsdk;

import static com.velvonex.jhsdk.TestSupport.await;
import static com.velvonex.jhsdk.TestSupport.logged;
import static com.velvonex.jhsdk.TestSupport.unityMessages;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.unity3d.player.UnityPlayer;
import com.velvonex.host.UnionServer;
import com.zk.xg.ysdk.res.UIManager;

import java.io.File;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The launch test creates these files and expects them gone after the first launch. As cache()
     * picks, the .dll lives in internal files and the rest in external files.
     */
    private static final String[] CACHES = {"luatotal.unity3d", "luaupdate.unity3d", "luaupdate2.unity3d",
            "luaupdateex.unity3d", "server_res_list.data", "updateLog.txt", "Assembly-CSharp.dll"};

    private UnionServer server;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetStatics();
        server = TestSupport.server();
    }

    /** Launches MainActivity as Android does and waits for the init message. */
    private void launch() {
        // Counting before launch lets await tell a new init message apart from one left by an
        // earlier launch in the same test.
        int before = sent(0).size();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        await(() -> sent(0).size() > before);
    }

    /** The messages with this code Unity received. */
    private static List<JSONObject> sent(int code) {
        try {
            // Messages without a code get -99, so they never match the codes these tests ask for.
            return unityMessages().stream().filter(m -> m.optInt("code", -99) == code).collect(Collectors.toList());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(Dialog dialog, String id) {
        // The button is found by resource name through UIManager. Idling afterwards runs whatever
        // its click posted.
        dialog.findViewById(UIManager.getID(activity, id)).performClick();
        idle();
    }

    /** login() and QQ sign-in through the choice dialog, until Unity has code 1. */
    private void logIn() {
        int before = sent(1).size();
        activity.login();
        idle();
        // The choice dialog is the latest one shown, and its QQ button starts the sign-in.
        click(ShadowDialog.getLatestDialog(), "ysdk_zk_btn_qq_login");
        await(() -> sent(1).size() > before);
    }

    /** The game server's answer, as onLoginRsp receives it. */
    private void loginRsp(String token) {
        // session_id is URL-safe Base64 of "false#" followed by the token. For token-9, the
        // encoded text is false#token-9.
        String session = Base64.getUrlEncoder().encodeToString(("false#" + token).getBytes(StandardCharsets.UTF_8));
        activity.onLoginRsp("{\"uid\":\"10001\",\"user_name\":\"zk10001\",\"session_id\":\"" + session
                + "\",\"others\":\"\"}", "10001", "dev1");
    }

    private static File cache(String name) {
        return new File(name.endsWith(".dll") ? RuntimeEnvironment.getApplication().getFilesDir()
                : RuntimeEnvironment.getApplication().getExternalFilesDir(null), name);
    }

    @Test
    public void launchWipesCachesOnceAndShowsSplashUntilHidden() throws Exception {
        for (String name : CACHES) {
            // createNewFile is true only if the file did not exist yet, so each cache starts
            // fresh.
            assertTrue(cache(name).createNewFile());
        }
        launch();
        assertTrue(Arrays.stream(CACHES).noneMatch(name -> cache(name).exists()));
        // Unity's player view is the first child of the content. The splash is its single child,
        // an ImageView with an AnimationDrawable background.
        ViewGroup player = (UnityPlayer) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(1, player.getChildCount());
        assertTrue(((ImageView) player.getChildAt(0)).getBackground() instanceof AnimationDrawable);
        // hideSplash does not remove the child at once, so the count is checked only after idle.
        activity.hideSplash();
        idle();
        assertEquals(0, player.getChildCount());

        // the same version again: the cache is kept
        File kept = cache("luatotal.unity3d");
        assertTrue(kept.createNewFile());
        launch();
        assertTrue(kept.exists());
    }

    @Test
    public void initActivatesAndReportsSuccess() {
        int activations = server.requests("v2/sdkinit").size();
        launch();
        // Init reaches Unity as a log line under the Unity tag, with code 0 and the SDK name.
        assertTrue(logged("Unity", "GameManager.OnSDKCallback {\"code\":0,\"SDKName\":\"JhSDK\"}"));
        assertTrue(server.requests("v2/sdkinit").size() > activations);
    }

    @Test
    public void qqLoginReportsUserThenReturningLoginCanChangeAccount() throws Exception {
        launch();
        logIn();
        JSONObject login = sent(1).get(0);
        // the union authorize code, as the plug-in passed it on
        String code = ShadowLog.getLogsForTag("JunHai").stream().filter(i -> i.msg.startsWith("userInfo = "))
                .map(i -> i.msg.replaceAll(".*sessionID=([^,]*),.*", "$1")).reduce((a, b) -> b).orElse("");
        // The authorize code must be 32 lowercase hex digits, and Unity receives it URL-encoded as
        // session_id.
        assertTrue(code.matches("[0-9a-f]{32}"));
        assertEquals(URLEncoder.encode(code, "UTF-8"), login.getString("session_id"));
        // Pairs of field name and expected value, read two at a time by the loop. For example,
        // login's game_id must be "101" and others must be empty.
        String[] expected = {"uid", "uid", "user_name", "name", "channel_id", "velvonex_ysdk", "game_channel_id", "1001",
                "game_id", "101", "others", "", "SDKName", "JhSDK"};
        for (int i = 0; i < expected.length; i += 2) {
            assertEquals(expected[i], expected[i + 1], login.getString(expected[i]));
        }

        // returning login: the store record is still there
        int sent = unityMessages().size();
        // A second login finds the stored record, so the auto-login dialog shows instead of the
        // choice.
        activity.login();
        idle();
        Dialog auto = ShadowDialog.getLatestDialog();
        assertTrue(auto.isShowing());
        click(auto, "ysdk_zk_btn_change_account");
        assertFalse(auto.isShowing());
        UserLoginRet record = new UserLoginRet();
        // This test takes a nonzero flag on the store's login record, after the change-account
        // click, to mean the store logged out.
        YSDKApi.getLoginRecord(record);
        assertTrue("store logged out", record.flag != 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // past the returning login's delay
        // No new Unity message may appear once the delayed returning login has had its time, so
        // changing account must stop that login.
        TestSupport.settle();
        assertEquals(sent, unityMessages().size());
    }

    @Test
    public void weChatRefusedAndCancelAsksToQuit() {
        launch();
        activity.login();
        idle();
        Dialog choice = ShadowDialog.getLatestDialog();
        click(choice, "ysdk_zk_btn_wx_login");
        // Without WeChat, the click shows the toast and leaves the choice dialog open.
        assertEquals("请先安装最新版微信", ShadowToast.getTextOfLatestToast());
        assertTrue(choice.isShowing());

        // Cancelling the choice must not end the sign-in. A quit question replaces the choice, and
        // its positive button brings the choice back.
        choice.cancel();
        idle();
        AlertDialog quit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(quit.isShowing());
        assertEquals("要退出游戏吗？", shadowOf(quit).getMessage().toString());
        assertFalse(choice.isShowing());
        quit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(choice.isShowing());
    }

    @Test
    public void loginRspHandsTokenToUnionAndRecordsGataLogin() {
        launch();
        logIn();
        // The requests are counted before loginRsp, so await waits for the one it triggers, which
        // must carry token-9.
        int before = server.requests("yyb_rededuct_coin").size();
        loginRsp("token-9");
        await(() -> server.requests("yyb_rededuct_coin").size() > before);
        List<JSONObject> requests = server.requests("yyb_rededuct_coin");
        assertEquals("token-9", requests.get(requests.size() - 1).optString("access_token"));
        assertTrue(logged("GATA", "gaeaLogin 10001"));
    }

    @Test
    public void logoutReportsCodeFour() {
        launch();
        logIn();
        activity.logout();
        // Exactly one, since no earlier step in this test sends code 4.
        await(() -> sent(4).size() == 1);
    }

    @Test
    public void payCancelledSendsNothingThenPaidSendsCodeTen() {
        launch();
        logIn();
        loginRsp("token-9");
        // 6.0f here becomes total_charge 600 in the purchase request, a factor of 100 that the
        // last check confirms.
        activity.pay("bill1", "p1", "钻石", "desc", "s1", "一服", "r1", "角色", 1, 6.0f, "http://game.example/notify");
        // The first pay ends in the cancel toast. After settle, no code 10 has reached Unity.
        await(() -> "取消支付".equals(ShadowToast.getTextOfLatestToast()));
        TestSupport.settle();
        assertEquals(0, sent(10).size());

        // After payNextRecharge, the same pay is expected to complete and send exactly one code
        // 10.
        YSDKApi.payNextRecharge();
        activity.pay("bill1", "p1", "钻石", "desc", "s1", "一服", "r1", "角色", 1, 6.0f, "http://game.example/notify");
        await(() -> sent(10).size() == 1);
        List<JSONObject> purchases = server.requests("yyb_purchase");
        assertEquals(600, purchases.get(purchases.size() - 1).optInt("total_charge"));
    }

    @Test
    public void backShowsExitDialogThatCancelKeepsAndContinueCloses() {
        launch();
        // The back key is consumed on ACTION_UP: dispatchKeyEvent returns true and the exit dialog
        // opens.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        idle();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        // Cancel is expected to leave the dialog up, so back alone cannot skip the question.
        exit.cancel();
        idle();
        assertTrue(exit.isShowing());
        click(exit, "ysdk_zk_btn_continue_game");
        assertFalse(exit.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void userCenterPlayerInfoAndChannel() {
        launch();
        // isShowUserCenter answers with the string "false", not a boolean.
        assertEquals("false", activity.isShowUserCenter());
        assertEquals("1001", activity.getChannel());
        activity.getPlayerInfo();
        // getPlayerInfo answers through Unity with code 23 and a retCode field, which must be 1.
        assertEquals(1, sent(23).get(0).optInt("retCode", -1));
        activity.enterUserCenter();
        idle();
        // Opening the user center is expected to fail here and to log that under pelvero.
        assertTrue(logged("pelvero", "open user center fail"));
    }

    @Test
    public void sendUserInfoUploadsRoleAndRecordsGataEvent() {
        launch();
        // createRole must reach both the GATA log and the Chameleon report with actionType 2.
        // upgradeRole, below, must log setLevel with the new level and report actionType 3.
        activity.sendUserInfo("createRole", "r1", "角色", 10, "s1", "一服", "1700000000", "1700000001", 1, 100, "guild");
        assertTrue(logged("GATA", "roleCreate r1 s1"));
        assertTrue(logged("Chameleon", "roleId=r1"));
        assertTrue(logged("Chameleon", "actionType=2}"));
        activity.sendUserInfo("upgradeRole", "r1", "角色", 11, "s1", "一服", "1700000000", "1700000002", 1, 100, "guild");
        assertTrue(logged("GATA", "setLevel 11"));
        assertTrue(logged("Chameleon", "actionType=3}"));
    }

    @Test
    public void appFacts() {
        launch();
        assertEquals("封仙", activity.getAppName());
        assertEquals("1.0.0", activity.getAppVersionName());
        assertEquals(1, activity.getAppVersionCode());
        assertEquals("YOUR_CHANNEL_APP_ID", activity.getAppId());
        assertEquals(8, activity.getAppVersion());
        assertNotNull(activity.getBasebandVer());
    }

    private String string(String name) {
        return activity.getString(activity.getResources().getIdentifier(name, "string", activity.getPackageName()));
    }

    @Test
    public void photoResultsToastOrCropAndReachUnity() throws Exception {
        launch();
        // Request code 171 answers the photo pick and 172 the camera, as the two failure toasts
        // show.
        activity.onActivityResult(171, Activity.RESULT_CANCELED, null);
        assertEquals(string("gy_camera_select_failed"), ShadowToast.getTextOfLatestToast());
        assertEquals("选择照片失败", string("gy_camera_select_failed"));
        activity.onActivityResult(172, Activity.RESULT_CANCELED, null);
        assertEquals(string("gy_camera_snap_failed"), ShadowToast.getTextOfLatestToast());
        assertEquals("拍照失败", string("gy_camera_snap_failed"));

        // Robolectric's package manager knows no crop activity. One is registered with a filter
        // for the CROP action on images, so the crop intent resolves.
        ComponentName crop = new ComponentName("com.android.camera", "com.android.camera.CropActivity");
        var pm = shadowOf(activity.getPackageManager());
        pm.addActivityIfNotPresent(crop);
        IntentFilter filter = new IntentFilter("com.android.camera.action.CROP", "image/*");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        pm.addIntentFilterForActivity(crop, filter);

        Uri picked = Uri.parse("content://media/external/images/media/7");
        activity.onActivityResult(171, Activity.RESULT_OK, new Intent().setData(picked));
        // A progress dialog shows while the picked image is handled. It closes before the crop
        // starts with request code 173.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        await(() -> !progress.isShowing() && shadowOf(activity).peekNextStartedActivityForResult() != null);
        var started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(173, started.requestCode);
        assertEquals("com.android.camera.action.CROP", started.intent.getAction());
        assertEquals(picked, started.intent.getData());

        // The crop result is read from camera_crop.jpg in the external files dir, so the file must
        // exist before result 173 is delivered.
        File cropped = new File(activity.getExternalFilesDir(null), "camera_crop.jpg");
        assertTrue(cropped.createNewFile());
        activity.onActivityResult(173, Activity.RESULT_OK, null);
        assertTrue(logged("Unity", "GameManager.OnCameraCallback " + cropped.getAbsolutePath()));
    }

    @Test
    public void restartStartsNewActivityAndLifecycleReachesChannel() {
        launch();
        // Clearing the log first means the onResume check below sees only lines from this test's
        // pause and resume.
        ShadowLog.clear();
        controller.pause();
        assertTrue(logged("JunHai", "velvonex_zk onPause"));
        assertFalse(logged("JunHai", "velvonex_zk onResume"));
        controller.resume();
        assertTrue(logged("JunHai", "velvonex_zk onResume"));

        // restartApplicationNew finishes this activity at once but starts the new MainActivity
        // later, which is why the start is awaited.
        activity.restartApplicationNew();
        assertTrue(activity.isFinishing());
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
