/*
 * Packs the pay info, the user and the URL into an intent for PayActivity, and starts it from the
 * main thread.
 */
package com.zk.xg.ysdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.zk.xg.ysdk.common.bean.PayInfo;
import com.zk.xg.ysdk.common.bean.UnionUserInfo;
import com.zk.xg.ysdk.ui.PayActivity;

public class InvokeUi {
    /** Opens the pay page, or reopens PayActivity on a new URL; callers may be off the main thread. */
    public static void invokePay(final Context context, UnionUserInfo userInfo, PayInfo payInfo, String url) {
        final Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra(PayActivity.PAY_INFO, payInfo);
        intent.putExtra(PayActivity.PAY_USER_INFO, userInfo);
        intent.putExtra(PayActivity.PAY_URL, url);
        // A context that is not an Activity has no task to start into, and Android then requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The start happens later on the main thread, so this method returns before the page
        // opens.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                context.startActivity(intent);
            }
        });
    }
}
