// Stand-in for the iFlytek speech SDK utility (SpeechUtility) in this project: it keeps and
// logs the params it is given. It is not the real iFlytek SDK.
package com.iflytek.cloud;

import android.content.Context;
import android.util.Log;

public class SpeechUtility {

    private static SpeechUtility sUtility;

    private final String mParams;

    private SpeechUtility(String params) {
        mParams = params;
    }

    public static SpeechUtility createUtility(Context context, String params) {
        sUtility = new SpeechUtility(params);
        Log.i("iFlytek", "createUtility " + params);
        return sUtility;
    }

    public static SpeechUtility getUtility() {
        return sUtility;
    }
}
