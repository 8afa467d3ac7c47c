/*
 * Shows the customer-service web page inside a fragment. onAttach keeps the context, onCreateView
 * inflates the layout found by name, and initVariable sets up a WebView and loads the page for the
 * current app id. The WebView runs JavaScript with a bridge object exposed as UnionSDK_Service and
 * keeps http and https links inside itself. It hands a few other schemes to outside apps and
 * cancels any page with a certificate error.
 */
package com.galratro.ui.Fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galratro.core.common.bean.SdkInfo;
import com.galratro.core.res.UIManager;
import com.galratro.core.utils.UiUtil;
import com.galratro.ui.Js.ServiceJsInterface;
import com.galratro.ui.base.BaseFragment;

public class ServiceFragment extends BaseFragment implements View.OnClickListener {


    private WebView serviceWv;

    private View view;

    /**
     * Set in onAttach and used to resolve layout and view ids by name, so every lookup here needs
     * onAttach to have run first.
     */
    private Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(UIManager.getLayout(mContext,"zk_fragment_service"), container, false);
        return view;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initVariable() {
        // Needs the view stored by onCreateView, so this must run only after the fragment's view
        // exists; before that, view is null.
        serviceWv = view.findViewById(UIManager.getID(mContext,"dalan_wv_service"));
        serviceWv.getSettings().setJavaScriptEnabled(true);
        serviceWv.addJavascriptInterface(new ServiceJsInterface(getActivity()), "UnionSDK_Service");
        serviceWv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url == null) return false;
                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    try {
                        if (url.startsWith("mqqwpa://") || url.startsWith("mailto:") || url.startsWith("tel:")) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                        }
                    } catch (Exception e) {
                        // Reached when startActivity throws, for example when no installed app
                        // handles the scheme; only the mqqwpa case shows a toast, and the others
                        // fail quietly.
                        if (url.contains("mqqwpa://")) {
                            UiUtil.showShortToast(getContext(), "请确认已安装QQ");
                        }
                    }
                    return true;
                }
                return false;
            }

            /**
             * SSL证书错误时取消加载
             */
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //https页面不加载http资源
            serviceWv.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // The app id from SdkInfo is joined on by plain string concatenation as the app_id query
        // value, with no URL encoding.
        String url = "https://upload.gamesdk.example/page/customService/?app_id="+ SdkInfo.getInstance().getAppId();
        serviceWv.loadUrl(url);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
        }
    }

    /**
     * Opens the dialer with the number filled in through ACTION_DIAL, which does not place the
     * call by itself.
     */
    private void call(String number) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
