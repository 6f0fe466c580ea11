/*
 * Contract for an image store keyed by URL string: save a stream with copy progress or a bitmap,
 * each reporting success, and look up the file for a key.
 */
package video.imagecache;

import android.graphics.Bitmap;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import video.io.StreamUtils;

public interface ImageCache {
    boolean putStream(final String imageUrl, final InputStream stream, final StreamUtils.CopyProgressListener listener) throws IOException;

    boolean putBitmap(final String imageUrl, final Bitmap bitmap) throws IOException;

    File getFile(final String imageUrl);
}
