package com.zk.xg.ysdk.ui.js;

import android.webkit.WebView;

/**
 * The account pages' bridge; the pay page does not add it.
 */
public class AccountJsInterface {
    /**
     * Set this before the page calls into the bridge.
     */
    private WebView mWebView;

    public void setWebView(WebView webView) {
        mWebView = webView;
    }
}
