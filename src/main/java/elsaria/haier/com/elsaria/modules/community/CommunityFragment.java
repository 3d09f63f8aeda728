/*
 * Builds the community screen as two tabs, partitions and posts, each shown by a child fragment
 * inside a ScrollableViewPager whose scrolling is turned off. init binds a SimpleTabLayoutAdapter
 * to the TabLayout. It then gives the pager a TabFragmentPagerAdapter that creates the fragment
 * for each tab index, and only after that links the tab adapter to the pager. The views and the
 * publish click come from the generated CommunityFragment_ViewBinding. Clicking publish only shows
 * a toast.
 */
package elsaria.haier.com.elsaria.modules.community;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.quamenia.app.business.app.QuameniaFragment;
import com.quamenia.app.business.common.beans.TabItem;
import com.quamenia.app.business.common.tab.SimpleTabLayoutAdapter;
import com.quamenia.app.business.common.tab.TabFragmentPagerAdapter;
import com.quamenia.app.business.util.HToast;
import com.quamenia.app.business.view.ScrollableViewPager;
import com.telvarix.component.basic.app.Layout;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.modules.community.partition.CommunityPartitionFragment;
import elsaria.haier.com.elsaria.modules.community.post.CommunityPostFragment;

@Layout(R.layout.community_fragment)
public class CommunityFragment extends QuameniaFragment {

    @BindView(R.id.title_tab)
    TabLayout mTitleTably;
    @BindView(R.id.content_vp)
    ScrollableViewPager mContentVp;

    /**
     * The arguments Bundle is set but left empty, so the fragment carries no start parameters.
     */
    public static CommunityFragment newInstance() {
        Bundle args = new Bundle();
        CommunityFragment fragment = new CommunityFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick(R.id.publish_iv)
    public void clickView(View view) {
        // clickView is bound only to publish_iv, so the one bound view always passes this check.
        if (view.getId() == R.id.publish_iv) {
            HToast.show("发布");
        }
    }

    @Override
    public void init() {
        mContentVp.setScrollable(false);

        final TabItem[] items = new TabItem[]{new TabItem("分区"), new TabItem("帖子")};
        SimpleTabLayoutAdapter simpleTabLayoutAdapter = new SimpleTabLayoutAdapter(items);
        simpleTabLayoutAdapter.bindTabLayout(mTitleTably);

        // The limit equals the tab count, 2, so the pager keeps both child fragments alive when
        // the user switches tabs.
        mContentVp.setOffscreenPageLimit(items.length);
        // The pager gets an adapter only while the fragment is attached to an activity.
        if (getActivity() != null) {
            // Tab index 0 maps to the partition fragment and index 1 to the post fragment. The
            // default branch returns null, which only an index outside the two items could reach.
            mContentVp.setAdapter(new TabFragmentPagerAdapter(getChildFragmentManager(), items, tabItem -> {
                switch (tabItem.index) {
                    case 0:
                        return CommunityPartitionFragment.newInstance();
                    case 1:
                        return CommunityPostFragment.newInstance();
                    default:
                        return null;
                }
            }));
        }
        // This is called last, after the pager has been given its adapter.
        simpleTabLayoutAdapter.setUpViewPager(mContentVp);
    }
}
