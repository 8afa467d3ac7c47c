/*
 * Holds one shared speech recognizer. init must run before initSpeechRecognizer, because the
 * recognizer is created with the context that init stores.
 */
package com.pelvero.voice;

import android.content.Context;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechRecognizer;
import com.pelvero.utils.LogUtil;

public class VoiceRecorder {

    private static final VoiceRecorder sInstance = new VoiceRecorder();

    private Context mContext;
    private SpeechRecognizer mRecognizer;

    public static VoiceRecorder getInstance() {
        return sInstance;
    }

    public void init(Context context) {
        // Only the application context is kept, so the singleton does not hold an activity alive.
        mContext = context.getApplicationContext();
    }

    public void initSpeechRecognizer() {
        mRecognizer = SpeechRecognizer.createRecognizer(mContext, new InitListener() {
            @Override
            public void onInit(int code) {
                // The init result is only logged, and mRecognizer is assigned either way, so
                // callers get no signal of a failure.
                if (code == ErrorCode.SUCCESS) {
                    LogUtil.i("VoiceRecorder: speech recognizer init success, code=%d", code);
                } else {
                    LogUtil.i("VoiceRecorder: speech recognizer init failed, code=%d", code);
                }
            }
        });
    }
}
