/*
 * Subclasses pass a layout name to the constructor, and their builders' create then calls bind
 * once for each button.
 */
package com.zk.xg.ysdk.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;

import com.zk.xg.ysdk.res.UIManager;

/**
 * The SDK's dialogs: a layout looked up by name, whose buttons call the given listeners.
 */
abstract class BaseDialog extends Dialog {
    BaseDialog(Context context, String layout, boolean cancelable) {
        super(context);
        // requestWindowFeature must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(UIManager.getLayout(context, layout));
        setCancelable(cancelable);
    }

    void bind(String id, final DialogInterface.OnClickListener listener, final int which) {
        // The id must exist in the inflated layout, or findViewById returns null and this call
        // throws. The which given here is the value the listener receives.
        findViewById(UIManager.getID(getContext(), id)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(BaseDialog.this, which);
            }
        });
    }
}
