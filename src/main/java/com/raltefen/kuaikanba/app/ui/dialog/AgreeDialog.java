/*
 * Builds a dialog showing a title, a text body and one button that closes it. It dims the
 * background, uses the toast animation, and can be cancelled by the back key or a touch outside.
 */
package com.raltefen.kuaikanba.app.ui.dialog;

import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.library.abs.AbsDialog;

public class AgreeDialog {

    public static final class Builder extends AbsDialog.Builder<Builder> {
        private TextView txtTitle;
        private TextView txtContent;
        private Button btnYes;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.agree_layout);
            setAnimStyle(android.R.style.Animation_Toast);
            setBackgroundDimEnabled(true);
            setCanceledOnTouchOutside(true);
            setCancelable(true);

            txtTitle = findViewById(R.id.txt_title);
            txtContent = findViewById(R.id.txt_content);
            btnYes = findViewById(R.id.btn_yes);
            btnYes .setOnClickListener(v -> dismiss());
        }


        /**
         * 设置标题和内容
         */
        public void setTitleContent(String content, String title) {
            // Takes the content first and the title second. It returns nothing, so unlike the
            // other builder setters it cannot be chained.
            txtTitle.setText(title);
            txtContent.setText(content);
        }

    }
}
