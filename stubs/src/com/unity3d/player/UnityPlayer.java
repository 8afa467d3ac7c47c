// Stand-in for the Unity player (UnityPlayer) in this project: it logs the messages it is
// given. It is not the real Unity SDK.
package com.unity3d.player;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {

    public UnityPlayer(Context context) {
        super(context);
    }

    public static void UnitySendMessage(String gameObject, String method, String message) {
        // Unlike Unity, which calls the named method on the GameObject, this stub only logs.
        Log.i("Unity", gameObject + "." + method + " " + message);
    }
}
