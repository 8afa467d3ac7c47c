// Stand-in for the app store's sign-in and billing SDK in this project, not the real SDK.
// Sign-in succeeds (WeChat's needs the WeChat app) and keeps a login record until logout; billing
// needs that record and answers unpaid (the user cancelled) unless a test has called
// payNextRecharge(). Listeners are called on the main thread.
package com.tencent.ysdk.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.bugly.BuglyListener;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;

import java.util.UUID;

public class YSDKApi {
    private static final String TAG = "YSDK";
    /** Flag of a missing or expired login. */
    private static final int FLAG_NOT_LOGGED_IN = 3100;
    /** Flag of a WeChat login on a phone without WeChat. */
    private static final int FLAG_WX_NOT_INSTALLED = 2000;
    /** Flag of a recharge the user cancelled. */
    private static final int FLAG_PAY_USER_CANCEL = 4001;

    private static Context sContext;
    private static UserListener sUserListener;
    private static UserLoginRet sRecord;
    private static final String[] sOpenIds = new String[8];
    private static boolean sNextRechargePaid;

    public static void onCreate(Activity activity) {
        sContext = activity.getApplicationContext();
    }

    public static void onPause(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }

    public static void onRestart(Activity activity) {
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public static void handleIntent(Intent intent) {
        Log.i(TAG, "handleIntent " + intent);
    }

    public static void setBuglyListener(BuglyListener listener) {
    }

    public static void setUserListener(UserListener listener) {
        sUserListener = listener;
    }

    public static boolean isPlatformInstalled(ePlatform platform) {
        String pkg = platform == ePlatform.WX ? "com.tencent.mm" : "com.tencent.mobileqq";
        try {
            sContext.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Signs in on the platform (the same user each time) and notifies the user listener. WeChat
     * sign-in needs the WeChat app.
     */
    public static void login(ePlatform platform) {
        final UserLoginRet record = new UserLoginRet();
        if (platform == ePlatform.WX && !isPlatformInstalled(platform)) {
            record.flag = FLAG_WX_NOT_INSTALLED;
            notifyLogin(record);
            return;
        }
        int index = platform.val();
        if (sOpenIds[index] == null) {
            sOpenIds[index] = UUID.randomUUID().toString().replace("-", "").toUpperCase();
        }
        record.platform = index;
        record.open_id = sOpenIds[index];
        record.pf = platform == ePlatform.QQ ? "desktop_m_qq" : "desktop_m_wx";
        record.pf_key = UUID.randomUUID().toString();
        record.accessToken = UUID.randomUUID().toString();
        record.payToken = UUID.randomUUID().toString();
        sRecord = record;
        Log.i(TAG, "login " + platform + " " + record.open_id);
        notifyLogin(record);
    }

    private static void notifyLogin(final UserLoginRet record) {
        final UserListener listener = sUserListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    UserLoginRet ret = new UserLoginRet();
                    record.copyTo(ret);
                    listener.OnLoginNotify(ret);
                }
            });
        }
    }

    public static int getLoginRecord(UserLoginRet ret) {
        if (sRecord == null) {
            new UserLoginRet().copyTo(ret);
            ret.flag = FLAG_NOT_LOGGED_IN;
        } else {
            sRecord.copyTo(ret);
        }
        return ret.platform;
    }

    public static void logout() {
        Log.i(TAG, "logout");
        sRecord = null;
    }

    /** For tests only: the next recharge is paid instead of cancelled. */
    public static void payNextRecharge() {
        sNextRechargePaid = true;
    }

    public static void recharge(String zoneId, String saveValue, boolean isCanChange, byte[] resData,
                                String ysdkExtInfo, final PayListener listener) {
        Log.i(TAG, "recharge " + saveValue + " " + ysdkExtInfo);
        final PayRet ret = new PayRet();
        ret.ysdkExtInfo = ysdkExtInfo;
        if (sRecord == null) {
            ret.ret = 1;
            ret.flag = FLAG_NOT_LOGGED_IN;
        } else if (sNextRechargePaid) {
            sNextRechargePaid = false;
            ret.payState = 0;
        } else {
            ret.ret = 1;
            ret.flag = FLAG_PAY_USER_CANCEL;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.OnPayNotify(ret);
            }
        });
    }
}
