package com.raltefen.kuaikanba.library.abs.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.raltefen.kuaikanba.library.abs.AbsFragmentAdapter;

/**
 * The same adapter as {@link AbsFragmentAdapter}, under the name its titled pages use.
 */
public class BaseFragmentAdapter<F extends Fragment> extends AbsFragmentAdapter<F> {

    /**
     * Adds nothing to the parent class; it only passes the activity up.
     */
    public BaseFragmentAdapter(FragmentActivity activity) {
        super(activity);
    }
}
