/*
 * Offers a dimmed, cancelable sheet with three actions: take a photo, pick from the album, or
 * close. Each picture action first asks PermissionUtil for the matching permission. Only in its
 * onSuccess callback does it launch PhotoUtil on the hosting activity, so the picked or captured
 * image is delivered to that activity, not to this dialog.
 */
package com.raltefen.kuaikanba.app.ui.dialog;

import android.content.Context;
import android.view.View;

import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.app.util.PermissionUtil;
import com.raltefen.kuaikanba.app.util.PhotoUtil;
import com.raltefen.kuaikanba.library.abs.AbsDialog;

public class PhotoDialog {

    public static final class Builder extends AbsDialog.Builder<Builder> {
        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_photo);
            setAnimStyle(android.R.style.Animation_Toast);
            setBackgroundDimEnabled(true);
            setCanceledOnTouchOutside(true);
            setCancelable(true);

            findViewById(R.id.btnCamera).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only onSuccess is handled here, so the sheet is dismissed only after the
                    // permission is granted. This dialog adds no handling of its own for a
                    // refusal.
                    PermissionUtil.cameraPermissions(getContext(), new PermissionUtil.OnCheckPermissionsListener() {
                        @Override
                        public void onSuccess() {
                            PhotoUtil.openCamera(getActivity());
                            dismiss();
                        }
                    });
                }
            });
            findViewById(R.id.btnPhtot).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Follows the same pattern as the camera button, but the album opens only once
                    // the storage permission is granted.
                    PermissionUtil.storagePermissions(getContext(), new PermissionUtil.OnCheckPermissionsListener() {
                        @Override
                        public void onSuccess() {
                            PhotoUtil.openAlbum(getActivity());
                            dismiss();
                        }
                    });
                }
            });
            findViewById(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }
}
