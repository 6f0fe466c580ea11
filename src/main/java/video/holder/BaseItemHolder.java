/*
 * Base RecyclerView holder for feed items, with empty bind and playback hooks for subclasses to
 * override. The constructor keeps only itemView, and subclasses use the listeners and controller
 * class themselves.
 */
package video.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mob.videosdk.AbstractVideoControllerView;
import com.mob.videosdk.VideoSdk;

import video.item.BaseItem;

public abstract class BaseItemHolder extends RecyclerView.ViewHolder {
    public BaseItemHolder(View itemView, VideoSdk.OnLikeClickListener onLikeClickListener, VideoSdk.OnShareClickListener onShareClickListener, VideoSdk.ProgressListener progressListener, Class<? extends AbstractVideoControllerView> controllerViewClass) {
        super(itemView);
    }

    public void bind(BaseItem item, int position) {
    }

    public void resumePlayback() {
    }

    public void pausePlayback() {
    }

    public void recycle() {
    }

    public void startPlayback() {
    }

    public void stopPlayback() {
    }
}
