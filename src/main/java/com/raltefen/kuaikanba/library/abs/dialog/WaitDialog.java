/*
 * Builds a loading dialog from the wait_dialog layout with a message line and a looping loading
 * image. The constructor installs the layout and finds both views, so the setMessage overloads can
 * use them at any later point. The image is only loaded when setMessage runs, so a dialog built
 * without a message shows no animation.
 */
package com.raltefen.kuaikanba.library.abs.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.raltefen.kuaikanba.library.R;
import com.raltefen.kuaikanba.library.abs.AbsDialog;

/**
 * 加载框
 */
public final class WaitDialog {

    public static final class Builder
            extends AbsDialog.Builder<Builder> {

        private final TextView mMessageView;
        private final ImageView ivGif;
        public Builder(Context context) {
            super(context);

            // The layout is set before the view lookups below, because they search the views this
            // call installs.
            setContentView(R.layout.wait_dialog);
            setAnimStyle(android.R.style.Animation_Toast);
            setBackgroundDimEnabled(false);
            setCancelable(false);

            mMessageView = findViewById(R.id.tv_wait_message);
            ivGif= findViewById(R.id.ivGif);
        }

        public Builder setMessage(@StringRes int id) {
            return setMessage(getString(id));
        }

        public Builder setMessage(CharSequence text) {
            mMessageView.setText(text);
            // Only null hides the message; an empty string still leaves the view visible.
            mMessageView.setVisibility(text == null ? View.GONE : View.VISIBLE);
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            // Both setMessage overloads end here, so setting a message by text or by resource id
            // starts the loading animation, and calling it again loads the image again.
            Glide.with(getContext()).load(R.drawable.loading).apply(options).into(ivGif);
            return this;
        }
    }
}
