/*
 * Collects device and app details and serves them from a lazily created singleton. init must run
 * before the getters, which otherwise return null and 0. getExtraData packs the stored id and the
 * build details into a JSON string.
 */
package com.zk.xg.ysdk.common.bean;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Facts about the device and the installed app, sent with the union requests.
 */
public class DeviceInfo {
    private static DeviceInfo sInstance;
    private String imei;
    private int versionCode;

    private DeviceInfo() {
    }

    public static DeviceInfo getInstance() {
        if (sInstance == null) {
            sInstance = new DeviceInfo();
        }
        return sInstance;
    }

    public void init(Context context) {
        // Stores Settings.Secure.ANDROID_ID in the field named imei.
        imei = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Reached only when the package manager does not know the package; the version code
            // then reads 0.
            versionCode = 0;
        }
    }

    public String getIMEI() {
        return imei;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getExtraData() {
        JSONObject extra = new JSONObject();
        try {
            extra.put("imei", imei);
            extra.put("model", Build.MODEL);
            extra.put("brand", Build.BRAND);
            extra.put("os_version", Build.VERSION.RELEASE);
        } catch (JSONException e) {
            // On a JSON error, the object built so far is still returned as text.
            e.printStackTrace();
        }
        return extra.toString();
    }
}
