package video.util;

import android.app.Activity;

public final class ActivityUtil {

    /**
     * True while the activity is neither finishing nor destroyed.
     */
    public static boolean isAlive(Activity activity) {
        // Both checks are needed, because a finishing activity is not yet destroyed.
        return !activity.isFinishing() && !activity.isDestroyed();
    }
}
