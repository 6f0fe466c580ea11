package video.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.mob.videosdk.AbstractVideoControllerView;
import com.mob.videosdk.R;

/**
 * The overlay a video gets when no controller class is set: cover, avatar, like, share, author, title and
 * progress, found by the holders through their tags.
 */
public class DefaultControllerView extends AbstractVideoControllerView {

    public DefaultControllerView(Context context) {
        super(context);
        // The layout is attached to this view, so findViewWithTag below searches it.
        LayoutInflater.from(context).inflate(R.layout.bv_controller_default, this, true);
    }

    @Override
    public void onBind(String videoId, int position) {
    }

    @Override
    public void onProgressUpdate(String videoId, int position, int currPosition, int totalDuration) {
    }

    @Override
    public void onLikeClick(String id, int position, boolean isLiked) {
        // Looked up by tag on each click; a layout without iv_like just keeps no like state.
        View likeIcon = findViewWithTag("iv_like");
        if (likeIcon != null) {
            likeIcon.setSelected(isLiked);
        }
    }

    /**
     * Offers the title and page url to the apps that share text.
     */
    @Override
    public void onShareClick(String id, int position, String title, String imageUrl, String pageUrl) {
        if (title == null && pageUrl == null) {
            return;
        }
        // The text holds whichever of title and url is set, joined by a space when both are: "Cat"
        // and "u" give "Cat u".
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, title)
                .putExtra(Intent.EXTRA_TEXT, pageUrl == null ? title : title == null ? pageUrl : title + " " + pageUrl);
        Intent chooser = Intent.createChooser(send, null);
        // Starting an activity from a context that is not an activity needs a new task.
        if (!(getContext() instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        getContext().startActivity(chooser);
    }
}
