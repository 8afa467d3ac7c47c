package com.zk.xg.ysdk.utils;

public class TimeUtil {
    /** Seconds since the epoch, as the union server expects. */
    public static String unixTimeString() {
        // Integer division truncates; 1700000000999 ms becomes "1700000000".
        return String.valueOf(System.currentTimeMillis() / 1000);
    }
}
