/*
 * Builds a dialog that shows a reward text and offers two actions. The submit button opens
 * AuthActivity and closes the dialog, while the close image only closes it. setReward fills the
 * reward text from either a string resource or plain text and returns the builder for chaining.
 */
package com.raltefen.kuaikanba.app.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.app.ui.activity.AuthActivity;
import com.raltefen.kuaikanba.library.abs.AbsDialog;

public class AuthDialog {

    public static final class Builder extends AbsDialog.Builder<Builder> {
        private final TextView tvReward;
        private Button btnSubmit;
        private ImageView btnClose;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_mine_auth);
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
                    // The activity is started before the dialog is dismissed, using the builder's
                    // activity as the launching context.
                    AuthActivity.actionStart(getActivity());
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

        public Builder setReward(@StringRes int coin) {
            // Resolves the resource through getString and delegates, so both overloads set the
            // same TextView.
            return setReward(getString(coin));
        }

        public Builder setReward(CharSequence coin) {
            tvReward.setText(coin);
            return this;
        }
    }
}
