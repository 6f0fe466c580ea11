package video.item;

import com.mob.videosdk.R;

import video.holder.AdViewHolder;
import video.holder.StartViewHolder;
import video.holder.BaseItemHolder;
import video.holder.VideoItemHolder;

/**
 * The kinds of feed entries, with the layout and holder of each; the ordinal is the RecyclerView view type.
 */
public enum ItemType {
    /**
     * The ordinal is the view type, so reordering these constants changes every type; new kinds go
     * at the end.
     */
    START(R.layout.bv_item_start, StartViewHolder.class),
    VIDEO(R.layout.bv_item_video, VideoItemHolder.class),
    AD(R.layout.bv_item_ad, AdViewHolder.class);

    public final int layoutResId;
    public final Class<? extends BaseItemHolder> viewHolderClass;

    ItemType(int layoutResId, Class<? extends BaseItemHolder> viewHolderClass) {
        this.layoutResId = layoutResId;
        this.viewHolderClass = viewHolderClass;
    }
}
