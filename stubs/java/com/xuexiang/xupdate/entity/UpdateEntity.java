// Replacement for XUpdate (com.xuexiang.xupdate), which no registry serves: downloads the APK through the given IUpdateHttpService.
package com.xuexiang.xupdate.entity;

import com.xuexiang.xupdate.proxy.IUpdateHttpService;

/**
 * What to download, where to keep it and through which HTTP service. The version name and the
 * auto-install flag are taken and not used: this replacement installs nothing.
 */
public class UpdateEntity {

    private final DownloadEntity mDownloadEntity = new DownloadEntity();
    private String mApkCacheDir;
    private String mDownloadUrl;
    private IUpdateHttpService mHttpService;

    public DownloadEntity getDownLoadEntity() {
        return mDownloadEntity;
    }

    public UpdateEntity setApkCacheDir(String apkCacheDir) {
        mApkCacheDir = apkCacheDir;
        return this;
    }

    public String getApkCacheDir() {
        return mApkCacheDir;
    }

    public UpdateEntity setDownloadUrl(String downloadUrl) {
        mDownloadUrl = downloadUrl;
        return this;
    }

    public String getDownloadUrl() {
        return mDownloadUrl;
    }

    public UpdateEntity setVersionName(String versionName) {
        return this;
    }

    public UpdateEntity setIUpdateHttpService(IUpdateHttpService httpService) {
        mHttpService = httpService;
        return this;
    }

    public IUpdateHttpService getIUpdateHttpService() {
        return mHttpService;
    }

    public UpdateEntity setIsAutoInstall(boolean isAutoInstall) {
        return this;
    }
}
