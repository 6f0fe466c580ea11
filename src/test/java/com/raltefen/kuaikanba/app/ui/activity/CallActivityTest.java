/*
 * Tests the long-press menu on CallActivity's left group image. choose long-presses the image,
 * takes the dialog that opens and clicks one button, idling the main looper after each step so
 * posted work runs. Saving must write a decodable image into the gallery. Scanning must open the
 * link held in the image's code. For an image with no code, it must say so, close the dialog and
 * open nothing.
 */
package com.raltefen.kuaikanba.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentUris;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.raltefen.kuaikanba.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;

/**
 * NATIVE graphics gives bitmaps real pixels, which encoding, decoding and code scanning all need.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CallActivityTest {

    /** Long-presses the left group image and picks a button of the dialog that opens. */
    private static void choose(CallActivity activity, int button) {
        activity.findViewById(R.id.layGroupLeft).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The latest dialog is the one the long press just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aGroupImageIsSavedAndItsCodeOpensTheGroup() {
        CallActivity activity = Robolectric.buildActivity(CallActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CallActivity.class)).setup().get();
        // Idling finishes the screen's posted setup before any gesture is made.
        shadowOf(Looper.getMainLooper()).idle();
        // the gallery: the image added as its entry 1 is written here
        ShadowContentResolver gallery = shadowOf(activity.getContentResolver());
        // The next gallery insert gets id 1, so its URI is the one registered below, and that
        // stream captures the written bytes.
        gallery.setNextDatabaseIdForInserts(1);
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        gallery.registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), saved);

        choose(activity, R.id.btnSave);
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast());
        // A non-null decode shows the bytes form a complete image, not just that something was
        // written.
        assertNotNull(BitmapFactory.decodeByteArray(saved.toByteArray(), 0, saved.size()));

        choose(activity, R.id.btnScanning);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        // The text read from the code becomes the intent's data.
        assertEquals("https://group-one.example", next.getDataString());
    }

    @Test
    public void anImageWithoutACodeSaysSoAndStaysHere() {
        CallActivity activity = Robolectric.buildActivity(CallActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CallActivity.class)).setup().get();
        // a group image that holds no code
        ((ImageView) activity.findViewById(R.id.imgGroupLeft)).setImageBitmap(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));

        // The blank 200 x 200 bitmap set above leaves nothing to scan.
        choose(activity, R.id.btnScanning);
        assertEquals("未识别到二维码", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Null means no activity was started, so the user stays on this screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
