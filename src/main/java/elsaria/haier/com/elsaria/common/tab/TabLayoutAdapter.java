/*
 * Drives a TabLayout from a list of items. bindTabLayout inflates one custom view per item, wraps
 * it in a holder and adds it as a tab. It then rebinds that holder through the subclass whenever a
 * tab is selected, unselected or reselected. The item list and the holder list share positions, so
 * tab i is drawn from item i by holder i. setUpViewPager adds two-way syncing with a ViewPager and
 * needs bindTabLayout to have run first.
 */
package elsaria.haier.com.elsaria.common.tab;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;

import com.allevia.common.x.EmptyX;

import java.util.ArrayList;
import java.util.List;

public abstract class TabLayoutAdapter<T,VH extends TabLayoutAdapter.ViewHolder>{
    protected TabLayout mTabLayout;
    private List<T> mDatas;
    private List<VH> mTabLayoutViewHolders;
    private int mResId;
    public abstract void onBindViewHolder(VH viewHolder, T data, boolean isSelected);
    public abstract VH onCreateViewHolder(View convertView);

    public void bindTabLayout(TabLayout tabLayout) {
        mTabLayout = tabLayout;
        final Context context = tabLayout.getContext();
        // A zero height hides TabLayout's own indicator, leaving any indicator to the custom
        // views.
        mTabLayout.setSelectedTabIndicatorHeight(0);
        // The listener is registered before any tab is added. TabLayout selects the first tab
        // added to an empty layout, which fires onTabSelected(0) inside the loop below. It finds
        // holder 0 because the holder is stored before addTab, so tab 0 is bound unselected and
        // then at once rebound as selected.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int pos = tab.getPosition();
                onBindViewHolder(mTabLayoutViewHolders.get(pos), mDatas.get(pos), true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                onBindViewHolder(mTabLayoutViewHolders.get(tab.getPosition()), mDatas.get(tab.getPosition()), false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                onBindViewHolder(mTabLayoutViewHolders.get(tab.getPosition()), mDatas.get(tab.getPosition()), true);
            }
        });

        for (int i = 0; i < mDatas.size(); i++) {
            // Inflating with the TabLayout as parent but without attaching gives the view layout
            // params that onBindViewHolder can adjust.
            View convertView = LayoutInflater.from(context).inflate(mResId, mTabLayout, false);
            VH viewHolder = onCreateViewHolder(convertView);
            mTabLayoutViewHolders.add(viewHolder);
            onBindViewHolder(mTabLayoutViewHolders.get(i), mDatas.get(i), false);
            mTabLayout.addTab(mTabLayout.newTab().setCustomView(convertView));
        }
    }

    public void notifyItemChanged(int index) {
        // Indexes outside the list are ignored, and the selected state is read back from the tab
        // rather than supplied by the caller.
        if (index >= 0 && index < mDatas.size()) {
            TabLayout.Tab tab = mTabLayout.getTabAt(index);
            onBindViewHolder(mTabLayoutViewHolders.get(index), mDatas.get(index),
                    tab != null && tab.isSelected());
        }
    }

    public void notifyDataSetChanged() {
        for (int i = 0; i < mDatas.size(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            onBindViewHolder(mTabLayoutViewHolders.get(i), mDatas.get(i),
                    tab != null && tab.isSelected());
        }
    }

    public void setUpViewPager(final ViewPager viewPager) {
        // A null pager throws the same IllegalStateException as an unbound layout.
        if (mTabLayout == null || viewPager == null) {
            throw new IllegalStateException("bind TabLayout first");
        }
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Tapping a tab moves the pager, and the resulting onPageSelected calls select on a tab
        // that is already selected. That only raises onTabReselected, which the listener above
        // ignores, so the two listeners do not keep triggering each other.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                TabLayout.Tab tab = mTabLayout.getTabAt(position);
                if (tab != null)
                    tab.select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }



    public void selectItem(int index) {
        TabLayout.Tab tab = mTabLayout.getTabAt(index);
        if (tab != null && !tab.isSelected()) {
            tab.select();
        }
    }


    public TabLayoutAdapter(List<T> titles, int resId) {
        // Rejecting an empty list means bindTabLayout adds at least one tab; the list is kept by
        // reference, not copied.
        if (EmptyX.isEmpty(titles)) {
            throw new IllegalArgumentException("tab count error");
        }
        mDatas = titles;
        mResId = resId;
        mTabLayoutViewHolders = new ArrayList<>();
    }

    /**
     * Wraps one inflated tab view and caches child lookups by id; hasBind lets subclasses do
     * one-time setup on the first bind only.
     */
    public static class ViewHolder {
        private boolean hasBind;
        private View parentView;
        private SparseArray<View> cacheViews;

        public View getItemView() {
            return parentView;
        }

        ViewHolder(View frontView) {
            parentView = frontView;
            cacheViews = new SparseArray<>();
        }

        public <V extends View> V getView(final int id) {
            View view = cacheViews.get(id);
            // Only found views are cached, so a missing id is searched again on each call. The
            // unchecked cast means a wrong target type fails with ClassCastException at the
            // caller.
            if (view == null) {
                view = parentView.findViewById(id);
                if (view != null) {
                    cacheViews.put(id, view);
                }
            }
            return (V) view;
        }

        public boolean isHasBind() {
            return hasBind;
        }

        public void setHasBind(boolean bind) {
            hasBind = bind;
        }
    }
}
