/*
 * Plain version-release record with hand-written getters and setters instead of Lombok; unlike the
 * other response beans it is not Serializable.
 */
package com.raltefen.kuaikanba.uilibrary.entity.response.home;

public class VersionBean {

    /**
     * Primitive int, so an unset id reads as 0 rather than null.
     */
    private int id;
    private String downloadUrl;
    private String releaseInfo;
    private String releaseVersion;
    /**
     * Release time is kept as a string; nothing here parses it.
     */
    private String releaseTimeValue;
    /**
     * Stored as an int, not a boolean; it defaults to 0, and the shown code gives its values no
     * meaning.
     */
    private int isForce;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getReleaseInfo() {
        return releaseInfo;
    }

    public void setReleaseInfo(String releaseInfo) {
        this.releaseInfo = releaseInfo;
    }

    public String getReleaseVersion() {
        return releaseVersion;
    }

    public void setReleaseVersion(String releaseVersion) {
        this.releaseVersion = releaseVersion;
    }

    public String getReleaseTimeValue() {
        return releaseTimeValue;
    }

    public void setReleaseTimeValue(String releaseTimeValue) {
        this.releaseTimeValue = releaseTimeValue;
    }

    public int getIsForce() {
        return isForce;
    }

    public void setIsForce(int isForce) {
        this.isForce = isForce;
    }
}
