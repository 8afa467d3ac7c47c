// Stand-in for the channel-aggregator SDK in this project, not the real SDK: a small working
// replacement that loads the channel plug-in and dispatches to it.
package prj.chameleon.channelapi;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import prj.chameleon.entity.PayParam;
import prj.chameleon.entity.UserInfo;
import prj.chameleon.entity.UserUploadParam;

/**
 * The base of a channel plug-in: plain answers for what a channel does not override.
 */
public abstract class SingleSDK {
    private static final String TAG = "Chameleon";
    /** retCode of a request the channel does not support. */
    public static final int RET_NOT_SUPPORTED = 1;
    /** retCode of exit when the channel has no exit dialog: the game shows its own. */
    public static final int RET_EXIT_BY_GAME = 26;
    /** retCode of a finished logout. */
    public static final int RET_LOGOUT = 22;

    public String mChannelId;
    public UserInfo userInfo;

    public abstract void init(Activity activity, boolean isDebug, IDispatcherCb cb);

    public void login(Activity activity, IDispatcherCb cb, IAccountActionListener accountActionListener) {
        Log.d(TAG, "login " + mChannelId);
    }

    /** Reads the game server's answer to the login (the keys JsonMaker.makeLoginResponse writes). */
    public boolean onLoginRsp(String rsp) {
        try {
            JSONObject json = new JSONObject(rsp);
            UserInfo info = new UserInfo();
            info.uid = json.getString("uid");
            info.name = json.optString("user_name");
            info.sessionID = json.getString("session_id");
            info.others = json.optString("others");
            userInfo = info;
            return true;
        } catch (JSONException e) {
            Log.e(TAG, "onLoginRsp " + e);
            return false;
        }
    }

    public void logout(Activity activity, IDispatcherCb cb) {
        cb.onFinished(RET_LOGOUT, null);
    }

    public void buy(Activity activity, PayParam payParam, IDispatcherCb cb) {
        Log.d(TAG, "buy " + payParam);
    }

    public void exit(Activity activity, IDispatcherCb cb) {
        cb.onFinished(RET_EXIT_BY_GAME, null);
    }

    public String hasUserCenter() {
        return "false";
    }

    public void openUserCenter(Activity activity, IDispatcherCb cb) {
        cb.onFinished(RET_NOT_SUPPORTED, null);
    }

    public void getPlayerInfo(Activity activity, IDispatcherCb cb) {
        cb.onFinished(RET_NOT_SUPPORTED, new JSONObject());
    }

    public void uploadUserData(Activity activity, UserUploadParam param) {
        Log.d(TAG, "uploadUserData " + param);
    }

    public void onCreate(Activity activity) {
    }

    public void onStart(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onNewIntent(Activity activity, Intent intent) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
    }

    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
    }

    public void onSaveInstanceState(Activity activity, Bundle outState) {
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
    }
}
