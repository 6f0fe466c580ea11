/*
 * A control component of the shared player's controller, one per holder, that reacts only while
 * the player shares a parent with this holder's controller view. attach stores the controller so
 * that playsHere can reach the player. After that, play-state changes hide or show the view tagged
 * thumb, and progress updates go to the ProgressCallback.
 */
package video.player;

import android.content.Context;
import android.view.View;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;
import com.mob.videosdk.AbstractVideoControllerView;

/**
 * Binds the shared player to one holder's controller view while the player plays in that holder: hides
 * the cover once the video plays and hands on its progress.
 */
public class PlayerBinder implements IControlComponent {

    public final AbstractVideoControllerView controllerView;
    public BaseVideoController controller;
    public ProgressCallback progressCallback;

    public PlayerBinder(Context context, AbstractVideoControllerView controllerView) {
        this.controllerView = controllerView;
    }

    public void setProgressCallback(ProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    public boolean playsHere() {
        VideoView player = controller == null ? null : controller.getPlayer();
        // The player counts as here only when it has a parent and that parent is also this
        // controller view's parent; a detached player matches no holder.
        return player != null && player.getParent() != null && player.getParent() == controllerView.getParent();
    }

    @Override
    public void attach(BaseVideoController controller) {
        this.controller = controller;
    }

    @Override
    public View getView() {
        return controllerView;
    }

    @Override
    public void onPlayStateChanged(int playState) {
        View thumb = controllerView.findViewWithTag("thumb");
        if (thumb != null && playsHere()) {
            // States numbered at or above STATE_PLAYING hide the cover; lower ones show it.
            thumb.setVisibility(playState >= VideoView.STATE_PLAYING ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void setProgress(int duration, int position) {
        if (progressCallback != null && playsHere()) {
            // The player passes duration first; it is swapped here into onProgress(position,
            // duration).
            progressCallback.onProgress(position, duration);
        }
    }

    public interface ProgressCallback {
        void onProgress(int position, int duration);
    }
}
