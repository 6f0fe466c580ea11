/*
 * Shows an ad item in a scrolling feed. The constructor adds a controller view of the given class
 * to the item's container and looks up optional like, share and progress views by tag, and bind
 * renders the ad into ad_container and fills in the like count and liked state. Like and share
 * clicks go first to the app's listener and fall back to the controller view when that listener is
 * null or returns false. After a click and on pausePlayback, the item's liked flag is copied back
 * from the like icon's selected state.
 */
package video.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mob.videosdk.AbstractVideoControllerView;
import com.mob.videosdk.R;
import com.mob.videosdk.VideoSdk;

import java.util.Locale;
import java.util.Random;

import video.item.AdItem;
import video.item.BaseItem;

public class AdViewHolder extends BaseItemHolder {

    /**
     * Shared by all instances to invent like counts for ads that have none.
     */
    public static Random random = new Random();
    public AdItem ad;
    public AbstractVideoControllerView controllerView;
    public View likeView;
    public View likeIcon;
    public TextView likeCount;
    public View shareView;
    public ProgressBar progressBar;

    public AdViewHolder(final View itemView, final VideoSdk.OnLikeClickListener onLikeClickListener, final VideoSdk.OnShareClickListener onShareClickListener, final VideoSdk.ProgressListener progressListener, final Class<? extends AbstractVideoControllerView> controllerViewClass) {
        super(itemView, onLikeClickListener, onShareClickListener, progressListener, controllerViewClass);
        controllerView = AbstractVideoControllerView.newInstance(itemView.getContext(), controllerViewClass);
        ViewGroup container = itemView.findViewById(R.id.container);
        container.addView(controllerView);
        // Any tagged view may be missing from the controller layout, so every use below is
        // null-checked.
        likeView = controllerView.findViewWithTag("like");
        likeIcon = controllerView.findViewWithTag("iv_like");
        likeCount = controllerView.findViewWithTag("tv_like");
        shareView = controllerView.findViewWithTag("share");
        progressBar = controllerView.findViewWithTag("progress_bar");
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (likeView != null) {
            likeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The new state is the opposite of the item's stored flag, not of the icon's
                    // current selection.
                    boolean like = !ad.isLiked();
                    boolean result = false;
                    if (onLikeClickListener != null) {
                        result = onLikeClickListener.onLikeClick(ad.getData(), 2, like);
                    }
                    if (!result) {
                        controllerView.onLikeClick(ad.getData(), 2, like);
                    }
                    if (likeIcon != null) {
                        // Whichever handler took the click is expected to update the icon, and the
                        // item then copies the icon's selection as its liked state.
                        ad.setLiked(likeIcon.isSelected());
                    }
                }
            });
        }
        if (shareView != null) {
            shareView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    boolean result = false;
                    if (onShareClickListener != null) {
                        result = onShareClickListener.onShareClick(ad.getData(), 2, null, null, null);
                    }
                    if (!result) {
                        controllerView.onShareClick(ad.getData(), 2, null, null, null);
                    }
                }
            });
        }
    }

    @Override
    public void bind(BaseItem item, int position) {
        this.ad = (AdItem) item;
        // A zero count is replaced with a value from 100000 to 999999, since nextInt(900000) gives
        // 0 to 899999. It is stored on the item, so rebinding shows the same number.
        if (ad.getLikeCount() == 0) {
            ad.setLikeCount(random.nextInt(900000) + 100000);
        }
        ViewGroup adContainer = itemView.findViewById(R.id.ad_container);
        // Clears the ad views left over from a previous bind when this holder is reused.
        adContainer.removeAllViews();
        ad.getAd().render(adContainer);

        if (likeCount != null) {
            if (ad.getLikeCount() > 0) {
                // Shown in units of ten thousand with one decimal, for example 123456 gives
                // 12.3456, displayed as "12.3w". The decimal separator follows the default locale.
                double likeNum = ad.getLikeCount() / 10000D;
                likeCount.setText(String.format(Locale.getDefault(), "%.1fw", likeNum));
            } else {
                // Only reached for a negative count, because a zero count was replaced above.
                likeCount.setText(likeCount.getContext().getString(R.string.praise));
            }
        }
        if (likeIcon != null) {
            likeIcon.setSelected(ad.isLiked());
        }
        controllerView.onBind(item.getData(), 2);
    }

    @Override
    public void pausePlayback() {
        super.pausePlayback();
        // Saves the liked state shown on the icon before the holder is paused or reused.
        if (likeIcon != null) {
            ad.setLiked(likeIcon.isSelected());
        }
    }
}
