package com.zk.xg.ysdk.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;

import com.zk.xg.ysdk.res.UIManager;

/**
 * Shown while a returning account logs in by itself; its button changes the account instead.
 */
public class AutoDialog extends Dialog {
    private AutoDialog(Context context) {
        super(context);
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
            final AutoDialog dialog = new AutoDialog(mContext);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(UIManager.getLayout(mContext, "ysdk_zk_dialog_auto_login"));
            dialog.setCancelable(false);
            dialog.findViewById(UIManager.getID(mContext, "ysdk_zk_btn_change_account")).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mChangeAccountListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            });
            return dialog;
        }
    }
}
