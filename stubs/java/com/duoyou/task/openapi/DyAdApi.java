// Stand-in for the DuoYou game task wall (com.duoyou.task.openapi), which no registry serves: the wall is a plain text naming it and the user id, in a fragment or a dialog.
package com.duoyou.task.openapi;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public final class DyAdApi {

    private static final DyAdApi INSTANCE = new DyAdApi();

    public static DyAdApi getDyAdApi() {
        return INSTANCE;
    }

    public void setTitleBarColor(int colorRes) {
    }

    /** The wall's own screen does not exist here: a plain dialog stands for it. */
    public void jumpAdList(Context context, String userId, int type) {
        new AlertDialog.Builder(context).setMessage(text(userId)).setPositiveButton(android.R.string.ok, null).show();
    }

    public Fragment getAdListFragment(String userId, int type) {
        WallFragment fragment = new WallFragment();
        Bundle args = new Bundle();
        args.putString("userId", userId);
        fragment.setArguments(args);
        return fragment;
    }

    private static String text(String userId) {
        return "游戏任务墙（替身） 用户ID：" + userId;
    }

    /** The wall as a page: one plain text. */
    public static final class WallFragment extends Fragment {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView view = new TextView(inflater.getContext());
            view.setText(text(requireArguments().getString("userId")));
            view.setGravity(Gravity.CENTER);
            view.setTextColor(Color.DKGRAY);
            view.setBackgroundColor(Color.WHITE);
            return view;
        }
    }
}
