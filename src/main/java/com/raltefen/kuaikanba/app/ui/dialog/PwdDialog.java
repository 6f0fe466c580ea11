/*
 * Prompts for a password in a PasswordEditText. Once that widget reports the entry is full, the
 * string goes to the caller's OnPasswordFullListener and the dialog closes. Another button opens
 * ModifyTranPwdActivity without closing the dialog, and the close image only dismisses it.
 */
package com.raltefen.kuaikanba.app.ui.dialog;

import android.content.Context;
import android.view.View;

import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.app.ui.activity.ModifyTranPwdActivity;
import com.raltefen.kuaikanba.app.widght.PasswordEditText;
import com.raltefen.kuaikanba.library.abs.AbsDialog;

public class PwdDialog {

    public static final class Builder extends AbsDialog.Builder<Builder> {

        /**
         * This must be set through setListener before the entry fills, because passwordFull calls
         * it directly.
         */
        private OnPasswordFullListener mListener;
        /**
         * The layout's editPwd view must be a PasswordEditText.
         */
        private PasswordEditText editPwd;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_pwd);
            setAnimStyle(android.R.style.Animation_Toast);
            setBackgroundDimEnabled(true);
            setCanceledOnTouchOutside(true);
            setCancelable(true);

            editPwd = findViewById(R.id.editPwd);
            editPwd.setPasswordFullListener(new PasswordEditText.PasswordFullListener() {
                @Override
                public void passwordFull(String password) {
                    // The listener runs before dismiss, so it receives the password while the
                    // dialog is still showing.
                    mListener.submit(password);
                    dismiss();
                }
            });

            findViewById(R.id.btnModifyPwd).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ModifyTranPwdActivity.actionStart(getActivity());
                }
            });

            findViewById(R.id.imgClose).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

        }



        public Builder setListener(OnPasswordFullListener listener) {
            mListener = listener;
            return this;
        }


    }

    public interface OnPasswordFullListener{
        /**
         * This is called once the entry is full, and the dialog closes right after it returns.
         */
        void submit(String password);
    }
}
