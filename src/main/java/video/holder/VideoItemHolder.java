/*
 * Binds a video feed item to a list row and moves one process-wide player into whichever row is
 * playing. bind fills the row's text, images and like count from the item and starts preloading
 * its video. startPlayback, pausePlayback, resumePlayback, stopPlayback and recycle then move the
 * shared player in and out of the row's container and add up played time. initPlayer must run
 * before any playback call, because every playback method uses the static player and controller it
 * creates, and a row must be bound before its listeners fire, since each reads the bound item.
 */
package video.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.player.VideoView;
import com.mob.videosdk.AbstractVideoControllerView;
import com.mob.videosdk.R;
import com.mob.videosdk.VideoSdk;

import java.util.Locale;
import java.util.Random;

import video.api.EventReporter;
import video.cache.ProxyCache;
import video.image.ImageLoader;
import video.item.BaseItem;
import video.model.VideoItem;
import video.player.PlayerBinder;
import video.player.PlayerController;
import video.player.VideoPlayer;

public class VideoItemHolder extends BaseItemHolder {
    /**
     * One player and controller serve every row; only the row that last attached the player to its
     * container shows it.
     */
    public static VideoPlayer sPlayer;
    public static BaseVideoController sController;

    public ViewGroup container;
    public PlayerBinder playerBinder;
    public View shareView;
    public ProgressBar progressBar;
    public ImageView thumbView;
    public VideoItem item;
    public AbstractVideoControllerView controllerView;
    public ImageView avatarView;
    public TextView authorView;
    public TextView titleView;
    public TextView likeCountView;
    public View likeView;
    public View likeIconView;

    public long startTime;
    public long totalPlayTime;
    /**
     * Shared by all rows and used only by bind, to make up a like count for items that report
     * zero.
     */
    public static Random random = new Random();

