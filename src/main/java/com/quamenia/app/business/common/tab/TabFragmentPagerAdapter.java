/*
 * Supplies one fragment per TabItem to a ViewPager. Each fragment is created lazily through the
 * given maker function and kept in a SparseArray keyed by position. Both constructors stamp each
 * item's index with its array position, and setPrimaryItem records the fragment currently shown.
 */
package com.quamenia.app.business.common.tab;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.quamenia.app.business.common.beans.TabItem;
import com.allevia.common.funcs.Function;

public class TabFragmentPagerAdapter extends FragmentPagerAdapter {

    private TabItem[] tabItems;
    private SparseArray<Fragment> fragmentArray;
    private Function<TabItem, Fragment> fragmentMaker;
    private Fragment currentFragment;

    public TabFragmentPagerAdapter(FragmentActivity activity, TabItem[] tabItems, Function<TabItem, Fragment> fragmentMaker) {
        super(activity.getSupportFragmentManager());
        this.tabItems = tabItems;
        fragmentArray = new SparseArray<>();
        this.fragmentMaker = fragmentMaker;
        for (int i = 0; i < this.tabItems.length; i++) {
            // This writes into the caller's TabItem objects, so the maker can read item.index; for
            // three items the indices become 0, 1 and 2.
            this.tabItems[i].index = i;
        }
    }

    public TabFragmentPagerAdapter(FragmentManager fm, TabItem[] tabItems, Function<TabItem, Fragment> fragmentMaker) {
        super(fm);
        this.tabItems = tabItems;
        fragmentArray = new SparseArray<>();
        this.fragmentMaker = fragmentMaker;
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
        // A cached fragment is returned, so for this adapter instance the maker runs at most once
        // per position.
        Fragment fragment = fragmentArray.get(position);
        if (fragment != null) {
            return fragment;
        }
        fragment = fragmentMaker.apply(tabItems[position]);
        fragmentArray.append(position, fragment);
        return fragment;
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
        // currentFragment stays null until the pager first calls this, so getCurrentFragment can
        // return null before then.
        currentFragment = ((Fragment) object);
        super.setPrimaryItem(container, position, object);
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }
}
