/*
 * Gives a screen the shared "zk_activity_close" layout, looked up by name, and a close button that
 * finishes it. onCreate sets the layout before calling initView, initVariable and initListener in
 * that order, so overrides find the views already inflated.
 */
package com.galratro.ui.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.galratro.core.res.UIManager;

/**
 * A screen whose content goes into the container {@code dalan_flyt_container}, with a close button.
 */
public class BaseCloseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(UIManager.getLayout(this, "zk_activity_close"));
        initView();
        initVariable();
        initListener();
    }

    protected void initView() {
    }

    protected void initVariable() {
    }

    protected void initListener() {
        // A subclass that overrides initListener must call super, or the close button gets no
        // listener.
        findViewById(UIManager.getID(this, "dalan_btn_close")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
