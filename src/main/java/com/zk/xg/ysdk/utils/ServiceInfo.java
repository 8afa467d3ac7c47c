package com.zk.xg.ysdk.utils;

import com.zk.xg.ysdk.common.bean.DeviceInfo;
import com.zk.xg.ysdk.common.bean.SdkInfo;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * The public parameters and the signature of the union server's requests.
 */
public class ServiceInfo {
    /**
     * A fresh mutable map on every call, so callers can add their own keys. "time" is in whole
     * seconds.
     */
    public static Map<String, Object> getServerPublicParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("app_id", SdkInfo.getInstance().getAppId());
        params.put("app_version", "" + DeviceInfo.getInstance().getVersionCode());
        params.put("time", TimeUtil.unixTimeString());
        return params;
    }

    /**
     * Adds "sign": the MD5 of the key=value pairs sorted by key and joined by '&', followed by the
     * app key. Maps added after signing are not covered.
     */
    public static Map<String, Object> putSign(Map<String, Object> params) {
        StringBuilder sb = new StringBuilder();
        // TreeMap orders keys by plain String comparison, so uppercase letters sort before
        // lowercase. For example, {time=1700000000, app_id=7} becomes "app_id=7&time=1700000000"
        // followed by the app key. A null value is written as "null".
        for (Map.Entry<String, Object> entry : new TreeMap<>(params).entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        sb.append(SdkInfo.getInstance().getAppKey());
        // "sign" goes into the same map. A second putSign call would therefore include the old
        // "sign" in the new digest, so call it once.
        params.put("sign", md5(sb.toString()));
        return params;
    }

    /** Adds the device data as "extra", then the signature. */
    public static Map<String, Object> putSignAndExtraData(Map<String, Object> params) {
        // "extra" is added before signing so the signature covers it.
        params.put("extra", DeviceInfo.getInstance().getExtraData());
        return putSign(params);
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // The 1 makes the number non-negative, and %032x keeps leading zeros, so the result is
            // always 32 hex digits.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
