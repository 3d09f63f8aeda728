/*
 * Renders each TabItem as a custom tab view with a text label and an indicator bar, styled by a
 * Style object. The constructors pass the list and the tab layout resource to the base adapter and
 * install a default Style. setStyle fills in a rounded indicator drawable when none is set. Each
 * time the base adapter rebinds a tab with its selected state, onBindViewHolder applies colours,
 * text sizes, text, typeface and padding. Item and indicator sizing, the indicator drawable and
 * keepLeft are applied only on a holder's first bind, so a Style set after bindTabLayout changes
 * only the per-bind parts.
 */
package com.quamenia.app.business.common.tab;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quamenia.app.business.R;
import com.quamenia.app.business.common.beans.TabItem;
import com.allevia.common.x.ResourceX;
import com.allevia.common.x.SizeX;
import com.allevia.common.x.ViewX;

import java.util.Arrays;
import java.util.List;

public class SimpleTabLayoutAdapter extends TabLayoutAdapter<TabItem, SimpleTabLayoutAdapter.SimpleTabLayoutViewHolder> {

	private Style mStyle;

	public SimpleTabLayoutAdapter(TabItem... tabItems) {
		this(Arrays.asList(tabItems));
	}

	public SimpleTabLayoutAdapter(List<TabItem> itemList) {
		super(itemList, R.layout.comm_tab_item);
		setStyle(new Style());
	}

	@Override
	public void selectItem(int position) {
		// Selecting fires the base adapter's listener, which rebinds both the old and the new tab.
		// Skipping an already selected tab avoids the reselect callback. mTabLayout is null until
		// bindTabLayout has run.
		TabLayout.Tab tab = mTabLayout.getTabAt(position);
		if (tab != null && !tab.isSelected()) {
			tab.select();
		}
	}

	public void setStyle(Style style) {
		// The adapter keeps this reference, so later setter calls on the same Style are read at
		// the next bind.
		mStyle = style;
		updateStyle();
	}

	@Override
	public void bindTabLayout(TabLayout tabLayout) {
		super.bindTabLayout(tabLayout);
	}

	/**
	 * textSize and selectedTextSize go to TextView.setTextSize, whose default unit is scaled
	 * pixels. Widths, heights and padding are raw pixels, hence the dp2px defaults.
	 */
	public static class Style {
		private boolean  isVisibleIndicatorView = true;
		private int      selectedTextColor       = ResourceX.getColor(R.color.color333);
		private int      normalTextColor         = ResourceX.getColor(R.color.color999);
		private float    textSize;
		private int      selectedTextSize;
		private int      indicatorWidth  = SizeX.dp2px(20);
		private int      indicatorHeight = SizeX.dp2px(2);
		private int      indicatorColor  = ResourceX.getColor(R.color.colorPrimary);
		private Drawable indicatorDrawable;
		private int      normalBackgroundColor;
		private int      selectedBackgroundColor;
		private boolean  selectedBold;
		private boolean  normalBold;
		private int      indicatorMargin;
		private int      tabItemWidth;
		private int      tabItemPadding;
		private int      tabItemMarginLeft, tabItemMarginRight;
		private Drawable indicatorDrawableRes;
		private boolean keepLeft;
		private boolean richText;

		public Style() {
			isVisibleIndicatorView = true;
			textSize = 13f;
			selectedTextSize = 13;
			// By default each tab is as wide as its content.
			tabItemWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
			tabItemPadding = SizeX.dp2px(5);
		}

		public boolean isKeepLeft() {
			return keepLeft;
		}

		public void setKeepLeft(boolean keepLeft) {
			this.keepLeft = keepLeft;
		}

		public void setSelectedTextColor(int selectedTextColor) {
			this.selectedTextColor = selectedTextColor;
		}

		public void setSelectedTextSize(int selectedTextSize) {
			this.selectedTextSize = selectedTextSize;
		}

		public void setNormalTextColor(int normalTextColor) {
			this.normalTextColor = normalTextColor;
		}

		public void setIndicatorWidth(int indicatorWidth) {
			this.indicatorWidth = indicatorWidth;
		}

		public void setIndicatorHeight(int indicatorHeight) {
			this.indicatorHeight = indicatorHeight;
		}

		public void setIndicatorVisible(boolean visible) {
			this.isVisibleIndicatorView = visible;
		}

		public void setIndicatorColor(int indicatorColor) {
			this.indicatorColor = indicatorColor;
		}

		public void setTextSize(float textSize) {
			this.textSize = textSize;
		}

		public void setNormalBackgroundColor(int normalBackgroundColor) {
			this.normalBackgroundColor = normalBackgroundColor;
		}

		public void setSelectedBackgroundColor(int selectedBackgroundColor) {
			this.selectedBackgroundColor = selectedBackgroundColor;
		}

