/*
 * Concrete disk cache that adds nothing to BaseDiskCache and only passes its constructor arguments
 * through.
 */
package video.diskcache;

import java.io.File;

import video.naming.FileNameGenerator;

public class FileDiskCache extends BaseDiskCache {
    public FileDiskCache(File cacheDir, File reserveCacheDir, FileNameGenerator fileNameGenerator) {
        super(cacheDir, reserveCacheDir, fileNameGenerator);
    }
}
