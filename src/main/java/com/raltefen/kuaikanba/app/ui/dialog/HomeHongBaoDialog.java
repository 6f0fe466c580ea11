/*
 * Builds a dimmed, cancelable popup. Its close image dismisses it. Taps on the main area go to a
 * caller-supplied OnDialogListener and are not handled here, so that tap leaves the dialog open
 * unless the listener closes it.
 */
package com.raltefen.kuaikanba.app.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.library.abs.AbsDialog;

public class HomeHongBaoDialog {

    public static final class Builder extends AbsDialog.Builder<Builder> {

        private ImageView imgCancle;
        private RelativeLayout layoutHongBao;

        private OnDialogListener mListener;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_home_hongbao);
            setAnimStyle(android.R.style.Animation_Toast);
            setBackgroundDimEnabled(true);
            setCanceledOnTouchOutside(true);
            setCancelable(true);

            imgCancle = findViewById(R.id.img_cancle);
            layoutHongBao = findViewById(R.id.layout_hongbao);

            imgCancle.setOnClickListener(v -> dismiss());
            layoutHongBao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // setListener must run before the user taps. mListener is read at tap time, so
                    // a setListener call made after construction still takes effect.
                    mListener.clickOpen();
                }
            });
        }


        public Builder setListener(OnDialogListener listener) {
            mListener = listener;
            return this;
        }


    }

    /**
     * The builder holds only one of these callbacks, and each setListener call replaces the
     * previous one.
     */
    public interface OnDialogListener {

        void clickOpen();
    }


}
