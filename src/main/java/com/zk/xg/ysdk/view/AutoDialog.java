/*
 * Builds the returning-login dialog from its named layout and wires the change-account button to
 * the listener given to the Builder.
 */
package com.zk.xg.ysdk.view;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Shown while a returning account logs in by itself; its button changes the account instead.
 */
public class AutoDialog extends BaseDialog {
    private AutoDialog(Context context, boolean cancelable) {
        super(context, "ysdk_zk_dialog_auto_login", cancelable);
    }

    public static class Builder {
        private final Context mContext;
        private DialogInterface.OnClickListener mChangeAccountListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setOnChangeAccountListener(DialogInterface.OnClickListener listener) {
            mChangeAccountListener = listener;
            return this;
        }

        public AutoDialog create() {
            // Always built not cancelable, so neither back nor a touch outside can dismiss it.
            AutoDialog dialog = new AutoDialog(mContext, false);
            // setOnChangeAccountListener must be called before create, because the bound click
            // calls the listener directly.
            dialog.bind("ysdk_zk_btn_change_account", mChangeAccountListener, DialogInterface.BUTTON_POSITIVE);
            return dialog;
        }
    }
}
