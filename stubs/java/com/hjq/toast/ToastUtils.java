// Stand-in for ToastUtils (com.hjq.toast), which no registry serves: shows plain android.widget.Toast messages.
package com.hjq.toast;

import android.app.Application;
import android.widget.Toast;

public final class ToastUtils {

    private static Application sApplication;

    private ToastUtils() {}

    public static void init(Application application) {
        sApplication = application;
    }

    /**
     * Toast.makeText fails on a thread without a Looper here; ToastUtils posts to the main thread
     * itself.
     */
    public static void show(CharSequence text) {
        Toast.makeText(sApplication, text, Toast.LENGTH_SHORT).show();
    }

    /** Shows the string resource with this id. */
    public static void show(int id) {
        show(sApplication.getText(id));
    }

    public static void show(Object object) {
        show(String.valueOf(object));
    }
}
