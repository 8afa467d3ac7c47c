/*
 * Shows the user agreement: initView lets the base class run first, inflates the protocol layout
 * into the container frame, and points its web view at the agreement page.
 */
package com.galratro.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.galratro.core.res.UIManager;
import com.galratro.ui.base.BaseCloseActivity;
import com.galratro.ui.base.BaseWebView;

public class ProtocolActivity extends BaseCloseActivity {

    private View inflaterView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();

        FrameLayout frameLayout = findViewById(UIManager.getID(this,"dalan_flyt_container"));
        // Inflated with no parent, so the root's XML layout params are dropped; addView then
        // applies the FrameLayout default of filling the container.
        inflaterView = getLayoutInflater().inflate(UIManager.getLayout(this,"zk_llyt_protocol"), null);
        frameLayout.addView(inflaterView);
        BaseWebView baseWebView = inflaterView.findViewById(UIManager.getID(this,"zk_common_webview"));
        baseWebView.loadUrl("https://sdkh5.gamesdk.example/page/agreement.html");
    }

    @Override
    protected void initVariable() {
        super.initVariable();

    }

    @Override
    protected void initListener() {
        super.initListener();
    }
}
