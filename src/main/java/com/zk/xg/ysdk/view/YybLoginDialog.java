package com.zk.xg.ysdk.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;

import com.zk.xg.ysdk.res.UIManager;

/**
 * The choice between QQ and WeChat sign-in.
 */
public class YybLoginDialog extends Dialog {
    private YybLoginDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context mContext;
        private DialogInterface.OnClickListener mQqLoginListener;
        private DialogInterface.OnClickListener mWxLoginListener;
        private boolean mCancelable = true;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setQqLoginListener(DialogInterface.OnClickListener listener) {
            mQqLoginListener = listener;
            return this;
        }

        public Builder setWxLoginListener(DialogInterface.OnClickListener listener) {
            mWxLoginListener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        public YybLoginDialog create() {
            final YybLoginDialog dialog = new YybLoginDialog(mContext);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(UIManager.getLayout(mContext, "ysdk_zk_dialog_login"));
            dialog.setCancelable(mCancelable);
            dialog.findViewById(UIManager.getID(mContext, "ysdk_zk_btn_qq_login")).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mQqLoginListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            });
            dialog.findViewById(UIManager.getID(mContext, "ysdk_zk_btn_wx_login")).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mWxLoginListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                }
            });
            return dialog;
        }
    }
}
