// Stand-in for the iFlytek speech SDK recognizer (SpeechRecognizer) in this project: it logs
// its creation and reports success to the init listener. It is not the real iFlytek SDK.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class SpeechRecognizer {

    private SpeechRecognizer() {
    }

    public static SpeechRecognizer createRecognizer(Context context, final InitListener listener) {
        // Like the real library, nothing works before SpeechUtility.createUtility.
        if (SpeechUtility.getUtility() == null) {
            return null;
        }
        SpeechRecognizer recognizer = new SpeechRecognizer();
        Log.i("iFlytek", "createRecognizer");
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onInit(ErrorCode.SUCCESS);
                }
            });
        }
        return recognizer;
    }
}
