// Stand-in for the channel-aggregator SDK in this project, not the real SDK: a small working
// replacement that loads the channel plug-in and dispatches to it.
package com.ijunhai.sdk.common.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The aggregator's settings, read from the manifest's meta-data.
 */
public class SdkInfo {
    private static SdkInfo sInstance;
    private Bundle mMetaData = new Bundle();

    public static SdkInfo getInstance() {
        if (sInstance == null) {
            sInstance = new SdkInfo();
        }
        return sInstance;
    }

    public void init(Context context) {
        try {
            mMetaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A value that looks like a number comes back as an Integer, so it is read with String.valueOf. */
    public String getMetaData(String name) {
        return String.valueOf(mMetaData.get(name));
    }

    public String getGameId() {
        return getMetaData("JH_GAME_ID");
    }
}
