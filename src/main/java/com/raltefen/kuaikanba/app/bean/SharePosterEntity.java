/*
 * Produces one share-poster entry per background image, all carrying the same QR URL, so a picker
 * can switch backgrounds while the encoded link stays the same.
 */
package com.raltefen.kuaikanba.app.bean;

import com.raltefen.kuaikanba.app.R;

import java.util.ArrayList;
import java.util.List;

public class SharePosterEntity {
    private String qrUrl;
    private int poster;

    public String getQrUrl() {
        return qrUrl;
    }

    public void setQrUrl(String qrUrl) {
        this.qrUrl = qrUrl;
    }

    public int getPoster() {
        return poster;
    }

    public void setPoster(int poster) {
        this.poster = poster;
    }

    /**
     * Returns nine entries in resId order. qrUrl is stored as passed, without any check, so a null
     * argument gives nine entries with a null URL.
     */
    public static List<SharePosterEntity> getPosters(String qrUrl) {
        List<SharePosterEntity> datas = new ArrayList<>();
        int[] resId = {
                R.mipmap.share_dialog_bg,
                R.mipmap.share_dialog_bg_2,
                R.mipmap.share_dialog_bg_3,
                R.mipmap.share_dialog_bg_4,
                R.mipmap.share_dialog_bg_5,
                R.mipmap.share_dialog_bg_6,
                R.mipmap.share_dialog_bg_7,
                R.mipmap.share_dialog_bg_8,
                R.mipmap.share_dialog_bg_9
        };
        // Gives each entity the same qrUrl string, which is reused rather than copied.
        for (int aResId : resId) {
            SharePosterEntity entity = new SharePosterEntity();
            entity.setQrUrl(qrUrl);
            entity.setPoster(aResId);
            datas.add(entity);
        }
        return datas;
    }
}
