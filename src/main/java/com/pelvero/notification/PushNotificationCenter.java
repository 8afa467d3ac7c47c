/*
 * Keeps one activity for notification queries and for exiting. Until initContext runs, sendMessage
 * does nothing and haveRemoveAll returns false.
 */
package com.pelvero.notification;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;

import com.pelvero.utils.LogUtil;

public class PushNotificationCenter {

    /**
     * The only message code that sendMessage acts on.
     */
    public static final int MSG_EXIT = 3;

    private static Activity sActivity;

    public static void initContext(Activity activity) {
        sActivity = activity;
    }

    // True while the app still has notifications showing.
    public static boolean haveRemoveAll() {
        if (sActivity == null) {
            return false;
        }
        NotificationManager manager = (NotificationManager) sActivity.getSystemService(Context.NOTIFICATION_SERVICE);
        return manager != null && manager.getActiveNotifications().length > 0;
    }

    public static void sendMessage(int what, String msg) {
        LogUtil.i("PushNotificationCenter.sendMessage what=%d, msg=%s", what, msg);
        // Only MSG_EXIT acts: it clears all of the app's notifications, finishes the activity and
        // ends the process. Any other code is only logged.
        if (what != MSG_EXIT || sActivity == null) {
            return;
        }
        NotificationManager manager = (NotificationManager) sActivity.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancelAll();
        }
        sActivity.finish();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }
}
