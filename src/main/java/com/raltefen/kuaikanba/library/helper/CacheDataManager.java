/*
 * Measures and empties the app's internal and external cache directories. Both walk the directory
 * trees recursively. Either directory may be null, which counts as zero bytes and is skipped.
 */
package com.raltefen.kuaikanba.library.helper;

import android.content.Context;
import android.text.format.Formatter;

import java.io.File;

/**
 * 缓存管理：应用的内部和外部缓存目录
 */
public final class CacheDataManager {

    private CacheDataManager() {
    }

    /** The size of both cache dirs, as text such as "1.2 MB". */
    public static String getTotalCacheSize(Context context) {
        return Formatter.formatFileSize(context, size(context.getCacheDir()) + size(context.getExternalCacheDir()));
    }

    public static void clearAllCache(Context context) {
        delete(context.getCacheDir());
        delete(context.getExternalCacheDir());
    }

    /**
     * listFiles returns null for a plain file, so that case falls back to the file's own length. A
     * directory holding files of 10 and 30 bytes sums to 40.
     */
    private static long size(File file) {
        File[] children = file == null ? null : file.listFiles();
        if (children == null) {
            return file == null ? 0 : file.length();
        }
        long size = 0;
        for (File child : children) {
            size += size(child);
        }
        return size;
    }

    /** Deletes what the dir holds; the dir itself stays. */
    private static void delete(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // Emptying a child directory first is needed because File.delete fails on a
                // directory that is not empty.
                delete(child);
                child.delete();
            }
        }
    }
}
