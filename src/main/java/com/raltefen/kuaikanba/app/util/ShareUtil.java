package com.raltefen.kuaikanba.app.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.hjq.toast.ToastUtils;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Images and text to share: a view drawn into a bitmap, a bitmap saved to the gallery, text
 * copied to the clipboard.
 */
public class ShareUtil {

    /**
     * The view as it is drawn now, at its laid-out size.
     */
    public static Bitmap getViewBitmap(View view) {
        // The view must be laid out first, because createBitmap throws on a width or height of 0.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Adds the bitmap to the gallery as a JPEG and tells the user whether it was saved.
     */
    public static void saveImageToGallery(Context context, Bitmap bitmap) {
        ContentValues values = new ContentValues();
        // The time in milliseconds gives each saved image its own name, as kkb_<millis>.jpg.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "kkb_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        ContentResolver resolver = context.getContentResolver();
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream out = resolver.openOutputStream(uri)) {
            // Quality 100 is the highest JPEG quality. try-with-resources closes the stream when
            // the block ends, whether or not the write failed.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            ToastUtils.show("已保存到相册");
        } catch (IOException | RuntimeException e) {
            // Either a failed insert or a failed write ends here, with the failure toast.
            ToastUtils.show("保存失败");
        }
    }

    public static void copyText(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip has no label, and it replaces whatever the clipboard held.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
        ToastUtils.show("已复制");
    }
}
