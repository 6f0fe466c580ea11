// Stand-in for the news portal SDK (com.mob.newssdk), which no registry serves: the news portal is a plain, empty fragment.
package com.mob.newssdk;

import androidx.fragment.app.Fragment;

public class NewsPortalFragment extends Fragment {

    public static NewsPortalFragment newInstance() {
        return new NewsPortalFragment();
    }
}
