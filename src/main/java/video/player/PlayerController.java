package video.player;

import android.content.Context;

import com.dueeeke.videoplayer.controller.BaseVideoController;

/**
 * The shared player's controller; each holder's PlayerBinder follows the player through it.
 */
public class PlayerController extends BaseVideoController {

    /**
     * Adds nothing to BaseVideoController and only gives the shared controller its own type.
     */
    public PlayerController(Context context) {
        super(context);
    }
}
