/*
 * Builds a three-button dialog that reports the user's choice through OnCallListener. Save and
 * scanning call the matching listener method and then dismiss; cancel only dismisses. The listener
 * is optional and is set through setListener, which returns the builder.
 */
package com.raltefen.kuaikanba.app.ui.dialog;

import android.content.Context;
import android.view.View;

import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.library.abs.AbsDialog;

public class CallDialog {

    public static final class Builder extends AbsDialog.Builder<Builder> {
        private OnCallListener listener;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_call);
            setAnimStyle(android.R.style.Animation_Toast);
            setBackgroundDimEnabled(true);
            setCanceledOnTouchOutside(true);
            setCancelable(true);

            findViewById(R.id.btnSave).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, the button still closes the dialog. When a listener is
                    // set, it runs before dismiss, so it is called while the dialog is still
                    // showing.
                    if (listener != null) {
                        listener.save();
                    }
                    dismiss();
                }
            });

            findViewById(R.id.btnScanning).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.scanning();
                    }
                    dismiss();
                }
            });

            // Cancel calls no listener method.
            findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

        public Builder setListener(OnCallListener listener) {
            this.listener = listener;
            return this;
        }
    }

    public interface OnCallListener {
        void save();

        void scanning();
    }
}
