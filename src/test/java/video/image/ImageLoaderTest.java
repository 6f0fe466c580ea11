/*
 * Checks under Robolectric that ImageLoader puts a local image file into an ImageView: it writes
 * an 8 by 6 PNG to the cache directory, sets up the SDK's image cache, loads the file's path into
 * a new view and expects a bitmap 8 pixels wide.
 */
package video.image;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.mob.videosdk.VideoSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

    @Test
    public void loadsALocalImageIntoTheView() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File file = new File(context.getCacheDir(), "cover.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        VideoSdk.getInstance().setupImageCache(context);
        ImageView view = new ImageView(context);

        ImageLoader.getInstance().load(file.getPath(), view);
        // Waits up to 200 rounds of 10 ms, about 2 s in all, idling the main looper each round so
        // work posted to it runs, and stops early once a drawable is set.
        for (int i = 0; i < 200 && view.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        assertEquals(8, ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth());
    }
}
