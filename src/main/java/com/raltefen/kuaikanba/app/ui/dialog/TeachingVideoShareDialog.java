/*
 * Builds a dialog that shares one teaching video to WeChat, either to the timeline or to a single
 * chat. setData copies the title, the video URL and a cover bitmap into the builder's fields. The
 * two share buttons pass those fields to WechatUtil.shareVideo and then dismiss, and the close
 * button only dismisses. setData must run before a share button is clicked, because the handlers
 * read the fields at click time.
 */
package com.raltefen.kuaikanba.app.ui.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.app.bean.TeackingVideoEntity;
import com.raltefen.kuaikanba.app.util.WechatUtil;
import com.raltefen.kuaikanba.library.abs.AbsDialog;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

/**
 * 教学视频分享窗口
 */
public class TeachingVideoShareDialog {
    public static final class Builder extends AbsDialog.Builder<Builder> {
        private String title;
        private String videoUrl;
        private Bitmap cover;

        public Builder(Context context) {
            super(context);
            this.setContentView(R.layout.dialog_teaching_video_share);
            // 设置动画样式
            this.setAnimStyle(android.R.style.Animation_Toast);
            // 设置背景是否能够变暗
            this.setBackgroundDimEnabled(true);
            // 设置点击外部是否可以取消
            this.setCanceledOnTouchOutside(true);
            this.setCancelable(true);//默认可以取消

            // 朋友圈
            findViewById(R.id.btnFriends).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // WXSceneTimeline targets the timeline. The fields are read only when clicked,
                    // so a later setData call changes what is shared.
                    WechatUtil.shareVideo(getContext(), SendMessageToWX.Req.WXSceneTimeline, title, cover, videoUrl);
                    dismiss();
                }
            });
            // 微信
            findViewById(R.id.btnWechat).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WechatUtil.shareVideo(getContext(), SendMessageToWX.Req.WXSceneSession, title, cover, videoUrl);
                    dismiss();
                }
            });
            // 关闭
            findViewById(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

        /**
         * 设置Data数据
         *
         * @param videoEntity 数据
         * @return this
         */
        public Builder setData(TeackingVideoEntity videoEntity) {
            title = videoEntity.getTitle();
            videoUrl = videoEntity.getVideo();
            // getCover() is a drawable resource id. The cast to BitmapDrawable holds only when
            // that resource decodes to a bitmap, and its Bitmap is what shareVideo receives as the
            // cover.
            cover = ((BitmapDrawable) getResources().getDrawable(videoEntity.getCover())).getBitmap();
            return this;
        }
    }
}
