/*
 * Builds a dim, cancellable dialog with the toast animation that shows only what its layout
 * contains. The btnCon button and the close image both just dismiss it. It has no listener, so a
 * caller cannot tell which of the two was tapped.
 */
package com.raltefen.kuaikanba.app.ui.dialog;

import android.content.Context;
import android.view.View;

import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.library.abs.AbsDialog;

public class FeedSuccessDialog {

    public static final class Builder extends AbsDialog.Builder<Builder> {

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_feed_success);
            setAnimStyle(android.R.style.Animation_Toast);
            setBackgroundDimEnabled(true);
            setCanceledOnTouchOutside(true);
            setCancelable(true);

            findViewById(R.id.btnCon).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            findViewById(R.id.imgClose).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }
}
