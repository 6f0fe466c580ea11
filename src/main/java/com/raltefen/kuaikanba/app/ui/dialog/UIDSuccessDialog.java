/*
 * A dimmed, cancelable notice dialog built from dialog_uid_success. It only closes, by btnSubmit,
 * an outside tap or back, and reports nothing to its caller.
 */
package com.raltefen.kuaikanba.app.ui.dialog;

import android.content.Context;

import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.library.abs.AbsDialog;

/**
 * 靓号兑换成功窗口: its button closes it.
 */
public class UIDSuccessDialog {

    public static final class Builder extends AbsDialog.Builder<Builder> {

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_uid_success);
            setAnimStyle(android.R.style.Animation_Toast);
            setBackgroundDimEnabled(true);
            setCanceledOnTouchOutside(true);
            setCancelable(true);

            // The button just dismisses; no result goes back.
            findViewById(R.id.btnSubmit).setOnClickListener(v -> dismiss());
        }
    }
}
