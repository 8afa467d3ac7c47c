package com.zk.xg.ysdk.ui.base;

import android.app.Activity;

/**
 * The SDK's screens. Each screen calls its three init steps itself, once its content is ready.
 */
public abstract class BaseActivity extends Activity {
    /**
     * BaseActivity never calls these hooks itself; each subclass calls them.
     */
    protected abstract void initVariable();

    protected abstract void initView();

    protected abstract void initListener();
}
