/*
 * Shows a dimmed, cancelable reward card whose submit button and close image both finish the
 * hosting activity and then dismiss the dialog. Acknowledging the reward therefore also leaves
 * that screen. setReward shows the points with a leading plus.
 */
package com.raltefen.kuaikanba.app.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.library.abs.AbsDialog;

public class TaskGetupDialog {

    public static final class Builder extends AbsDialog.Builder<Builder> {

        private final TextView tvReward;
        private Button btnSubmit;
        private ImageView btnClose;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_task_getup);
            setAnimStyle(android.R.style.Animation_Toast);
            setBackgroundDimEnabled(true);
            setCanceledOnTouchOutside(true);
            setCancelable(true);

            tvReward = findViewById(R.id.tvReward);
            btnSubmit = findViewById(R.id.btnSubmit);
            btnClose = findViewById(R.id.btnClose);

            btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The activity is finished first, then the dialog it owns is dismissed. A back
                    // press or an outside touch closes only the dialog and leaves the activity
                    // running.
                    getActivity().finish();
                    dismiss();
                }
            });
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                    dismiss();
                }
            });

        }


        public Builder setReward(int point) {

            // For example, 10 is shown as "+10"; concatenating keeps setText from treating the int
            // as a resource id.
            tvReward.setText("+"+point);
            return this;
        }
    }
}
