/*
 * Starts the three steps of getting a user image: taking a photo into an app-owned file, picking
 * one from the gallery, and cropping a chosen image to a square. Each starter launches another
 * activity for a result, so the caller's onActivityResult must match CHOOSE_CAMERA, CHOOSE_PHOTO
 * or the crop library's request code and then read the static fields set here.
 */
package com.raltefen.kuaikanba.app.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.soundcloud.android.crop.Crop;

import java.io.File;

/**
 * 照片选择工具类
 */
public class PhotoUtil {

    public static final int CHOOSE_CAMERA = 1;
    public static final int CHOOSE_PHOTO = 2;

    /**
     * Holds the camera output location: a file URI below API 24 and a FileProvider content URI
     * from 24 on, while fileUri is the same file as a File.
     */
    public static Uri imageUri;
    public static File fileUri;

    public static File cropImgFile;
    public static Uri cropImageUri;

    //拍照
    public static void openCamera(Activity context) {
        fileUri = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).toString() + "/crop_photo.jpg");
        imageUri = Uri.fromFile(fileUri);
        //兼容7.0
        if (Build.VERSION.SDK_INT >= 24) {
            imageUri = FileProvider.getUriForFile(context,
                    "com.raltefen.kuaikanba", fileUri);
        }
        Intent intentCamera = new Intent();
        //兼容7.0
        if (Build.VERSION.SDK_INT >= 24) {
            intentCamera.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intentCamera.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        intentCamera.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        context.startActivityForResult(intentCamera, CHOOSE_CAMERA);
    }

    //相册
    public static void openAlbum(Activity context) {
        Intent intentPick = new Intent(Intent.ACTION_PICK, null);
        intentPick.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        context.startActivityForResult(intentPick, CHOOSE_PHOTO);
    }

    //图形剪裁
    public static void startCropActivity(Activity context,Uri userImageUri) {
        // Uses the same file name as the camera output, so the cropped square overwrites the
        // original photo in place.
        cropImgFile = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).toString() + "/crop_photo.jpg");
        cropImageUri = Uri.fromFile(cropImgFile);
        Crop.of(userImageUri, cropImageUri).asSquare().start(context);
    }

}
