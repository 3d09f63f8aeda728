/*
 * Supplies a ViewPager with one Fragment per TabItem. Each Fragment is created through the given
 * function on first request and then cached by position. The adapter also records which Fragment
 * the pager last made primary.
 */
package elsaria.haier.com.elsaria.common.tab;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.allevia.common.funcs.Function;

import elsaria.haier.com.elsaria.common.beans.TabItem;

public class TabFragmentPagerAdapter extends FragmentPagerAdapter {
    private TabItem[] tabItems;
    private SparseArray<Fragment> fragmentArray;
    private Function<TabItem, Fragment> fragmentMaker;
    private Fragment mCurrentFragment;

    public TabFragmentPagerAdapter(FragmentActivity activity, TabItem[] tabItems,
                                   Function<TabItem, Fragment> maker) {
        super(activity.getSupportFragmentManager());
        this.tabItems = tabItems;
        this.fragmentArray = new SparseArray<>();
        this.fragmentMaker = maker;
        // Writes each item's position into its index field so the factory can tell which page it
        // is building; this changes the caller's TabItem objects.
        for (int i = 0; i < this.tabItems.length; i++) {
            this.tabItems[i].index = i;
        }
    }

    public TabFragmentPagerAdapter(FragmentManager fm, TabItem[] tabItems,
                                   Function<TabItem, Fragment> maker) {
        super(fm);
        this.tabItems = tabItems;
        this.fragmentArray = new SparseArray<>();
        this.fragmentMaker = maker;
        for (int i = 0; i < this.tabItems.length; i++) {
            this.tabItems[i].index = i;
        }
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return tabItems[position].desc;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter asks for a fragment only when none is attached under its tag, and
        // this cache also returns the same instance for any repeat call, so two requests for
        // position 1 run the factory once.
        Fragment fragment = fragmentArray.get(position);
        if (fragment != null) {
            return fragment;
        }
        Fragment retFragment = fragmentMaker.apply(tabItems[position]);
        fragmentArray.append(position, retFragment);
        return retFragment;
    }

    @Override
    public int getCount() {
        return tabItems.length;
    }

    public SparseArray<Fragment> getFragmentArray() {
        return fragmentArray;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Stays null until the pager's first setPrimaryItem, so getCurrentFragment can return null
        // early on.
        mCurrentFragment = (Fragment) object;
        super.setPrimaryItem(container, position, object);
    }

    public Fragment getCurrentFragment() {
        return mCurrentFragment;
    }
}
