/*
 * A dimmed, cancelable notice dialog built from dialog_manor_unlock. It closes by its btnCon
 * button, a tap outside or back, and reports nothing to its caller.
 */
package com.raltefen.kuaikanba.app.ui.dialog;

import android.content.Context;

import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.library.abs.AbsDialog;

/**
 * Tells that the manor opens after real-name authentication; its button closes it.
 */
public final class ManorUnlockDialog {

    public static final class Builder extends AbsDialog.Builder<Builder> {

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_manor_unlock);
            setAnimStyle(android.R.style.Animation_Toast);
            setBackgroundDimEnabled(true);
            setCanceledOnTouchOutside(true);
            setCancelable(true);

            // Dismissing is all the button does; the caller gets no callback.
            findViewById(R.id.btnCon).setOnClickListener(v -> dismiss());
        }
    }
}
