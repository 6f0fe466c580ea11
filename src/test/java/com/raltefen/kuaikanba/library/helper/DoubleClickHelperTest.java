/*
 * Checks the double-click helper's timing by advancing the paused main looper's clock between
 * calls.
 */
package com.raltefen.kuaikanba.library.helper;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DoubleClickHelperTest {

    @Test
    public void trueOnlyForASecondCallWithinTheInterval() {
        // the clock starts anew in each test: a first call sets the time, whatever came before
        DoubleClickHelper.isOnDoubleClick();
        // With 2000 ms after the first call the answer is false; 1000 ms after that it is true;
        // after a further 2000 ms gap it is false again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertFalse(DoubleClickHelper.isOnDoubleClick());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(DoubleClickHelper.isOnDoubleClick());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertFalse(DoubleClickHelper.isOnDoubleClick());
    }
}
