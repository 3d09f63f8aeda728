/*
 * Keeps a fixed list of data items in step with a TabLayout's custom tab views, and leaves view
 * creation and binding to subclasses. bindTabLayout must run first. It inflates one holder per
 * item, adds the tabs and registers a listener that rebinds each tab whose selection changes. The
 * notify methods rebind tabs from the current data, and setUpViewPager links tab selection and
 * page selection in both directions.
 */
package com.quamenia.app.business.common.tab;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;

import com.allevia.common.x.EmptyX;

import java.util.ArrayList;
import java.util.List;

public abstract class TabLayoutAdapter<T, VH extends TabLayoutAdapter.ViewHolder> {

	private List<T>            mDatas;
	private List<VH>           mTabLayoutViewHolders;
	private int                mResId;
	protected TabLayout        mTabLayout;

	public TabLayoutAdapter(List<T> mDatas,int resId) {
		if (EmptyX.isEmpty(mDatas)) {
			// A list that EmptyX.isEmpty reports as empty is rejected, so position lookups always
			// have at least one item.
			throw new IllegalArgumentException("tab count error");
		}
		this.mDatas = mDatas;
		this.mResId = resId;
		mTabLayoutViewHolders = new ArrayList<>();
	}

	/**
	 * 绑定 TabLayout
	 */
	public void bindTabLayout(final TabLayout tabLayout) {
		mTabLayout = tabLayout;
		Context context =  tabLayout.getContext();
		// Zero height hides the built-in indicator, so the custom views alone show which tab is
		// selected.
		tabLayout.setSelectedTabIndicatorHeight(0);
		// The listener is registered before any tab is added. TabLayout selects the first tab
		// added to an empty layout, and that selection must reach onTabSelected so that tab 0 is
		// rebound as selected.
		tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				int position = tab.getPosition();
				onBindViewHolder(mTabLayoutViewHolders.get(position), mDatas.get(position), true);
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
			View view = LayoutInflater.from(context).inflate(mResId, tabLayout, false);
			VH holder = onCreateViewHolder(view);
			// The holder is stored before addTab, because addTab can fire onTabSelected, which
			// reads this list by position.
			mTabLayoutViewHolders.add(holder);
			onBindViewHolder(mTabLayoutViewHolders.get(i), mDatas.get(i), false);
			tabLayout.addTab(tabLayout.newTab().setCustomView(view));
		}
	}

	public void notifyItemChanged(int position) {
		// Out-of-range positions are ignored. Like notifyDataSetChanged, this requires
		// bindTabLayout to have set mTabLayout.
		if (position < 0 || position >= mDatas.size()) {
			return;
		}
		TabLayout.Tab tab = mTabLayout.getTabAt(position);
		onBindViewHolder(mTabLayoutViewHolders.get(position), mDatas.get(position), tab != null && tab.isSelected());
	}

	/**
	 * 通知数据已经改变
	 */
	public void notifyDataSetChanged() {
		for (int i = 0; i < mDatas.size(); i++) {
			TabLayout.Tab tab = mTabLayout.getTabAt(i);
			onBindViewHolder(mTabLayoutViewHolders.get(i), mDatas.get(i), tab != null && tab.isSelected());
		}
	}

	/**
	 * 绑定 viewpager
	 */
	public void setUpViewPager(final ViewPager viewPager) {
		// Each call adds both listeners, so a second call registers a second pair.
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

		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				TabLayout.Tab tab = mTabLayout.getTabAt(position);
				if (tab != null) {
					tab.select();
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	public void selectItem(int position) {
		TabLayout.Tab tab = mTabLayout.getTabAt(position);
		if (tab != null && !tab.isSelected()) {
			tab.select();
		}
	}

	public abstract VH onCreateViewHolder(View view);

	public abstract void onBindViewHolder(VH holder, T tabItem, boolean isSelected);

	public static class ViewHolder {

		private SparseArray<View> cacheViews;
		private View parentView;
		/**
		 * hasBind starts false; SimpleTabLayoutAdapter sets it after its one-time layout setup so
		 * later binds skip that setup.
		 */
		private boolean hasBind;

		public View getItemView() {
			return parentView;
		}

		public ViewHolder(View view) {
			parentView = view;
			cacheViews = new SparseArray<>();
		}
		@SuppressWarnings("unchecked")
	    public <V extends View> V getView(int id) {
			// Found views are cached by id. A null result is not cached, so a missing id is
			// searched again on every call, and the unchecked cast fails at the caller if the view
			// has another type.
			View result = cacheViews.get(id);
			if (result == null) {
				result = parentView.findViewById(id);
				if (result != null) {
					cacheViews.put(id, result);
				}
			}
			return (V) result;
		}

		public boolean isHasBind() {
			return hasBind;
		}

		public void setHasBind(boolean hasBind) {
			this.hasBind = hasBind;
		}
	}
}
