/*
 * Hosts the favourites screen: a title bar, a tab strip and a swipeable pager holding four
 * fragments for single stories, albums, experiments and animations. init builds the tabs and the
 * pager, selects the starting tab from mType (filled from the "type" data by the lookup class),
 * then asks the presenter for the totals. The presenter replies through updateOnCountRequested,
 * which writes each count into its tab label. onResume and onPause bracket the visit for TkDataMgr
 * page tracking under the name 我的收藏.
 */
package elsaria.haier.com.elsaria.modules.collect;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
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
import elsaria.haier.com.elsaria.modules.collect.anim.CollectAnimFragment;
import elsaria.haier.com.elsaria.modules.collect.dtos.CollectCountBean;
import elsaria.haier.com.elsaria.modules.collect.exper.CollectExperFragment;
import elsaria.haier.com.elsaria.modules.collect.story.subset.CollectStorySubsetFragment;
import elsaria.haier.com.elsaria.modules.collect.story.union.CollectStoryUnionFragment;
import elsaria.haier.com.elsaria.utils.HUtils;

/**
 * 功能概述：我的收藏
 */
@Layout(value = R.layout.collect_activity, name = "我的收藏", extra = 1)
@Route(path = "/user/page/collect", extras = 1)
public class CollectIndexActivity extends QuameniaActivity implements CollectContract.IndexV {

    /**
     * Set by CollectIndexActivity_LOOKUP under the key MVP_P, not in this class. init dereferences
     * it, so injection must already have happened when init runs.
     */
    @Lookup(clazz = CollectIndexPresenter.class, value = "MVP_P")
    CollectContract.IndexP mPresenter;

    /**
     * Defaults to 0. The lookup class reads the same "type" key that startActivity writes and
     * stores it here.
     */
    @Lookup("type")
    int mType = 0;

    @BindView(R.id.title_view)
    TitleView mTitleView;
    @BindView(R.id.title_tab)
    TabLayout mTitleTably;
    @BindView(R.id.content_vp)
    ScrollableViewPager mContentVp;

    private TabItem mUnionStoryTabItem;
    private TabItem mSubsetStoryTabItem;
    private TabItem mAnimTabItem;
    private TabItem mExperTabItem;
    private SimpleTabLayoutAdapter mTabLayoutAdapter;

    /**
     * Stores type under the "type" extra. Values 1, 2 and 3 open the animation, experiment and
     * album tabs; any other value opens the story tab.
     */
    public static void startActivity(Context context, int type) {
        Intent intent = new Intent(context, CollectIndexActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Uses the same page name as onPause, so each start call is matched by an end call.
     */
    @Override
    protected void onResume() {
        super.onResume();
        TkDataMgr.onPageStart(getActivity(), "我的收藏");
    }

    @Override
    protected void onPause() {
        super.onPause();
        TkDataMgr.onPageEnd(getActivity(), "我的收藏");
    }

    @Override
    public void init() {
        initTabView();
    }

    private void initTabView() {
        mTitleView.initTitleView("我的收藏");
        mTitleView.setClickLeftFinish(getActivity());
        mTitleView.getLineView().setVisibility(View.GONE);
        mContentVp.setScrollable(true);

        mSubsetStoryTabItem = new TabItem("故事");
        mUnionStoryTabItem = new TabItem("专辑");
        mAnimTabItem = new TabItem("动画");
        mExperTabItem = new TabItem("小实验");
        // The array order fixes the tab positions: 0 is 故事, 1 is 专辑, 2 is 小实验 and 3 is 动画. The
        // fragment factory and the mType switch below both depend on this order.
        final TabItem[] items = new TabItem[]{
                mSubsetStoryTabItem,
                mUnionStoryTabItem,
                mExperTabItem,
                mAnimTabItem
        };
        mTabLayoutAdapter = new SimpleTabLayoutAdapter(items);
        SimpleTabLayoutAdapter.Style style = HUtils.setTabLayoutStyle(3);
        mTabLayoutAdapter.setStyle(style);

        mTabLayoutAdapter.bindTabLayout(mTitleTably);
        mTabLayoutAdapter.setUpViewPager(mContentVp);
        // The limit equals the tab count, 4, so every other page stays alive and switching tabs
        // does not tear down and reload a list.
        mContentVp.setOffscreenPageLimit(items.length);
        // Maps a tab index to its fragment. Index 0, and any index not listed, falls through to
        // the story-detail fragment, which matches position 0 in items.
        final TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getActivity(), items, tabItem -> {
            switch (tabItem.index) {
                case 1:
                    return CollectStoryUnionFragment.newInstance();
                case 2:
                    return CollectExperFragment.newInstance();
                case 3:
                    return CollectAnimFragment.newInstance();
                default:
                    return CollectStorySubsetFragment.newInstance();
            }
        });
        mContentVp.setAdapter(adapter);

        getData().getString("KEY_TYPE", "s");
        // Example: launching with type 1 selects position 3, the 动画 tab. Type 2 gives 小实验, type 3
        // gives 专辑, and 0 or any other value stays on 故事.
        switch (mType) {
            case 1:
                mTabLayoutAdapter.selectItem(3);
                break;
                case 2:
                mTabLayoutAdapter.selectItem(2);
                break;
            case 3:
                mTabLayoutAdapter.selectItem(1);
                break;
            case 0:
                mTabLayoutAdapter.selectItem(0);
                break;


            default:
                mTabLayoutAdapter.selectItem(0);
                break;
        }
        // Runs only after the tab items exist, because the count callback writes straight into
        // their desc fields.
        mPresenter.loadDatas();
    }

    @Override
    public void updateOnCountRequested(CollectCountBean countBean) {
        mSubsetStoryTabItem.desc = "故事" + countBean.detail;
        mUnionStoryTabItem.desc = "专辑" + countBean.story;
        mAnimTabItem.desc = "动画" + countBean.video;
        mExperTabItem.desc = "小实验" + countBean.experiment;
        // The adapter is created only in initTabView, so the refresh is skipped if totals arrive
        // before the tabs are built.
        if (mTabLayoutAdapter != null) {
            mTabLayoutAdapter.notifyDataSetChanged();
        }
    }
}
