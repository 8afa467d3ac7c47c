/*
 * Logs at info level under one tag, and formats only when arguments are given.
 */
package com.pelvero.utils;

import android.util.Log;

public class LogUtil {

    public static void i(String format, Object... args) {
        Log.i("pelvero", args.length == 0 ? format : String.format(format, args));
    }
}
