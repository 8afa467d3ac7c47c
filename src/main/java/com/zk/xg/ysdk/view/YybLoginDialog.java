/*
 * Builds the sign-in choice dialog. The Builder gathers one listener per sign-in button and the
 * cancel flag. create binds the QQ button as BUTTON_POSITIVE and the WeChat button as
 * BUTTON_NEGATIVE.
 */
package com.zk.xg.ysdk.view;

import android.content.Context;
import android.content.DialogInterface;

/**
 * The choice between QQ and WeChat sign-in.
 */
public class YybLoginDialog extends BaseDialog {
    private YybLoginDialog(Context context, boolean cancelable) {
        super(context, "ysdk_zk_dialog_login", cancelable);
    }

    public static class Builder {
        private final Context mContext;
        private DialogInterface.OnClickListener mQqLoginListener;
        private DialogInterface.OnClickListener mWxLoginListener;
        /**
         * Defaults to cancelable. The dialog sets no cancel listener of its own, so whoever shows
         * it decides what follows a cancel.
         */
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

        /**
         * Leaving either listener unset makes that button's click fail, so set both before create.
         */
        public YybLoginDialog create() {
            YybLoginDialog dialog = new YybLoginDialog(mContext, mCancelable);
            dialog.bind("ysdk_zk_btn_qq_login", mQqLoginListener, DialogInterface.BUTTON_POSITIVE);
            dialog.bind("ysdk_zk_btn_wx_login", mWxLoginListener, DialogInterface.BUTTON_NEGATIVE);
            return dialog;
        }
    }
}
