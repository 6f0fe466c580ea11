/*
 * Lets the user choose between 看点 and 米粒 for a VIP goods item and reports the choice through
 * OnDialogListener. setData writes the two amounts into the radio buttons' labels. The submit
 * button passes a mode to the listener and then dismisses. setListener must be called before
 * submit is pressed, because the handler calls mListener without a null check.
 */
package com.raltefen.kuaikanba.app.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;

import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.library.abs.AbsDialog;
import com.raltefen.kuaikanba.uilibrary.entity.response.account.VipGoodsBean;

public class VipDialog {
    public interface OnDialogListener {
        void onMode(int mode);// 0、看点，1、米粒
    }

    public static final class Builder extends AbsDialog.Builder<Builder> {

        private RadioButton radioScore;
        private RadioButton radioMoney;
        private OnDialogListener mListener;

        public Builder(Context context) {
            super(context);
            this.setContentView(R.layout.dialog_vip);
            // 设置动画样式
            this.setAnimStyle(android.R.style.Animation_Toast);
            // 设置背景是否能够变暗
            this.setBackgroundDimEnabled(true);
            // 设置点击外部是否可以取消
            this.setCanceledOnTouchOutside(true);
            this.setCancelable(true);//默认可以取消
            radioScore = findViewById(R.id.radioScore);
            radioMoney = findViewById(R.id.radioMoney);
            findViewById(R.id.btnSubmit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only radioScore is tested, so when neither button is checked the reported
                    // mode is 1.
                    if (radioScore.isChecked()) {
                        mListener.onMode(0);
                    } else {
                        mListener.onMode(1);
                    }
                    dismiss();
                }
            });
        }

        public Builder setData(VipGoodsBean bean) {
            // Each label is the bean's amount with its unit appended, e.g. a point value of 30
            // gives 30看点.
            radioScore.setText(bean.getPoint() + "看点");
            radioMoney.setText(bean.getGranule() + "米粒");
            return this;
        }

        /**
         * 点击事件监听器
         */
        public Builder setListener(OnDialogListener listener) {
            this.mListener = listener;
            return this;
        }
    }
}
