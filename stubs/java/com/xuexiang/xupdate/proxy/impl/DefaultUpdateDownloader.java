// Replacement for XUpdate (com.xuexiang.xupdate), which no registry serves: downloads the APK through the given IUpdateHttpService.
package com.xuexiang.xupdate.proxy.impl;

import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.xuexiang.xupdate.service.OnFileDownloadListener;

import java.io.File;

/**
 * Downloads the entity's APK into its cache folder, named after the last part of the URL. The
 * downloaded APK is not installed and no notification is shown: nothing gives this replacement
 * a context to do it with.
 */
public class DefaultUpdateDownloader {

    public void startDownload(UpdateEntity entity, OnFileDownloadListener listener) {
        String url = entity.getDownloadUrl();
        String fileName = url == null ? "" : url.substring(url.lastIndexOf('/') + 1);
        entity.getIUpdateHttpService().download(url, entity.getApkCacheDir(), fileName, new IUpdateHttpService.DownloadCallback() {
            @Override
            public void onStart() {
                listener.onStart();
            }

            @Override
            public void onProgress(float progress, long total) {
                listener.onProgress(progress, total);
            }

            @Override
            public void onSuccess(File file) {
                // The answer is ignored; in XUpdate, true lets the download go on to install the
                // APK.
                listener.onCompleted(file);
            }

            @Override
            public void onError(Throwable throwable) {
                listener.onError(throwable);
            }
        });
    }
}
