/*
 * Stores images on disk under file names derived from their keys, writing each one to a temporary
 * file that is renamed into place only after a complete write. buildFile maps a key to a file in
 * cacheDir, or in reserveCacheDir when cacheDir is missing and cannot be created. putStream,
 * putBitmap and getFile all resolve paths through buildFile, so they agree on the path for a key
 * as long as the directories do not change.
 */
package video.diskcache;

import android.graphics.Bitmap;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import video.imagecache.ImageCache;
import video.io.StreamUtils;
import video.naming.FileNameGenerator;

public abstract class BaseDiskCache implements ImageCache {
    public static final Bitmap.CompressFormat DEFAULT_FORMAT = Bitmap.CompressFormat.PNG;
    public final File cacheDir;
    public final File reserveCacheDir;
    public final FileNameGenerator fileNameGenerator;
    /**
     * Used both as the BufferedOutputStream size and as the chunk size passed to
     * StreamUtils.copyStream.
     */
    public int bufferSize = 32 * 1024;

    public Bitmap.CompressFormat compressFormat = DEFAULT_FORMAT;
    /**
     * Passed to Bitmap.compress; with the default PNG format Android ignores it, and it only
     * matters if compressFormat is changed to a lossy one.
     */
    public int quality = 100;

    /**
     * cacheDir and fileNameGenerator are required; reserveCacheDir may be null, in which case
     * buildFile has no fallback directory.
     */
    public BaseDiskCache(File cacheDir, File reserveCacheDir, FileNameGenerator fileNameGenerator) {
        if (cacheDir == null) {
            throw new IllegalArgumentException("cacheDir argument must be not null");
        }
        if (fileNameGenerator == null) {
            throw new IllegalArgumentException("fileNameGenerator argument must be not null");
        }

        this.cacheDir = cacheDir;
        this.reserveCacheDir = reserveCacheDir;
        this.fileNameGenerator = fileNameGenerator;
    }

    public File buildFile(String key) {
        String fileNamePath = fileNameGenerator.generate(key);
        File dir = cacheDir;
        // The reserve directory is chosen only when cacheDir does not exist and mkdirs fails. If
        // the reserve is also unusable, the path still points into cacheDir, and a later write
        // there fails when the output stream is opened.
        if (!cacheDir.exists()) {
            if (!cacheDir.mkdirs()) {
                if (reserveCacheDir != null) {
                    if (reserveCacheDir.exists() || reserveCacheDir.mkdirs()) {
                        dir = reserveCacheDir;
                    }
                }
            }
        }
        return new File(dir, fileNamePath);
    }

    @Override
    public boolean putStream(final String key, final InputStream stream,
                             final StreamUtils.CopyProgressListener listener) throws IOException {
        boolean loaded = false;
        File imageFile = buildFile(key);
        // Writing to a ".tmp" sibling keeps a partially copied stream from ever appearing under
        // the real name.
        File tmpFile = new File(imageFile.getAbsolutePath() + ".tmp");
        try {
            BufferedOutputStream os = new BufferedOutputStream(new FileOutputStream(tmpFile), bufferSize);
            try {
                // A false result from the copy leaves loaded false, so the finally block deletes
                // the temp file and the method returns false.
                loaded = StreamUtils.copyStream(stream, os, listener, bufferSize);
            } finally {
                StreamUtils.closeSilently(os);
            }
        } finally {
            // This runs even when the copy throws: the temp file is deleted, and the exception
            // still propagates afterward. A failed rename also counts as a failed load.
            if (loaded && !tmpFile.renameTo(imageFile)) {
                loaded = false;
            }
            if (!loaded) {
                tmpFile.delete();
            }
        }
        return loaded;
    }

    @Override
    public boolean putBitmap(final String key, final Bitmap bitmap) throws IOException {
        File imageFile = buildFile(key);
        File tmpFile = new File(imageFile.getAbsolutePath() + ".tmp");
        BufferedOutputStream os = new BufferedOutputStream(new FileOutputStream(tmpFile), bufferSize);
        boolean isSaved = false;
        try {
            isSaved = bitmap.compress(compressFormat, quality, os);
        } finally {
            StreamUtils.closeSilently(os);
            if (isSaved && !tmpFile.renameTo(imageFile)) {
                isSaved = false;
            }
            if (!isSaved) {
                tmpFile.delete();
            }
        }
        // The bitmap is recycled after any normal return, saved or not, so callers must not use it
        // again after this call.
        bitmap.recycle();
        return isSaved;
    }

    @Override
    public File getFile(final String key) {
        // Only builds the path; it does not check that the file exists, and it may create cacheDir
        // as a side effect.
        return buildFile(key);
    }
}
