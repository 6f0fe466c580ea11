package com.raltefen.kuaikanba.library.abs;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager 的 Fragment 适配器，页面可带标题
 */
public class AbsFragmentAdapter<F extends Fragment> extends FragmentPagerAdapter {

    private final List<F> mFragments = new ArrayList<>();
    private final List<CharSequence> mTitles = new ArrayList<>();
    private final FragmentManager mManager;
    private F mShowFragment;

    public AbsFragmentAdapter(FragmentActivity activity) {
        // Only the current page is resumed and the others stay started; with BaseFragment loading
        // on first resume, this makes each page load when first shown.
        super(activity.getSupportFragmentManager(), BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // The same manager is kept for looking up restored pages.
        mManager = activity.getSupportFragmentManager();
    }

    public void addFragment(F fragment) {
        addFragment(fragment, null);
    }

    public void addFragment(F fragment, CharSequence title) {
        mFragments.add(fragment);
        // Titles run parallel to the fragments; a null title is allowed.
        mTitles.add(title);
    }

    /**
     * Pages are always lazy: only the page shown is resumed, and a BaseFragment loads its data on
     * its first resume, so a page loads when it is first shown.
     */
    public void setLazyMode(boolean lazy) {
    }

    public F getShowFragment() {
        return mShowFragment;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }

    /**
     * A page the system restored under this position's tag gives way to the page added here, the
     * one the screen holds and wires.
     */
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The tag FragmentPagerAdapter gives a page: "android:switcher:" with the container id and
        // the item id, which is the position by default.
        Fragment restored = mManager.findFragmentByTag("android:switcher:" + container.getId() + ":" + getItemId(position));
        if (restored != null && restored != getItem(position)) {
            // Committed now so that super does not find the restored page under the same tag and
            // reattach it; state loss is allowed so this also works after state was saved.
            mManager.beginTransaction().remove(restored).commitNowAllowingStateLoss();
        }
        return super.instantiateItem(container, position);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        // Null until the pager first sets a primary page.
        mShowFragment = (F) object;
    }
}
