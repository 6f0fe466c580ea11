/*
 * Shows a dimmed dialog that neither a back press nor an outside touch can close, so its submit
 * button is the only way out. That button opens RegInfoActivity with the phone, code and id stored
 * by setData.
 */
package com.raltefen.kuaikanba.app.ui.dialog;

import android.content.Context;
import android.view.View;

import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.app.ui.activity.RegInfoActivity;
import com.raltefen.kuaikanba.library.abs.AbsDialog;

public class RegDialog {

    public static final class Builder extends AbsDialog.Builder<Builder> {

        private String phoneStr;
        private String smsCodeStr;
        private String uidStr;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_reg);
            setAnimStyle(android.R.style.Animation_Toast);
            setBackgroundDimEnabled(true);
            setCanceledOnTouchOutside(false);
            setCancelable(false);

            findViewById(R.id.btnSubmit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The fields are read at click time, so setData may be called after
                    // construction. If it is never called, all three values passed are null.
                    RegInfoActivity.actionStart(getActivity(), phoneStr, smsCodeStr, uidStr);
                    dismiss();
                }
            });
        }

        public Builder setData(String phone, String smsCode, String uid) {
            phoneStr = phone;
            smsCodeStr = smsCode;
            uidStr = uid;
            return this;
        }
    }
}
