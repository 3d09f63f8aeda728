/*
 * Renders each TabItem as a custom tab view with a text label and a small indicator bar, and
 * restyles it whenever the base adapter reports a selection change. A Style object holds colors,
 * text sizes and indicator geometry. The constructor installs a default Style, and updateStyle
 * fills in an indicator drawable from that Style's color. onBindViewHolder reads the Style on
 * every bind, but applies item width, indicator size and indicator background only on a holder's
 * first bind, which happens while bindTabLayout builds the tabs.
 */
package elsaria.haier.com.elsaria.common.tab;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.design.widget.TabLayout;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allevia.common.x.ResourceX;
import com.allevia.common.x.SizeX;
import com.allevia.common.x.ViewX;

import java.util.Arrays;
import java.util.List;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.common.beans.TabItem;

public class SimpleTabLayoutAdapter
        extends TabLayoutAdapter<TabItem, SimpleTabLayoutAdapter.SimpleTabLayoutViewHolder> {

    public SimpleTabLayoutAdapter(TabItem... tabItems) {
        this(Arrays.asList(tabItems));
    }

    public SimpleTabLayoutAdapter(List<TabItem> titles) {
        super(titles, R.layout.comm_tab_item);
        // Installing a default Style here makes mStyle non-null before any bind, since
        // onBindViewHolder dereferences it without a check.
        setStyle(new Style());
    }

    @Override
    public void selectItem(int index) {
        // Skipping an already-selected tab keeps TabLayout from dispatching a reselect, which the
        // base listener would turn into another bind.
        TabLayout.Tab tab = mTabLayout.getTabAt(index);
        if (tab != null && !tab.isSelected()) {
            tab.select();
        }
    }

    private Style mStyle;

    /**
     * Existing tab views are not rebound. Call notifyDataSetChanged afterwards, and note that the
     * one-time layout setup is not repeated.
     */
    public void setStyle(Style style) {
        mStyle = style;
        updateStyle();
    }

    @Override
    public void bindTabLayout(TabLayout tabLayout) {
        super.bindTabLayout(tabLayout);
    }

    @Override
    public SimpleTabLayoutViewHolder onCreateViewHolder(View itemView) {
        return new SimpleTabLayoutViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(SimpleTabLayoutViewHolder viewHolder, TabItem item, boolean isSelect) {
        // With the indicator enabled, unselected tabs use INVISIBLE rather than GONE, so the bar
        // keeps its space and the label does not shift when selection moves; disabling it removes
        // that space entirely.
        if (mStyle.isVisibleIndicatorView) {
            ViewX.setVisibility(viewHolder.indicatorView, isSelect ? View.VISIBLE : View.INVISIBLE);
        } else {
            ViewX.setVisibility(viewHolder.indicatorView, View.GONE);
        }
        viewHolder.txtTv.setTextColor(isSelect ?
                mStyle.selectedTextColor : mStyle.normalTextColor);
        // The one-argument setTextSize treats the value as sp, so the defaults of 13 give 13sp
        // text in both states; the int selectedTextSize is widened to float.
        viewHolder.txtTv.setTextSize(isSelect ? mStyle.selectedTextSize : mStyle.textSize);
        viewHolder.txtTv.setText(mStyle.richText ? Html.fromHtml(item.desc) : item.desc);
        // With selectedBold off, the typeface is left as inflated from the layout; with it on, a
        // selected bind sets bold and an unselected bind resets to normal.
        if (mStyle.selectedBold) {
            viewHolder.txtTv.setTypeface(isSelect ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        // Horizontal padding is reapplied on every bind, so a changed tabItemPadding shows after
        // notifyDataSetChanged, unlike the settings in the block below.
        viewHolder.getItemView().setPadding(mStyle.tabItemPadding, 0, mStyle.tabItemPadding, 0);
        // The first bind comes from bindTabLayout before the view becomes a tab, and the layout
        // params exist because the base inflates with the TabLayout as parent. These values are
        // written once, so later changes to width or indicator size do not reach existing tabs.
        if (!viewHolder.isHasBind()) {
            viewHolder.getItemView().getLayoutParams().width = mStyle.tabItemWidth;
            viewHolder.getItemView().getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            viewHolder.indicatorView.setBackground(mStyle.indicatorDrawable);
            viewHolder.indicatorView.getLayoutParams().width = mStyle.indicatorWidth;
            viewHolder.indicatorView.getLayoutParams().height = mStyle.indicatorHeight;
            viewHolder.txtTv.setTextSize(isSelect ? mStyle.selectedTextSize : mStyle.textSize);
        }
        viewHolder.setHasBind(true);
    }

    private void updateStyle() {
        if (mStyle.indicatorDrawable == null) {
            // The drawable is built from indicatorColor at this moment only; calling
            // setIndicatorColor later on the same Style has no effect because this branch runs
            // only while the field is null.
            mStyle.indicatorDrawable = ResourceX.newRoundRectDrawable(mStyle.indicatorColor, 1000);
        }
    }

    /**
     * Display settings read by onBindViewHolder. Indicator width, indicator height and tab padding
     * are pixel values placed in layout params or padding, and the defaults are converted from dp
     * by SizeX.
     */
    public static class Style {
        private boolean isVisibleIndicatorView = true;
        private boolean richText;

        private float textSize = 13f;
        private boolean selectedBold;

        private int selectedTextColor = ResourceX.getColor(R.color.color333);
        private int selectedTextSize = 13;
        private int normalTextColor = ResourceX.getColor(R.color.color999);
        private int selectedBackgroundColor;
        private int normalBackgroundColor;

        private int indicatorMargin;
        private int indicatorWidth = SizeX.dp2px(20);
        private int indicatorHeight = SizeX.dp2px(2);
        private int indicatorColor = ResourceX.getColor(R.color.colorPrimary);
        private Drawable indicatorDrawableRes;
        private Drawable indicatorDrawable;


        /**
         * WRAP_CONTENT lets each tab size to its label; a pixel value gives every tab that same
         * width, applied on the first bind only.
         */
        private int tabItemWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int tabItemPadding = SizeX.dp2px(5);
        private int tabItemMarginLeft;
        private int tabItemMarginRight;

        public void setRichText(boolean richText) {
            this.richText = richText;
        }

        public void setTabItemMarginLeft(int tabItemMarginLeft) {
            this.tabItemMarginLeft = tabItemMarginLeft;
        }

        public void setTabItemMarginRight(int tabItemMarginRight) {
            this.tabItemMarginRight = tabItemMarginRight;
        }


        public void setTabItemWidth(int tabItemWidth) {
            this.tabItemWidth = tabItemWidth;
        }

        public void setTabItemPadding(int tabItemPadding) {
            this.tabItemPadding = tabItemPadding;
        }

        public void setIndicatorMargin(int indicatorMargin) {
            this.indicatorMargin = indicatorMargin;
        }


        public void setSelectedBackgroundColor(int selectedBackgroundColor) {
            this.selectedBackgroundColor = selectedBackgroundColor;
        }

        public void setNormalBackgroundColor(int normalBackgroundColor) {
            this.normalBackgroundColor = normalBackgroundColor;
        }


        public void setSelectedBold(boolean selectedBold) {
            this.selectedBold = selectedBold;
        }

        public void setTextSize(float textSize) {
            this.textSize = textSize;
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
            isVisibleIndicatorView = visible;
        }

        public void setIndicatorColor(int indicatorColor) {
            this.indicatorColor = indicatorColor;
        }

        public Style() {
            isVisibleIndicatorView = true;
            textSize = 13f;
            selectedTextSize = 13;
            tabItemWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
            tabItemPadding = SizeX.dp2px(5);
        }
    }


    static class SimpleTabLayoutViewHolder extends TabLayoutAdapter.ViewHolder {
        /**
         * Field initializers run after the super constructor has stored itemView, so these lookups
         * can search it; each goes through the base holder's id cache.
         */
        public View indicatorView = getView(R.id.indicator_view);
        public TextView txtTv = getView(R.id.tab_tv);
        public TextView numTv = getView(R.id.num_tv);

        SimpleTabLayoutViewHolder(View itemView) {
            super(itemView);
        }
    }

}
