/*
 * Wraps an ad-SDK draw-video ad as a feed entry of type AD, with a like flag and a like count for
 * its overlay.
 */
package video.item;

import com.mob.adsdk.AdSdk.DrawVideoAd;

/**
 * A draw-video ad in the feed, with the like state shown beside it.
 */
public class AdItem extends BaseItem {

    public final String id;
    public DrawVideoAd ad;
    public boolean liked;
    public int likeCount;

    public AdItem(DrawVideoAd ad) {
        this.ad = ad;
        // The id is read once here, so ad must not be null, and setAd with another ad keeps the
        // first ad's id.
        this.id = ad.getId();
        setItemType(ItemType.AD);
    }

    @Override
    public String getId() {
        return id;
    }

    public DrawVideoAd getAd() {
        return ad;
    }

    public void setAd(DrawVideoAd ad) {
        this.ad = ad;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }
}
