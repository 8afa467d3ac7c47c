/*
 * Wrappers over android.util.Log that log every level under one tag, so the SDK's lines can be
 * filtered together.
 */
package com.zk.xg.ysdk.utils;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "UnionYSDK";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
