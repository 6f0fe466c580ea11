/*
 * Holder for a start item that draws nothing from the item itself and only sizes its container by
 * its position in the list.
 */
package video.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.mob.videosdk.AbstractVideoControllerView;
import com.mob.videosdk.R;
import com.mob.videosdk.VideoSdk;

import video.item.BaseItem;
import video.util.DisplayUtils;

public class StartViewHolder extends BaseItemHolder {
    public FrameLayout container;

    public StartViewHolder(final View itemView, VideoSdk.OnLikeClickListener onLikeClickListener, VideoSdk.OnShareClickListener onShareClickListener, final VideoSdk.ProgressListener progressListener, final Class<? extends AbstractVideoControllerView> controllerViewClass) {
        super(itemView, onLikeClickListener, onShareClickListener, progressListener, controllerViewClass);
        this.container = itemView.findViewById(R.id.container);

        ProgressBar progressBar = itemView.findViewById(R.id.loading);
    }

    @Override
    public void bind(BaseItem item, int position) {
        // The first position fills the parent's height; any other position gets 200dp converted to
        // pixels. The height is written into the existing layout params, so it takes effect when
        // the view is next laid out.
        if (position == 0) {
            container.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            container.getLayoutParams().height = DisplayUtils.dp2px(itemView.getContext(), 200);
        }
    }
}
