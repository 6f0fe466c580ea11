// Replacement for XUpdate (com.xuexiang.xupdate), which no registry serves: downloads the APK through the given IUpdateHttpService.
package com.xuexiang.xupdate.entity;

/** How the download shows itself; this replacement shows no notification, so the flag is not used. */
public class DownloadEntity {

    public DownloadEntity setShowNotification(boolean showNotification) {
        return this;
    }
}
