/*
 * Stores CachedResponse objects with Java serialization, one file per key, in a responses folder
 * of the app cache dir named by the MD5 of the key. get returns null for a missing or unreadable
 * file, and put ignores write failures, so callers cannot tell a miss from a failure.
 */
package video.responsecache;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import video.cache.DiskNameGenerator;
import video.net.CachedResponse;

/**
 * Keeps each response in a file of the context's cache dir.
 */
public class ContextResponseCache implements ResponseCache {

    public final File dir;
    public final DiskNameGenerator names = new DiskNameGenerator();

    public ContextResponseCache(Context context) {
        dir = new File(context.getCacheDir(), "responses");
    }

    @Override
    public CachedResponse get(String key) {
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(new File(dir, names.generate(key))))) {
            return (CachedResponse) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }

    @Override
    public void put(String key, CachedResponse response) {
        // Creates the folder on the first put; get needs no folder, since a missing file just
        // reads as a miss.
        dir.mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, names.generate(key))))) {
            out.writeObject(response);
        } catch (IOException ignored) {
            // a response that can't be kept is fetched again
        }
    }
}
