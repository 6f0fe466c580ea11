package com.raltefen.kuaikanba.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.robolectric.Robolectric;

import java.util.function.Consumer;

/** Test helper: screens started by the intent their caller sends, and their fields filled. */
final class Screens {

    private Screens() {
    }

    /** The screen that start (a caller's actionStart) opens from a plain caller. */
    static <T extends Activity> T startedBy(Consumer<Activity> start, Class<T> screen) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        start.accept(caller);
        return open(caller, screen);
    }

    /** The screen that from started last, which must be of this class. */
    static <T extends Activity> T open(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Types each text into the view with the id before it. */
    static void fill(Activity screen, Object... idsAndTexts) {
        for (int i = 0; i < idsAndTexts.length; i += 2) {
            ((TextView) screen.findViewById((Integer) idsAndTexts[i])).setText((String) idsAndTexts[i + 1]);
        }
    }
}
