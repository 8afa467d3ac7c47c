/*
 * Shows short toasts, either on the caller's thread or moved onto the main thread.
 */
package com.zk.xg.ysdk.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class UiUtil {
    public static void showShortToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /** For callers off the main thread, such as the HTTP callbacks. */
    public static void showShortToastOnUiThread(final Context context, final String msg) {
        Runnable show = new Runnable() {
            @Override
            public void run() {
                showShortToast(context, msg);
            }
        };
        // If the caller is already on an Activity's UI thread, the toast runs at once. Any other
        // context always goes through a posted message.
        if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(show);
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }
}
