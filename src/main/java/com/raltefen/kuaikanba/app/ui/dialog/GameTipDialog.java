/*
 * Builds a dim, cancellable dialog with the toast animation whose btn_ok button dismisses it. It
 * has no setters, so all of its text comes from the layout.
 */
package com.raltefen.kuaikanba.app.ui.dialog;

import android.content.Context;
import android.widget.Button;

import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.library.abs.AbsDialog;

public class GameTipDialog {

    public static final class Builder extends AbsDialog.Builder<Builder> {
        private Button btnYes;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.game_dialog);
            setAnimStyle(android.R.style.Animation_Toast);
            setBackgroundDimEnabled(true);
            setCanceledOnTouchOutside(true);
            setCancelable(true);

            btnYes = findViewById(R.id.btn_ok);
            btnYes .setOnClickListener(v -> dismiss());
        }

    }
}
