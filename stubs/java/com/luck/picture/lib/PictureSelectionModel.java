// Stand-in for PictureSelector (com.luck.picture.lib), which no registry serves: the settings of one pick. The system
// picker shows the pictures and offers no crop, so preview, crop, camera and style settings change nothing here.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class PictureSelectionModel {

    /** The selection whose answer obtainMultipleResult reads next. */
    static PictureSelectionModel current;

    private final Activity activity;
    private final Context appContext;
    private boolean compress;
    private int quality = 90;
    private int minimumCompressKb;

    PictureSelectionModel(Activity activity) {
        this.activity = activity;
        this.appContext = activity.getApplicationContext();
    }

    public PictureSelectionModel isPreviewImage(boolean enable) {
        return this;
    }

    public PictureSelectionModel isPreviewVideo(boolean enable) {
        return this;
    }

    public PictureSelectionModel isEnableCrop(boolean enable) {
        return this;
    }

    public PictureSelectionModel isGif(boolean enable) {
        return this;
    }

    public PictureSelectionModel imageEngine(ImageEngine engine) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean enable) {
        return this;
    }

    public PictureSelectionModel isEnablePreviewAudio(boolean enable) {
        return this;
    }

    public PictureSelectionModel isWeChatStyle(boolean enable) {
        return this;
    }

    public PictureSelectionModel isCompress(boolean enable) {
        compress = enable;
        return this;
    }

    /** JPEG quality of the written file. */
    public PictureSelectionModel cutOutQuality(int quality) {
        this.quality = quality;
        return this;
    }

    /** Pictures up to this size in KB are copied as they are, larger ones are re-encoded. */
    public PictureSelectionModel minimumCompressSize(int kb) {
        minimumCompressKb = kb;
        return this;
    }

    /** One picture at a time: the system picker's own mode. */
    public PictureSelectionModel selectionMode(int mode) {
        return this;
    }

    /** Opens the system picker for a picture; its answer comes to the activity's onActivityResult with this code. */
    public void forResult(int requestCode) {
        current = this;
        activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), requestCode);
    }

    LocalMedia toMedia(Uri uri) {
        LocalMedia media = new LocalMedia(uri.toString());
        if (compress) {
            try (InputStream in = appContext.getContentResolver().openInputStream(uri)) {
                media.setCompressPath(write(readAll(in)).getPath());
            } catch (IOException | RuntimeException e) {
                // Unreadable picture: it stays uncompressed.
            }
        }
        return media;
    }

    private File write(byte[] picture) throws IOException {
        if (picture.length > minimumCompressKb * 1024) {
            Bitmap bitmap = BitmapFactory.decodeByteArray(picture, 0, picture.length);
            if (bitmap != null) {
                ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, jpeg);
                picture = jpeg.toByteArray();
            }
        }
        File file = new File(PictureFileUtils.getCacheDir(appContext), "IMG_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(picture);
        }
        return file;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream all = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            all.write(buffer, 0, n);
        }
        return all.toByteArray();
    }
}
