package com.zk.xg.ysdk.ui.js;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.zk.xg.ysdk.ui.PayActivity;

/**
 * The pay page's bridge, named "UnionSDK" in the page.
 */
public class PayJsInterface {
    private WebView mWebView;

    /**
     * setWebView must run before pay(), and the view's context must be a PayActivity, or the cast
     * in pay() throws.
     */
    public void setWebView(WebView webView) {
        mWebView = webView;
    }

    /** The page asks to pay by the chosen type (e.g. 1 alipay, 2 wechat). */
    @JavascriptInterface
    public void pay(int type, String params) {
        ((PayActivity) mWebView.getContext()).pay(type, params);
    }
}
