/*
 * Shows a list screen, reached through its own router path, as either one fixed list page or a
 * three-tab pager of story, animation and experiment fragments. The companion injector fills
 * mOneType, mId and mType from the launch data, and the companion binder fills the title, tab and
 * pager views. init switches on mOneType to choose a setup method; in tabbed mode mType chooses
 * the tab that opens first. onResume and onPause open and close an analytics page session named
 * from mType, and every fragment receives mName and mId.
 */
package elsaria.haier.com.elsaria.modules.module;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quamenia.app.business.app.QuameniaActivity;
import com.quamenia.app.business.common.beans.TabItem;
import com.quamenia.app.business.common.tab.SimpleTabLayoutAdapter;
import com.quamenia.app.business.common.tab.TabFragmentPagerAdapter;
import com.quamenia.app.business.sdk.tkdata.TkDataMgr;
import com.quamenia.app.business.view.ScrollableViewPager;
import com.quamenia.app.business.view.TitleView;
import com.telvarix.component.basic.app.Layout;
import com.telvarix.mantis.annotation.Lookup;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.modules.module.anim.AnimListFragment;
import elsaria.haier.com.elsaria.modules.module.exper.ExperiFragment;
import elsaria.haier.com.elsaria.modules.module.story.StoryListFragment;
import elsaria.haier.com.elsaria.utils.HUtils;

@Route(path = "/home/page/todaynew/detail")
@Layout(extra = 1, name = "今日新品", value = R.layout.activity_today_new)
public class TodayNewListActivity extends QuameniaActivity {

    /**
     * Starts at 100, so a launch without oneType builds the three-tab pager. The injector passes
     * this value to getInt as its second argument.
     */
    @Lookup("oneType") int mOneType = 100;
    /**
     * Forwarded as-is to each fragment factory, together with mName.
     */
    @Lookup("id") int mId;
    /**
     * Picks both the analytics page name and the tab that opens first in tabbed mode. It starts at
     * 0, which means the story page.
     */
    @Lookup("type") int mType;
    private final String mName = "今日新品";

    @BindView(R.id.title_tab) TabLayout mTitleTably;
    @BindView(R.id.content_vp) ScrollableViewPager mContentVp;
    /**
     * This view is bound from title_tv, while the other two views use title_tab and content_vp.
     */
    @BindView(R.id.title_tv) TitleView mTitleView;

    @Override
    protected void onResume() {
        super.onResume();
        // The string started here must match the one ended in onPause. Type 2, or any other value
        // besides 0 and 1, starts no session.
        switch (mType){
            case 0:
                //今日新品（故事）
                TkDataMgr.onPageStart(getActivity(),"今日新品故事");
                break;
            case 1:
                //今日新品（动画）
                TkDataMgr.onPageStart(getActivity(),"今日新品动画");
                break;
            case 2:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the same named session that onResume started for type 0 or 1.
        switch (mType){
            case 0:
                //今日新品（故事）
                TkDataMgr.onPageEnd(getActivity(),"今日新品故事");
                break;
            case 1:
                //今日新品（动画）
                TkDataMgr.onPageEnd(getActivity(),"今日新品动画");
                break;
            case 2:
                break;
        }
    }

    @Override
    public void init() {
        mTitleView.initTitleView(mName);
        mTitleView.setClickLeftFinish(getActivity());
        // Runs before the underline check below, which hides the title line when the tab strip is
        // visible and shows it otherwise. Example: oneType 2 gives a single experiment page with
        // no strip, so the line shows. The default 100, or any unknown value, gives three tabs, so
        // the line is hidden.
        switch (mOneType) {
            case 0:
                initTabStory();
                break;
            case 1:
                initTabAnim();
                break;
            case 2:
                initTabExperi();
                break;
            case 100:
                initTabView();
                break;
            default:
                initTabView();
                break;
        }
        mTitleView.getLineView().setVisibility(mTitleTably.getVisibility()==View.VISIBLE?View.GONE:View.VISIBLE);
    }

    /**
     * Single-page mode with the strip hidden: one item whose factory ignores its argument and
     * always returns a story list.
     */
    private void initTabStory() {
        mTitleTably.setVisibility(View.GONE);
        final TabItem[] items = new TabItem[]{
                new TabItem("故事"),
        };
        TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getActivity(), items, ip -> {
            return StoryListFragment.newInstance(mName,mId);
        });
        mContentVp.setAdapter(adapter);
    }

    /**
     * As in initTabStory, but the single page is an animation list.
     */
    private void initTabAnim() {
        mTitleTably.setVisibility(View.GONE);
        final TabItem[] items = new TabItem[]{
                new TabItem("动画"),
        };
        TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getActivity(), items, ip -> {
            return AnimListFragment.newInstance(mName,mId);
        });
        mContentVp.setAdapter(adapter);
    }

    /**
     * As in initTabStory, but the single page is an experiment fragment.
     */
    private void initTabExperi() {
        mTitleTably.setVisibility(View.GONE);
        final TabItem[] items = new TabItem[]{
                new TabItem("小实验"),
        };
        TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getActivity(), items, ip -> {
            return ExperiFragment.newInstance(mName,mId);
        });
        mContentVp.setAdapter(adapter);
    }

    /**
     * The order of items sets the pager indices story 0, animation 1 and experiment 2. Both the
     * fragment factory and the mType switch rely on this order.
     */
    private void initTabView() {
        mTitleTably.setVisibility(View.VISIBLE);
        TabItem[] items = new TabItem[]{
                new TabItem("故事"),
                new TabItem("动画"),
                new TabItem("小实验"),
        };

        SimpleTabLayoutAdapter tabLayoutAdapter = new SimpleTabLayoutAdapter(items);
        // The tab style comes from the item count, 3.
        tabLayoutAdapter.setStyle(HUtils.setTabLayoutStyle(items.length));
        tabLayoutAdapter.bindTabLayout(mTitleTably);
        tabLayoutAdapter.setUpViewPager(mContentVp);
        // A limit equal to the tab count keeps all three fragments alive across tab switches.
        mContentVp.setOffscreenPageLimit(items.length);
        // An ip.index outside 0 to 2 falls back to a story list, so a fragment is always returned.
        TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getActivity(), items, ip -> {
            Fragment fragment = null;
            switch (ip.index){
                case 0:
                    fragment = StoryListFragment.newInstance(mName,mId); break;
                case 1:
                    fragment = AnimListFragment.newInstance(mName,mId); break;
                case 2:
                    fragment = ExperiFragment.newInstance(mName,mId); break;
                default:
                    fragment = StoryListFragment.newInstance(mName,mId); break;
            }
            return fragment;
        });
        mContentVp.setAdapter(adapter);
        // Example: type 1 opens on the animation tab. A negative or unknown type opens on the
        // story tab.
        switch (mType) {
            case 0:
                mContentVp.setCurrentItem(0);
                break;
            case 1:
                mContentVp.setCurrentItem(1);
                break;
            case 2:
                mContentVp.setCurrentItem(2);
                break;
            default:
                mContentVp.setCurrentItem(0);
                break;
        }
    }

}
