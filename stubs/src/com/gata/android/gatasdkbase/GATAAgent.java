// Stand-in for the GATA analytics SDK (GATAAgent) in this project: each call logs what it is
// given under the tag "GATA". It is not the real GATA SDK.
package com.gata.android.gatasdkbase;

import android.content.Context;
import android.util.Log;

public class GATAAgent {

    private static final String TAG = "GATA";

    public static void setCollectDeviceInfo(boolean collect) {
        Log.i(TAG, "setCollectDeviceInfo " + collect);
    }

    public static void setCollectAndroidID(boolean collect) {
        Log.i(TAG, "setCollectAndroidID " + collect);
    }

    public static void setCanLocation(boolean canLocation) {
        Log.i(TAG, "setCanLocation " + canLocation);
    }

    public static void initGATA(Context context, GATAConstant.GATACountry country) {
        Log.i(TAG, "initGATA " + country);
    }

    public static void setEvent(String key, String value) {
        Log.i(TAG, "setEvent " + key + " " + value);
    }

    public static void gaeaLogin(String userId) {
        Log.i(TAG, "gaeaLogin " + userId);
    }

    public static void roleLogout() {
        Log.i(TAG, "roleLogout");
    }

    public static void roleCreate(String roleId, String serverId) {
        Log.i(TAG, "roleCreate " + roleId + " " + serverId);
    }

    public static void roleLogin(String roleId, String serverId, int level) {
        Log.i(TAG, "roleLogin " + roleId + " " + serverId + " " + level);
    }

    public static void setLevel(int level) {
        Log.i(TAG, "setLevel " + level);
    }
}
