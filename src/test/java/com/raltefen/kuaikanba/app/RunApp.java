/*
 * Runs one Robolectric test from a plain main method, so the app can be shown without a test
 * report. main hands Launch to JUnitCore and turns its result into the process exit code. Launch
 * drives the screens through Screens and Backend. show renders each chosen screen twice: as an
 * indented text tree, built by dump, and as a PNG. The launch path always ends with one capture,
 * and the optional path adds a second after the log-in.
 */
package com.raltefen.kuaikanba.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.raltefen.kuaikanba.app.ui.activity.LeadActivity;
import com.raltefen.kuaikanba.app.ui.activity.LoginActivity;
import com.raltefen.kuaikanba.app.ui.activity.MainActivity;
import com.raltefen.kuaikanba.server.Backend;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start (mvn -q test-compile exec:exec@run-app): the app under Robolectric with the backend
 * stand-in on loopback. Launches the manifest's launcher activity, lets it settle, prints the
 * visible view tree with its texts and writes target/screenshots/launch.png. With the environment
 * variable RUN_APP_LOGIN=1 it goes on as a first-time user: agrees, leaves the intro, logs in with
 * the stand-in's account and shows the main screen the same way (target/screenshots/main.png).
 */
public class RunApp {

    public static void main(String[] args) {
        Result r = JUnitCore.runClasses(Launch.class);
        for (Failure f : r.getFailures()) {
            // Only failure traces are printed here; a passing run prints just what the test itself
            // writes.
            System.err.println(f.getTrace());
        }
        // Exit code 0 on success and 1 on any failure, so a calling script can tell them apart.
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    /**
     * NATIVE graphics mode makes Robolectric draw real pixels, which the saved screenshots depend
     * on.
     */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Launch {

        @Test
        public void launch() throws Exception {
            // The backend is started before any screen exists, so requests sent during launch have
            // somewhere to go.
            new Backend().start();
            // a phone-sized screen: 360x640dp at xhdpi = 720x1280 px
            RuntimeEnvironment.setQualifiers("w360dp-h640dp-xhdpi");
            Activity splash = Screens.launch();
            // the splash's ad, or its 3-second wait when the ad fails
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            // If the splash already finished within those three seconds, the screen it started is
            // built and captured instead; otherwise the splash itself is captured.
            show(splash.isFinishing() ? Screens.next(splash) : splash, "launch");
            if (System.getenv("RUN_APP_LOGIN") == null) {
                return;
            }
            // A first start shows an agreement dialog on the splash. Agreeing is expected to lead
            // on to LeadActivity, which the next line asserts.
            ShadowDialog.getLatestDialog().findViewById(R.id.btnAgree).performClick();
            LeadActivity lead = Screens.open(splash, LeadActivity.class);
            ViewPager pages = lead.findViewById(R.id.layPager);
            // Index 2 is the third intro page, the one holding btnEnter. draw lets the pager
            // create that page's view before it is searched.
            pages.setCurrentItem(2);
            Screens.draw();
            // The fragment list is indexed like the pages, so entry 2 is the page just shown.
            lead.getSupportFragmentManager().getFragments().get(2).requireView().findViewById(R.id.btnEnter).performClick();
            LoginActivity login = Screens.open(lead, LoginActivity.class);
            Screens.fill(login, R.id.editPhone, "13800138000", R.id.editPwd, "abc123");
            login.findViewById(R.id.btnLogin).performClick();
            // The log-in answer comes later, so the run waits until the screen finishes instead of
            // checking once.
            Backend.waitFor(login::isFinishing);
            MainActivity main = Screens.open(login, MainActivity.class);
            // The main screen is captured only once its latest dialog holds a tvVersion view, so
            // the shot includes that dialog.
            Backend.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tvVersion) != null);
            show(main, "main");
        }

        /** Prints the screen's views, and those of a dialog on it, and draws both into NAME.png. */
        private static void show(Activity screen, String name) throws Exception {
            // Drawing first lets lists lay out their rows before anything is printed or painted.
            Screens.draw();
            View decor = screen.getWindow().getDecorView();
            System.out.println("=== " + screen.getClass().getName() + " (" + screen.getTitle() + ")");
            dump(decor, 0);
            // The bitmap matches the decor view's size, 720 x 1280 with the qualifiers launch
            // sets.
            Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bmp);
            decor.draw(canvas);
            // Only the most recent dialog is considered, and only while it is still showing.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                View window = dialog.getWindow().getDecorView();
                System.out.println("=== dialog " + dialog.getClass().getName());
                dump(window, 0);
                // ARGB 0x99000000 is black at alpha 153 of 255, which dims the screen under the
                // dialog.
                canvas.drawColor(0x99000000);
                // The offsets center the dialog: a 600 px wide window on a 720 px screen starts at
                // x 60.
                canvas.translate((decor.getWidth() - window.getWidth()) / 2f, (decor.getHeight() - window.getHeight()) / 2f);
                window.draw(canvas);
            }
            File out = new File("target/screenshots/" + name + ".png");
            // mkdirs creates target/screenshots on the first run and does nothing when the folder
            // exists.
            out.getParentFile().mkdirs();
            try (FileOutputStream fos = new FileOutputStream(out)) {
                // PNG is lossless, so the quality argument 100 does not change the file.
                bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
            }
            System.out.println("=== screenshot " + out.getAbsolutePath());
        }

        private static void dump(View v, int depth) {
            // A hidden view, or one entirely off screen, is skipped together with its whole
            // subtree, because the return comes before the recursion.
            if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) {
                return;
            }
            StringBuilder sb = new StringBuilder();
            // Each level of depth adds two spaces, which shows the nesting.
            for (int i = 0; i < depth; i++) {
                sb.append("  ");
            }
            sb.append(v.getClass().getSimpleName());
            if (v.getId() != View.NO_ID) {
                try {
                    sb.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
                } catch (Exception ignored) {
                    // an id that no resource names
                }
            }
            int[] loc = new int[2];
            // Coordinates are relative to the view's own window, so a dialog's views are measured
            // from the dialog's corner.
            v.getLocationInWindow(loc);
            // A line reads like Button #btnLogin [40,600 640x96], followed by any text.
            sb.append(" [").append(loc[0]).append(',').append(loc[1]).append(' ')
                    .append(v.getWidth()).append('x').append(v.getHeight()).append(']');
            if (v instanceof TextView) {
                sb.append(" \"").append(((TextView) v).getText()).append('"');
            }
            if (v instanceof ImageView) {
                // "(no image)" marks an ImageView whose drawable is still null.
                sb.append(((ImageView) v).getDrawable() != null ? " (image)" : " (no image)");
            }
            System.out.println(sb);
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) {
                    dump(g.getChildAt(i), depth + 1);
                }
            }
        }
    }
}
