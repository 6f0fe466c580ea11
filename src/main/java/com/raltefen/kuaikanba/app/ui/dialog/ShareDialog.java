/*
 * Shares content either as a rendered poster or as a web link, depending on whether setQRUrl
 * received a non-empty URL. With such a URL, setQRUrl fills a ViewPager with posters built from
 * it, and the copy and share buttons act on the poster card in view. Without one, the buttons fall
 * back to the URL, title, text and bitmap stored by setShareUrl. Each share button dismisses the
 * dialog after sending.
 */
package com.raltefen.kuaikanba.app.ui.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.app.adpter.dialog.ShareAdapter;
import com.raltefen.kuaikanba.app.bean.SharePosterEntity;
import com.raltefen.kuaikanba.app.util.ShadowTransformer;
import com.raltefen.kuaikanba.app.util.ShareUtil;
import com.raltefen.kuaikanba.app.util.WechatUtil;
import com.raltefen.kuaikanba.library.abs.AbsDialog;
import com.raltefen.kuaikanba.library.utils.StringUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

public class ShareDialog {

    public static final class Builder extends AbsDialog.Builder<Builder> {

        private ViewPager viewPager;
        /**
         * This is created in initPager and stays null until setQRUrl runs.
         */
        private ShareAdapter mAdapter;
        private ShadowTransformer mCardShadowTransformer;

        /**
         * A non-empty value selects poster mode in every button handler; an empty or null value
         * selects link mode.
         */
        private String qrUrl;

        private String title, desc;
        private TextView tvCode;
        private TextView txtDownload;
        private ImageView imgHead;
        private ImageView imgQR;

        private String shareUrl;
        /**
         * setShareUrl sets this for link mode, but poster mode overwrites it with the captured
         * card, so after a poster share it no longer holds the caller's bitmap.
         */
        private Bitmap shareBitmap;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_share);
            setAnimStyle(android.R.style.Animation_Toast);
            setBackgroundDimEnabled(true);
            setCanceledOnTouchOutside(true);
            setCancelable(true);


            viewPager = findViewById(R.id.viewPager);
            imgHead = findViewById(R.id.imgHead);
            imgQR = findViewById(R.id.imgQR);
            tvCode = findViewById(R.id.tvCode);
            txtDownload = findViewById(R.id.btnDownload);

            findViewById(R.id.btnCopyLink).setOnClickListener(v -> ShareUtil.copyText(getContext(), StringUtils.isEmpty(qrUrl) ? shareUrl: qrUrl));
            findViewById(R.id.btnFriends).setOnClickListener(v -> {
                if (!StringUtils.isEmpty(qrUrl)) {
                    // Captures the poster currently shown in the pager, which needs initPager to
                    // have run via setQRUrl. This button shares to the moments, the next to a chat.
                    shareBitmap = ShareUtil.getViewBitmap(mAdapter.getCardViewAt(viewPager.getCurrentItem()));
                    WechatUtil.share(SendMessageToWX.Req.WXSceneTimeline, shareBitmap);
                }
                else
                    WechatUtil.shareWebUrl(SendMessageToWX.Req.WXSceneTimeline, shareUrl, title, desc, shareBitmap);
                dismiss();
            });
            findViewById(R.id.btnWechat).setOnClickListener(v -> {
                if (!StringUtils.isEmpty(qrUrl)) {
                    shareBitmap = ShareUtil.getViewBitmap(mAdapter.getCardViewAt(viewPager.getCurrentItem()));
                    WechatUtil.share(SendMessageToWX.Req.WXSceneSession, shareBitmap);
                }
                else
                    WechatUtil.shareWebUrl(SendMessageToWX.Req.WXSceneSession, shareUrl, title, desc, shareBitmap);
                dismiss();
            });

            findViewById(R.id.btnClose).setOnClickListener(v -> dismiss());
        }

        public Builder setQRUrl(String qrUrl) {
            this.qrUrl = qrUrl;
            // initPager runs even for an empty URL and builds posters from that value. Calling
            // setQRUrl again replaces the adapter.
            initPager();
            // The download button shows only with a link, and saves the poster shown.
            if (!StringUtils.isEmpty(qrUrl)) {
                txtDownload.setVisibility(View.VISIBLE);
                // The download listener is attached only in this branch, and otherwise the button
                // is hidden, so a click can only reach it once the adapter exists.
                txtDownload.setOnClickListener(v -> ShareUtil.saveImageToGallery(getContext(), ShareUtil.getViewBitmap(mAdapter.getCardViewAt(viewPager.getCurrentItem()))));
            }else {
                txtDownload.setVisibility(View.GONE);
            }
            return this;
        }

        public Builder setShareUrl(String url, String title, String desc, Bitmap bitmap) {
            this.shareUrl = url;
            this.title = title;
            this.desc = desc;
            this.shareBitmap = bitmap;
            return this;
        }

        /**
         * Wires a fresh ShareAdapter and ShadowTransformer into the pager. The transformer takes
         * both the pager and the adapter, so it is created after the adapter.
         */
        private void initPager() {

            mAdapter = new ShareAdapter(getContext());
            mAdapter.addCardItems(SharePosterEntity.getPosters(qrUrl));
            mCardShadowTransformer = new ShadowTransformer(viewPager, mAdapter);

            viewPager.setAdapter(mAdapter);
            viewPager.setPageTransformer(false, mCardShadowTransformer);
            // Keeps three pages on each side of the current one alive, so neighbouring cards are
            // not rebuilt while the user swipes.
            viewPager.setOffscreenPageLimit(3);

        }
    }
}
