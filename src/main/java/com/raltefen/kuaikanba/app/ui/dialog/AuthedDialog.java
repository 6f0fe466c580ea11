/*
 * Builds a dim, cancellable dialog with the toast animation. Its single submit button only
 * dismisses it, and it has no setters, so all its text comes from the layout.
 */
package com.raltefen.kuaikanba.app.ui.dialog;

import android.content.Context;
import android.widget.Button;

import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.library.abs.AbsDialog;

public class AuthedDialog {

    public static final class Builder extends AbsDialog.Builder<Builder> {
        private Button btnSubmit;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_mine_authed);
            setAnimStyle(android.R.style.Animation_Toast);
            setBackgroundDimEnabled(true);
            setCanceledOnTouchOutside(true);
            setCancelable(true);

            btnSubmit = findViewById(R.id.btnSubmit);
            btnSubmit.setOnClickListener(v -> dismiss());
        }
    }
}
