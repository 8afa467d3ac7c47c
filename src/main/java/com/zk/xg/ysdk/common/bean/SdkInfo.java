/*
 * Reads the app id, app key, union channel and YYB app id from the manifest's meta-data into a
 * lazily created singleton. init must run with a context before the getters, which return null
 * until then. A failed package lookup is logged and leaves the fields unchanged.
 */
package com.zk.xg.ysdk.common.bean;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.zk.xg.ysdk.utils.LogUtil;

/**
 * The union SDK's settings, read from the manifest's meta-data.
 */
public class SdkInfo {
    private static SdkInfo sInstance;
    private String appId;
    private String appKey;
    private String unionChannel;
    private String yybAppId;

    /**
     * Protected so that a subclass can extend the class; getInstance still creates an instance of
     * this class only.
     */
    protected SdkInfo() {
    }

    public static SdkInfo getInstance() {
        if (sInstance == null) {
            sInstance = new SdkInfo();
        }
        return sInstance;
    }

    public void init(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // a value that looks like a number comes back as an Integer
            appId = String.valueOf(metaData.get("ZK_APP_ID"));
            appKey = String.valueOf(metaData.get("ZK_APP_KEY"));
            unionChannel = String.valueOf(metaData.get("ZK_UNION_CHANNEL"));
            yybAppId = String.valueOf(metaData.get("YYB_APP_ID"));
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e("SdkInfo init fail " + e);
        }
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getUnionChannel() {
        return unionChannel;
    }

    public String getYYBAppId() {
        return yybAppId;
    }
}
