/*
 * Builds the exit question dialog. The Builder collects two listeners and a cancel flag. create
 * binds the exit button as BUTTON_POSITIVE and the continue button as BUTTON_NEGATIVE.
 */
package com.zk.xg.ysdk.view;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Asks whether to quit the game or go on playing.
 */
public class ExitDialog extends BaseDialog {
    private ExitDialog(Context context, boolean cancelable) {
        super(context, "ysdk_zk_dialog_exit", cancelable);
    }

    public static class Builder {
        private final Context mContext;
        private DialogInterface.OnClickListener mExitGameListener;
        private DialogInterface.OnClickListener mContinueGameListener;
        /**
         * True unless setCancelable(false) is called. While it is true, back dismisses the dialog
         * without calling either button listener.
         */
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

        /**
         * Set both listeners before create, because each click calls its listener directly. A
         * shared listener can tell the buttons apart by which.
         */
        public ExitDialog create() {
            ExitDialog dialog = new ExitDialog(mContext, mCancelable);
            dialog.bind("ysdk_zk_btn_exit_game", mExitGameListener, DialogInterface.BUTTON_POSITIVE);
            dialog.bind("ysdk_zk_btn_continue_game", mContinueGameListener, DialogInterface.BUTTON_NEGATIVE);
            return dialog;
        }
    }
}
