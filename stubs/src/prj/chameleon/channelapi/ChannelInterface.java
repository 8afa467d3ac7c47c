// Stand-in for the channel-aggregator SDK in this project, not the real SDK: a small working
// replacement that loads the channel plug-in and dispatches to it.
package prj.chameleon.channelapi;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.ijunhai.sdk.common.util.SdkInfo;

import prj.chameleon.entity.PayParam;
import prj.chameleon.entity.UserUploadParam;

/**
 * The game's entry to the channel: creates, once, the plug-in named by the manifest setting
 * CHAMELEON_CHANNEL_API and forwards every call to it.
 */
public class ChannelInterface {
    private static SingleSDK sChannel;

    public static void onCreate(Activity activity) {
        SdkInfo.getInstance().init(activity);
        if (sChannel == null) {
            try {
                sChannel = (SingleSDK) Class.forName(SdkInfo.getInstance().getMetaData("CHAMELEON_CHANNEL_API"))
                        .getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("no channel plug-in", e);
            }
            sChannel.mChannelId = getChannelID();
        }
        sChannel.onCreate(activity);
    }

    public static String getChannelID() {
        return SdkInfo.getInstance().getMetaData("CHAMELEON_CHANNEL_ID");
    }

    public static String getGameChannelId() {
        return SdkInfo.getInstance().getMetaData("CHAMELEON_GAME_CHANNEL_ID");
    }

    public static void init(Activity activity, boolean isDebug, IDispatcherCb cb) {
        sChannel.init(activity, isDebug, cb);
    }

    public static void login(Activity activity, IDispatcherCb cb, IAccountActionListener accountActionListener) {
        sChannel.login(activity, cb, accountActionListener);
    }

    public static boolean onLoginRsp(String rsp) {
        return sChannel.onLoginRsp(rsp);
    }

    public static void logout(Activity activity, IDispatcherCb cb) {
        sChannel.logout(activity, cb);
    }

    public static void buy(Activity activity, PayParam payParam, IDispatcherCb cb) {
        sChannel.buy(activity, payParam, cb);
    }

    public static void exit(Activity activity, IDispatcherCb cb) {
        sChannel.exit(activity, cb);
    }

    public static String hasUserCenter() {
        return sChannel.hasUserCenter();
    }

    public static void openUserCenter(Activity activity, IDispatcherCb cb) {
        sChannel.openUserCenter(activity, cb);
    }

    public static void getPlayerInfo(Activity activity, IDispatcherCb cb) {
        sChannel.getPlayerInfo(activity, cb);
    }

    public static void uploadUserData(Activity activity, UserUploadParam param) {
        sChannel.uploadUserData(activity, param);
    }

    public static void onStart(Activity activity) {
        sChannel.onStart(activity);
    }

    public static void onRestart(Activity activity) {
        sChannel.onRestart(activity);
    }

    public static void onResume(Activity activity) {
        sChannel.onResume(activity);
    }

    public static void onPause(Activity activity) {
        sChannel.onPause(activity);
    }

    public static void onStop(Activity activity) {
        sChannel.onStop(activity);
    }

    public static void onDestroy(Activity activity) {
        sChannel.onDestroy(activity);
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        sChannel.onNewIntent(activity, intent);
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        sChannel.onActivityResult(activity, requestCode, resultCode, data);
    }

    public static void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        sChannel.onWindowFocusChanged(activity, hasFocus);
    }

    public static void onConfigurationChanged(Activity activity, Configuration newConfig) {
        sChannel.onConfigurationChanged(activity, newConfig);
    }

    public static void onSaveInstanceState(Activity activity, Bundle outState) {
        sChannel.onSaveInstanceState(activity, outState);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        sChannel.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }
}
