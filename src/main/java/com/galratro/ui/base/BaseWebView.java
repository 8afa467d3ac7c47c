package com.galratro.ui.base;

import android.content.Context;
import android.util.AttributeSet;

/** The ZK UI library uses the union SDK's class, so one code serves both. */
public class BaseWebView extends com.zk.xg.ysdk.ui.base.BaseWebView {
    /**
     * Both constructors only pass through, so XML inflation goes through the two-argument one.
     */
    public BaseWebView(Context context) {
        super(context);
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
