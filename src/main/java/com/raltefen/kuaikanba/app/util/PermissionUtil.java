/*
 * Checks runtime permissions and calls the listener's onSuccess only when every listed permission
 * is already granted. Otherwise it requests the whole group with request code 101 and returns
 * without calling the listener, so the outcome can only be seen in the activity's
 * onRequestPermissionsResult. Below API 23 onSuccess is called directly. Whenever a request is
 * needed, the Context passed in must be an Activity, because it is cast to one.
 */
package com.raltefen.kuaikanba.app.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public class PermissionUtil {

    /**
     * Checks phone state first and then storage; the first missing permission triggers a request
     * for both together.
     */
    public static void storagePermissions(Context context, OnCheckPermissionsListener listener) {
        if (Build.VERSION.SDK_INT >= 23) {
            // cameraPermissions uses the same request code 101, so a result handler cannot tell
            // the two requests apart by code.
            final int REQUEST_CODE_CONTACT = 101;
            String[] permissions = new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            // Issuing a request here does not call onSuccess, and the caller learns the outcome
            // only through the activity's permission result callback.
            if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                ((Activity)context).requestPermissions(permissions, REQUEST_CODE_CONTACT);
            } else if (context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ((Activity)context).requestPermissions(permissions, REQUEST_CODE_CONTACT);
            } else {
                listener.onSuccess();
            }
        } else {
            // permissions are granted at install time below API 23
            listener.onSuccess();
        }
    }

    /**
     * Same flow as storagePermissions with the camera added; if any of the three is missing, all
     * three are requested together.
     */
    public static void cameraPermissions(Context context, OnCheckPermissionsListener listener) {
        if (Build.VERSION.SDK_INT >= 23) {
            final int REQUEST_CODE_CONTACT = 101;
            String[] permissions = new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
            if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                ((Activity)context).requestPermissions(permissions, REQUEST_CODE_CONTACT);
            } else if (context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ((Activity)context).requestPermissions(permissions, REQUEST_CODE_CONTACT);
            } else if (context.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ((Activity)context).requestPermissions(permissions, REQUEST_CODE_CONTACT);
            } else {
                listener.onSuccess();
            }
        } else {
            // permissions are granted at install time below API 23
            listener.onSuccess();
        }
    }

    /**
     * onSuccess is the only callback, so a denial or a pending request produces no call here.
     */
    public interface OnCheckPermissionsListener {
        void onSuccess();
    }


}
