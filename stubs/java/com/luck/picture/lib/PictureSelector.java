// Stand-in for PictureSelector (com.luck.picture.lib), which no registry serves: opens the system picture picker and reads the picked picture.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int chooseMode) {
        return new PictureSelectionModel(activity);
    }

    /** The picture in the picker's answer, compressed into a file as the last selection asked; empty without one. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data != null && data.getData() != null && PictureSelectionModel.current != null) {
            result.add(PictureSelectionModel.current.toMedia(data.getData()));
        }
        return result;
    }
}
