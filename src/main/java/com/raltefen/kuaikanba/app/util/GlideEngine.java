package com.raltefen.kuaikanba.app.util;

import com.luck.picture.lib.engine.ImageEngine;

/**
 * The image engine handed to PictureSelector by the avatar screens.
 */
public class GlideEngine implements ImageEngine {

    private static GlideEngine instance;

    /**
     * Creates the one shared engine on the first call and returns it after that.
     */
    public static GlideEngine createGlideEngine() {
        if (instance == null) {
            instance = new GlideEngine();
        }
        return instance;
    }
}
