// Stand-in for PathUtils of the aegon (Chromium) bundle, which no registry serves: hands on to android.os.Environment.
package aegon.chrome.base;

import android.os.Environment;

public final class PathUtils {

    private PathUtils() {
    }

    public static String getExternalStorageDirectory() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
