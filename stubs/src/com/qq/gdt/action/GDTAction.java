// Stand-in for the ads SDK's action reporting in this project, not the real SDK: it logs what it is given.
package com.qq.gdt.action;

import android.content.Context;
import android.util.Log;

public class GDTAction {
    private static final String TAG = "GDTAction";

    public static void init(Context context, String actionId, String actionKey) {
        Log.i(TAG, "init " + actionId + " " + actionKey);
    }

    public static void logAction(String action) {
        Log.i(TAG, "logAction " + action);
    }
}