    public VideoItemHolder(View itemView,
                           final VideoSdk.OnLikeClickListener onLikeClickListener,
                           final VideoSdk.OnShareClickListener onShareClickListener,
                           final VideoSdk.ProgressListener progressListener,
                           Class<? extends AbstractVideoControllerView> controllerViewClazz) {
        super(itemView, onLikeClickListener, onShareClickListener, progressListener, controllerViewClazz);
        container = itemView.findViewById(R.id.container);
        // The controller view is added to the container first, so the player later inserted at
        // index 0 is drawn beneath it.
        controllerView = AbstractVideoControllerView.newInstance(itemView.getContext(), controllerViewClazz);
        container.addView(controllerView);
        playerBinder = new PlayerBinder(itemView.getContext(), controllerView);

        // Views are looked up by tag inside the controller view, so a custom controller layout may
        // leave any of them out; each use below is null-checked except thumbView, which bind uses
        // directly.
        avatarView = controllerView.findViewWithTag("iv_avatar");
        authorView = controllerView.findViewWithTag("tv_author");
        titleView = controllerView.findViewWithTag("tv_title");
        likeView = controllerView.findViewWithTag("like");
        likeIconView = controllerView.findViewWithTag("iv_like");
        likeCountView = controllerView.findViewWithTag("tv_like");
        shareView = controllerView.findViewWithTag("share");
        progressBar = controllerView.findViewWithTag("progress_bar");
        thumbView = controllerView.findViewWithTag("thumb");

        playerBinder.setProgressCallback(new PlayerBinder.ProgressCallback() {
            @Override
            public void onProgress(int position, int duration) {
                if (progressBar != null) {
                    progressBar.setMax(duration);
                    progressBar.setProgress(position);
                }
                if (progressListener != null) {
                    // The listener and the controller view both get the same position and
                    // duration; the constant 1 is passed through unchanged, as in the other
                    // callbacks here.
                    progressListener.onProgressUpdate(item.getId(), 1, position, duration);
                }
                controllerView.onProgressUpdate(item.getId(), 1, position, duration);
            }
        });

        if (avatarView != null) {
            avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }

        if (authorView != null) {
            authorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }

        if (titleView != null) {
            titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }

        if (likeView != null) {
            likeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isSelected is the state being requested, the opposite of what the item
                    // records now.
                    boolean isSelected = !item.isLiked();
                    // A listener returning true takes over the click; otherwise, or with no
                    // listener, the controller view handles it.
                    boolean dispatched = onLikeClickListener != null &&
                            onLikeClickListener.onLikeClick(item.getId(), 1, isSelected);
                    if (!dispatched) {
                        controllerView.onLikeClick(item.getId(), 1, isSelected);
                    }
                    if (likeIconView != null) {
                        // The item's liked flag is read back from the icon's selected state, so it
                        // changes only if whichever handler ran updated the icon.
                        item.setLiked(likeIconView.isSelected());
                    }
                }
            });
        }

        if (shareView != null) {
            shareView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Share works like like: the listener gets the first chance and the controller
                    // view is the fallback, both given the title, author and video URL from the
                    // item content.
                    boolean dispatched = onShareClickListener != null &&
                            onShareClickListener.onShareClick(item.getId(), 1,
                                    item.getContent().getTitle(),
                                    item.getContent().getAuthor(),
                                    item.getContent().getVideoUrl());

                    if (!dispatched) {
                        controllerView.onShareClick(item.getId(), 1,
                                item.getContent().getTitle(),
                                item.getContent().getAuthor(),
                                item.getContent().getVideoUrl());
                    }
                }
            });
        }
    }

    /**
     * Call once before any row plays: the player loops its video and fills the container with
     * center crop, and the controller is kept in sController so startPlayback can add each row's
     * binder to it.
     */
    public static void initPlayer(Context context) {
        sPlayer = new VideoPlayer(context);
        sPlayer.setLooping(true);
        sPlayer.setScreenScaleType(VideoView.SCREEN_SCALE_CENTER_CROP);
        PlayerController controller = new PlayerController(context);
        sController = controller;
        sPlayer.setVideoController(controller);
    }

    @Override
    public void startPlayback() {
        // Release drops whatever the shared player was playing for the previous row before the new
        // URL is set.
        sPlayer.release();
        sController.addControlComponent(playerBinder, true);
        // The video plays through the local proxy URL, the same cache that bind asked to preload
        // from this row's position.
        String url = ProxyCache.getProxy(itemView.getContext()).getProxyUrl(item.getContent().getVideoUrl());
        sPlayer.setUrl(url);
        // A view can have only one parent, so the player is removed from its previous container
        // before being added here; index 0 keeps it under the controller view.
        detachView(sPlayer);
        container.addView(sPlayer, 0);
        sPlayer.start();
        // startTime marks the start of a play span; pausePlayback or stopPlayback adds the elapsed
        // time to totalPlayTime once and sets startTime to 0 until play goes on.
        startTime = System.currentTimeMillis();
    }

    @Override
    public void bind(BaseItem item, int position) {
        this.item = (VideoItem) item;
        // the play time counts for this item alone
        totalPlayTime = 0;
        int likeCount = this.item.getContent().getLikeCount();
        // Example: a stored count of 0 becomes a random value from 1000 to 9999, written back to
        // the item so later binds show the same number.
        if (likeCount == 0) {
            likeCount = random.nextInt(9000) + 1000;
            this.item.getContent().setLikeCount(likeCount);
        }

        // The old image is cleared first so a reused row does not show the previous item's cover
        // while the new one loads.
        thumbView.setImageDrawable(null);
        ImageLoader.getInstance().load(this.item.getContent().getCoverUrl(), thumbView);

        if (authorView != null) {
            String author = this.item.getContent().getAuthor();
            authorView.setText(author == null ? "" : author);
        }

        if (titleView != null) {
            String title = this.item.getContent().getTitle();
            titleView.setText(title == null ? "" : title);
        }

        if (avatarView != null) {
            String avatarUrl = this.item.getContent().getAvatarUrl();
            // An empty or null avatar URL hides the avatar view instead of loading an image.
            if (TextUtils.isEmpty(avatarUrl)) {
                avatarView.setVisibility(View.GONE);
            } else {
                avatarView.setVisibility(View.VISIBLE);
                avatarView.setImageDrawable(null);
                ImageLoader.getInstance().load(avatarUrl, avatarView);
            }
        }

        if (likeCountView != null) {
            // Example: 12345 shows as 1.2w and 1500 as 1.5k, while exactly 10000 takes the second
            // branch and shows 10.0k. The default locale decides the decimal separator. Only a
            // negative count reaches the praise string, since zero was replaced above.
            if (likeCount > 10000) {
                likeCountView.setText(String.format(Locale.getDefault(), "%.1fw", likeCount / 10000.0));
            } else if (likeCount > 0) {
                likeCountView.setText(String.format(Locale.getDefault(), "%.1fk", likeCount / 1000.0));
            } else {
                likeCountView.setText(likeCountView.getContext().getString(R.string.praise));
            }
        }

        if (likeIconView != null) {
            likeIconView.setSelected(this.item.isLiked());
        }

        if (progressBar != null) {
            progressBar.setProgress(0);
        }

        // Preloading starts at bind time so the video may be partly cached before startPlayback
        // asks for it; stopPlayback stops it for this URL.
        ProxyCache.getProxy(itemView.getContext()).preload(this.item.getContent().getVideoUrl(), position);
        controllerView.onBind(item.getId(), 1);
    }

    @Override
    public void pausePlayback() {
        sPlayer.pause();
        // startTime is 0 when no span is open, so a second pause in a row adds nothing.
        if (startTime > 0) {
            totalPlayTime += (System.currentTimeMillis() - startTime);
            startTime = 0;
        }
    }

    @Override
    public void stopPlayback() {
        // The preload for this row's video is stopped before the player is released and removed
        // from its container.
        ProxyCache.getProxy(itemView.getContext()).stopPreload(this.item.getContent().getVideoUrl());
        sPlayer.pause();
        sPlayer.release();
        detachView(sPlayer);
        // The liked flag is synced from the icon once more before the duration is reported.
        if (likeIconView != null) {
            item.setLiked(likeIconView.isSelected());
        }
        // Both stopPlayback and recycle report totalPlayTime, the time this item has played since
        // it was bound; a span already closed by pausePlayback is not added again.
        if (startTime > 0) {
            totalPlayTime += (System.currentTimeMillis() - startTime);
            startTime = 0;
        }
        // The total covers all spans since bind; for example, plays of 3000 ms and 2000 ms with a
        // pause between report 5000.
        EventReporter.getInstance().reportDuration(item.getId(), item.getContent().getDuration(), totalPlayTime);
    }

    @Override
    public void resumePlayback() {
        // If another row has taken the shared player, or it was detached, resuming needs a full
        // restart with this row's URL; otherwise the paused player goes on and a new span opens.
        if (sPlayer.getParent() != container) {
            startPlayback();
        } else {
            sPlayer.resume();
            startTime = System.currentTimeMillis();
        }
    }

    @Override
    public void recycle() {
        // Releases the shared player and detaches it from whatever container holds it, then
        // reports totalPlayTime; only spans already closed by pausePlayback or stopPlayback are
        // counted.
        sPlayer.release();
        detachView(sPlayer);
        EventReporter.getInstance().reportDuration(item.getId(), item.getContent().getDuration(), totalPlayTime);
    }

    /**
     * Removes the view from its current parent, if it has one; a view that is not attached is left
     * as is.
     */
    public final void detachView(View view) {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
