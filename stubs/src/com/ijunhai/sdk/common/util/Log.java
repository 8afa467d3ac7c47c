// Stand-in for the channel-aggregator SDK in this project, not the real SDK: a small working
// replacement that loads the channel plug-in and dispatches to it.
package com.ijunhai.sdk.common.util;

public class Log {
    private static final String TAG = "JunHai";

    public static void d(String msg) {
        android.util.Log.d(TAG, msg);
    }
}
