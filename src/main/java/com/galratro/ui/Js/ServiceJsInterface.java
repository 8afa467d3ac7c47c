package com.galratro.ui.Js;

import android.app.Activity;

/**
 * The customer service page's JavaScript bridge, "UnionSDK_Service".
 */
public class ServiceJsInterface {
    /**
     * The activity hosting the page, fixed for the bridge's whole lifetime.
     */
    private final Activity activity;

    public ServiceJsInterface(Activity activity) {
        this.activity = activity;
    }
}
