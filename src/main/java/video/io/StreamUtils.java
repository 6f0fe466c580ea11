/*
 * Stream helpers: a buffered copy that reports progress and can be stopped by its listener, and a
 * close that swallows IOException.
 */
package video.io;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class StreamUtils {

    /**
     * Copies the stream; false when the listener stops the copy.
     */
    public static boolean copyStream(InputStream in, OutputStream out, CopyProgressListener listener, int bufferSize)
            throws IOException {
        // available() only estimates the bytes readable without blocking, so the total given to
        // the listener may be 0 or below the real length.
        int total = in.available();
        int current = 0;
        byte[] buffer = new byte[bufferSize];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
            current += count;
            if (listener != null && !listener.onBytesCopied(current, total)) {
                // Stopping early skips the flush and leaves both streams open for the caller to
                // close.
                return false;
            }
        }
        out.flush();
        return true;
    }

    public static void closeSilently(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    public interface CopyProgressListener {
        /**
         * @return false to stop the copy
         */
        boolean onBytesCopied(int current, int total);
    }
}
