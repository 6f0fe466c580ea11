// Stand-in for PictureSelector (com.luck.picture.lib), which no registry serves: one picked picture.
package com.luck.picture.lib.entity;

public class LocalMedia {

    private final String path;
    private String compressPath;

    public LocalMedia(String path) {
        this.path = path;
    }

    /** The picture as the picker gave it (a content Uri). */
    public String getPath() {
        return path;
    }

    /** The system picker does not crop. */
    public boolean isCut() {
        return false;
    }

    public String getCutPath() {
        return null;
    }

    public boolean isCompressed() {
        return compressPath != null;
    }

    /** The file written for the picture. */
    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }
}
