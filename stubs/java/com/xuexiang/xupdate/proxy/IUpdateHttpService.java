// Replacement for XUpdate (com.xuexiang.xupdate), which no registry serves: downloads the APK through the given IUpdateHttpService.
package com.xuexiang.xupdate.proxy;

import java.io.File;

/** The app's HTTP side of an update: fetches a file into a folder. */
public interface IUpdateHttpService {

    void download(String url, String path, String fileName, DownloadCallback callback);

    /** Hears how the download goes, on the main thread. */
    interface DownloadCallback {

        void onStart();

        void onProgress(float progress, long total);

        void onSuccess(File file);

        void onError(Throwable throwable);
    }
}
