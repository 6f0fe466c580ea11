/*
 * Pops up a dimmed, cancelable reward card from the dialog_task_eat layout. Both its submit button
 * and its close image only dismiss it, and no result is reported back.
 */
package com.raltefen.kuaikanba.app.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.library.abs.AbsDialog;

public class TaskEatDailog {

    public static final class Builder extends AbsDialog.Builder<Builder> {

        /**
         * This is assigned once in the constructor, hence final, and setReward writes to it.
         */
        private final TextView tvReward;
        private Button btnSubmit;
        private ImageView btnClose;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_task_eat);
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
                    dismiss();
                }
            });
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

        }


        public Builder setReward(int point) {

            // String concatenation turns the points into text, so 20 becomes "+20". An int passed
            // directly to setText would be taken as a resource id instead.
            tvReward.setText("+"+point);
            return this;
        }
    }
}
