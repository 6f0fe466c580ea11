package com.raltefen.kuaikanba.app.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.raltefen.kuaikanba.app.Screens;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * For the task screens' tests: sets the local time of day that they read (through the default
 * time zone), lets MediaPlayer play the reward sound, and starts a screen as the task list does.
 */
public final class TaskRule extends ExternalResource {

    /**
     * The zone in force when the rule was built; after() puts it back.
     */
    private final TimeZone mZone = TimeZone.getDefault();

    /** Makes the local time now hour:minute (the seconds run on). */
    public void at(int hour, int minute) {
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // Minutes to shift from UTC, in -720..719: UTC 02:10 and 7:30 give 450 - 130 = 320, so
        // GMT+05:20; UTC 20:00 and 7:30 give -750, so +690, GMT+11:30.
        int offset = Math.floorMod(hour * 60 + minute - utc.get(Calendar.HOUR_OF_DAY) * 60 - utc.get(Calendar.MINUTE) + 720, 1440) - 720;
        int abs = Math.abs(offset);
        // The sign goes in front of the absolute hours and minutes, since a custom GMT zone id
        // takes no negative parts.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%s%02d:%02d", offset < 0 ? "-" : "+", abs / 60, abs % 60)));
    }

    /** Starts the screen with the task id, as the task list's actionStart calls do. */
    public static <T extends Activity> T start(Class<T> screen, int id) {
        // The task id travels in the "id" extra.
        return Screens.start(screen, new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("id", id));
    }

    @Override
    protected void before() {
        // Every data source gets empty media info, so playing the reward sound does not fail for
        // an unknown source.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
    }

    @Override
    protected void after() {
        // Puts back the original zone so other tests do not run at the shifted time.
        TimeZone.setDefault(mZone);
    }
}
