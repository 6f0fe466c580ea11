/*
 * A password dialog. setData puts the item's name and price into the title and stores the
 * listener, and the password field hands each completed password to that listener. Only the close
 * icon, an outside tap or back closes it, so a submitted password leaves it open until its owner
 * dismisses it.
 */
package com.raltefen.kuaikanba.app.ui.dialog;

import android.content.Context;
import android.widget.TextView;

import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.app.widght.PasswordEditText;
import com.raltefen.kuaikanba.library.abs.AbsDialog;
import com.raltefen.kuaikanba.uilibrary.entity.response.manor.ManorWorldBean;

/**
 * Asks for the trade password to exchange an animal scroll. A full password goes to the listener;
 * the dialog stays until its owner dismisses it after the exchange.
 */
public final class ManorWorldDialog {

    public static final class Builder extends AbsDialog.Builder<Builder> {

        private final TextView tvTitle;
        private OnPasswordListener mListener;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_manor_world);
            setAnimStyle(android.R.style.Animation_Toast);
            setBackgroundDimEnabled(true);
            setCanceledOnTouchOutside(true);
            setCancelable(true);

            // setData must run before the user can complete a password, because the field's
            // callback calls mListener, which only setData assigns.
            tvTitle = findViewById(R.id.tvTitle);
            ((PasswordEditText) findViewById(R.id.editPwd)).setPasswordFullListener(password -> mListener.submit(password));
            findViewById(R.id.imgClose).setOnClickListener(v -> dismiss());
        }

        public Builder setData(ManorWorldBean info, OnPasswordListener listener) {
            // For a bean with title "X" and consume 50, the title reads 兑换X：50米粒.
            tvTitle.setText("兑换" + info.getTitle() + "：" + info.getConsume() + "米粒");
            mListener = listener;
            return this;
        }
    }

    public interface OnPasswordListener {
        void submit(String pwd);
    }
}
