/*
 * Reads and writes string sets in one private preferences file. Both methods copy the set, so
 * neither the caller nor the stored value can change the other.
 */
package com.zk.xg.ysdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

public class PreferenceUtil {
    private static final String SP_NAME = "zk_union_ysdk";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /** A copy of the stored set, which the caller may change. */
    public static synchronized Set<String> getStringSet(Context context, String key) {
        return new HashSet<>(getPreferences(context).getStringSet(key, new HashSet<String>()));
    }

    public static synchronized void putStringSet(Context context, String key, Set<String> value) {
        // commit writes synchronously, so the value is on disk when this returns.
        getPreferences(context).edit().putStringSet(key, new HashSet<>(value)).commit();
    }
}
