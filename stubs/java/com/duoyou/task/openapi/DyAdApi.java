// Stand-in for the DuoYou game task wall (com.duoyou.task.openapi), which no registry serves: the wall is a plain, empty fragment.
package com.duoyou.task.openapi;

import android.content.Context;

import androidx.fragment.app.Fragment;

public final class DyAdApi {

    private static final DyAdApi INSTANCE = new DyAdApi();

    public static DyAdApi getDyAdApi() {
        return INSTANCE;
    }

    public void setTitleBarColor(int colorRes) {
    }

    /** The wall's own screen does not exist here, so there is nothing to open. */
    public void jumpAdList(Context context, String userId, int type) {
    }

    public Fragment getAdListFragment(String userId, int type) {
        return new Fragment();
    }
}