		public void setSelectedBold(boolean selectedBold) {
			this.selectedBold = selectedBold;
		}

		public void setNormalBold(boolean normalBold) {
			this.normalBold = normalBold;
		}

		public void setIndicatorMargin(int indicatorMargin) {
			this.indicatorMargin = indicatorMargin;
		}

		public void setTabItemWidth(int tabItemWidth) {
			this.tabItemWidth = tabItemWidth;
		}

		public void setTabItemPadding(int tabItemPadding) {
			this.tabItemPadding = tabItemPadding;
		}

		public void setTabItemMarginRight(int tabItemMarginRight) {
			this.tabItemMarginRight = tabItemMarginRight;
		}

		public void setTabItemMarginLeft(int tabItemMarginLeft) {
			this.tabItemMarginLeft = tabItemMarginLeft;
		}

		public void setRichText(boolean richText) {
			this.richText = richText;
		}
	}

	private void updateStyle() {
		// The drawable is built from indicatorColor only here and only when none exists, so set
		// the colour before passing the Style in. A later setIndicatorColor leaves the drawable
		// unchanged.
		if (mStyle.indicatorDrawable == null) {
			mStyle.indicatorDrawable = ResourceX.newRoundRectDrawable(mStyle.indicatorColor, 1000);
		}
	}

	@Override
	public SimpleTabLayoutViewHolder onCreateViewHolder(View view) {
		return new SimpleTabLayoutViewHolder(view);
	}

	@Override
	public void onBindViewHolder(SimpleTabLayoutViewHolder holder, TabItem data, boolean selected) {
		// 设置 是否显示 indicator
		if (mStyle.isVisibleIndicatorView) {
			// INVISIBLE keeps the indicator's space on unselected tabs, so every tab keeps the
			// same layout. GONE, used when the indicator is switched off, drops that space.
			ViewX.setVisibility(holder.indicatorView, selected ? View.VISIBLE : View.INVISIBLE);
		}else {
			ViewX.setVisibility(holder.indicatorView, View.GONE);
		}
		// 设置 tab 字段颜色
		holder.txtTv.setTextColor(selected ? mStyle.selectedTextColor : mStyle.normalTextColor);
		// 设置 tab 字号
		holder.txtTv.setTextSize(selected ? mStyle.selectedTextSize : mStyle.textSize);
		// 设置 tab 文字
		holder.txtTv.setText(mStyle.richText ? Html.fromHtml(data.desc) : data.desc);
		// 是否加粗
		if (mStyle.selectedBold && mStyle.normalBold) {
			// Only three of the four flag combinations set a typeface. With both flags false, the
			// TextView keeps whatever typeface it already had.
			holder.txtTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		} else if (mStyle.selectedBold && !mStyle.normalBold) {
			holder.txtTv.setTypeface(selected ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
		} else if (!mStyle.selectedBold && mStyle.normalBold) {
			holder.txtTv.setTypeface(selected ? Typeface.defaultFromStyle(Typeface.NORMAL) : Typeface.defaultFromStyle(Typeface.BOLD));
		}

        // Padding is reapplied on every bind, so a changed tabItemPadding shows on the next
        // rebind, unlike the one-time settings below.
        holder.getItemView().setPadding(mStyle.tabItemPadding, 0,  mStyle.tabItemPadding, 0);
		//只设置一次
		if (!holder.isHasBind()) {
            // bindTabLayout first binds every holder as unselected, so the normal textSize set in
            // this block matches the size chosen above for that first bind.
            holder.getItemView().getLayoutParams().width = mStyle.tabItemWidth;
            holder.getItemView().getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.indicatorView.setBackground(mStyle.indicatorDrawable);
            holder.indicatorView.getLayoutParams().width = mStyle.indicatorWidth;
            holder.indicatorView.getLayoutParams().height = mStyle.indicatorHeight;
            holder.txtTv.setTextSize(mStyle.textSize);
            if (mStyle.keepLeft) {
                // The cast requires tab_tv in the tab layout resource to sit directly in a
                // ConstraintLayout; otherwise it throws ClassCastException.
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) holder.txtTv.getLayoutParams();
                // Clearing the right constraint leaves the text held only by its left side.
                layoutParams.rightToRight = ConstraintLayout.LayoutParams.UNSET;
            }
		}
		// Set after the one-time block so that every later selection change skips it.
		holder.setHasBind(true);
	}

	static class SimpleTabLayoutViewHolder extends TabLayoutAdapter.ViewHolder {
		public View     indicatorView;
		public TextView txtTv;
		public TextView numTv;

		SimpleTabLayoutViewHolder(View view) {
			super(view);
			// Each lookup goes through the caching getView; an id missing from the layout leaves
			// its field null.
			indicatorView = getView(R.id.indicator_view);
			txtTv = getView(R.id.tab_tv);
			numTv = getView(R.id.num_tv);
		}
	}
}
