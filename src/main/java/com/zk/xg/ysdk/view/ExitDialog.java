package com.zk.xg.ysdk.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;

import com.zk.xg.ysdk.res.UIManager;

/**
 * Asks whether to quit the game or go on playing.
 */
public class ExitDialog extends Dialog {
    private ExitDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context mContext;
        private DialogInterface.OnClickListener mExitGameListener;
        private DialogInterface.OnClickListener mContinueGameListener;
        private boolean mCancelable = true;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setExitGameListener(DialogInterface.OnClickListener listener) {
            mExitGameListener = listener;
            return this;
        }

        public Builder setContinueGameListener(DialogInterface.OnClickListener listener) {
            mContinueGameListener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        public ExitDialog create() {
            final ExitDialog dialog = new ExitDialog(mContext);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(UIManager.getLayout(mContext, "ysdk_zk_dialog_exit"));
            dialog.setCancelable(mCancelable);
            dialog.findViewById(UIManager.getID(mContext, "ysdk_zk_btn_exit_game")).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mExitGameListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            });
            dialog.findViewById(UIManager.getID(mContext, "ysdk_zk_btn_continue_game")).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContinueGameListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                }
            });
            return dialog;
        }
    }
}
