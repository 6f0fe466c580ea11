// Replacement for XUpdate (com.xuexiang.xupdate), which no registry serves: downloads the APK through the given IUpdateHttpService.
package com.xuexiang.xupdate.service;

import java.io.File;

/** Hears how the APK download goes; onCompleted answers whether the APK may be installed. */
public interface OnFileDownloadListener {

    void onStart();

    void onProgress(float progress, long total);

    boolean onCompleted(File file);

    void onError(Throwable throwable);
}
