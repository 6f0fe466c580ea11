package com.raltefen.kuaikanba.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.raltefen.kuaikanba.app.ui.activity.MainActivity;
import com.raltefen.kuaikanba.library.abs.AbsFragmentAdapter;
import com.raltefen.kuaikanba.library.action.StatusAction;
import com.raltefen.kuaikanba.library.config.ShareUtil;
import com.raltefen.kuaikanba.library.utils.ShareFileUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.Consumer;

/** Starting screens as their callers do, and the user's gestures on them. */
public final class Screens {

    private Screens() {
    }

    /** The manifest's launcher activity, started by the launcher's intent. */
    public static Activity launch() throws ClassNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage returns null when the manifest has no launcher activity, and
        // start then throws.
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** The screen the launcher's splash goes on to after its ad, which must be of this class. */
    public static <T extends Activity> T launch(Class<T> screen) throws ClassNotFoundException {
        Activity splash = launch();
        // The idle lets the splash run its posted steps. The next screen must have been started by
        // then.
        shadowOf(Looper.getMainLooper()).idle();
        return open(splash, screen);
    }

    /** The main screen, launched with the session that a log-in stored. */
    public static MainActivity main() throws ClassNotFoundException {
        ShareFileUtil prefs = ShareFileUtil.getInstance();
        // These stored values skip the intro and make the app treat the user as logged in.
        prefs.putBoolean(ShareUtil.FIRST_OPEN, false);
        prefs.putBoolean(ShareUtil.IS_LOGIN, true);
        prefs.putString(ShareUtil.USER_ID, "1");
        prefs.putString(ShareUtil.TOKEN, "token-1");
        prefs.putString(ShareUtil.REFRESH_TOKEN, "refresh-1");
        return launch(MainActivity.class);
    }

    /** The main screen's tab page shown. */
    public static View page(MainActivity main) {
        ViewPager tabs = main.findViewById(R.id.vp_home_pager);
        return ((AbsFragmentAdapter<?>) tabs.getAdapter()).getShowFragment().getView();
    }

    /** The screen that from started last, whatever its class. */
    public static Activity next(Activity from) throws ClassNotFoundException {
        // Takes that intent off the activity's queue, so a second call sees the one after. It
        // throws when nothing was started.
        return start(shadowOf(from).getNextStartedActivity());
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        // asSubclass fails when the component named in the intent is not an Activity.
        return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    /** The screen started by {@code startActivity(Class)} or an intent the caller builds. */
    public static <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup takes the activity through create, start, resume and visible before returning it.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Lets pending layout passes run, so lists show their rows as views. */
    public static void draw() {
        // Advances the main looper's clock by 100 ms and runs everything due in that time, delayed
        // posts included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The row view at this adapter position, scrolled into sight. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        draw();
        // The holder is null, and this throws, when the row is still not laid out.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the row at the position. */
    public static void click(RecyclerView list, int position) {
        row(list, position).performClick();
        // The idle runs whatever the click posted, such as a new screen's start.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the view with this id in the row at the position. */
    public static CharSequence text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText();
    }

    /** A finger pulling a refresh layout's list up at its end, to load more. */
    public static void pullUp(ViewGroup refreshLayout) {
        RecyclerView list = (RecyclerView) refreshLayout.getChildAt(0);
        // An empty list would ask for position -1 here.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        draw();
        // down to the last row's end too, when it is taller than the list
        list.scrollBy(0, list.getHeight());
        long now = SystemClock.uptimeMillis();
        float x = refreshLayout.getWidth() / 2f;
        float y = refreshLayout.getHeight() / 2f;
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // DOWN at mid-height, then MOVE and UP 300 px higher, make an upward drag. All three
            // share one timestamp, so the drag has no duration.
            MotionEvent event = MotionEvent.obtain(now, now, action, x, action == MotionEvent.ACTION_DOWN ? y : y - 300, 0);
            refreshLayout.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /** The screen that start (a caller's actionStart) opens from a plain caller. */
    public static <T extends Activity> T startedBy(Consumer<Activity> start, Class<T> screen) {
        // A bare Activity as the caller, so only start decides what opens.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        start.accept(caller);
        return open(caller, screen);
    }

    /** The screen that from started last, which must be of this class. */
    public static <T extends Activity> T open(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails the test when a screen of another class was started.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return start(screen, intent);
    }

    /** Types each text into the view with the id before it. */
    public static void fill(Activity screen, Object... idsAndTexts) {
        // Takes pairs of id then text. An odd count throws at the missing text.
        for (int i = 0; i < idsAndTexts.length; i += 2) {
            ((TextView) screen.findViewById((Integer) idsAndTexts[i])).setText((String) idsAndTexts[i + 1]);
        }
    }

    /** The empty or error hint a screen lays over its content: its hint layout's last child. */
    public static View hint(StatusAction screen) {
        ViewGroup layout = screen.getHintLayout();
        // The hint is taken to be the last child of the hint layout.
        return layout.getChildAt(layout.getChildCount() - 1);
    }
}
