/*
 * Shows community posts in a list under three tabs, with pull-to-refresh and load-more, driven by
 * an injected CommunityPostContract.P. init builds the tabs and gives the adapter the presenter's
 * own list from getListDatas. It also sends tab selection to changeTabType and wires the refresh
 * layout to refresh and loadMore. The presenter changes that list and then calls back through
 * getContentAdapter, setLoadMoreEnable, finishRefresh and finishLoadMore. So mPresenter must be
 * injected and initialised before init, and the view methods work only after init has created the
 * adapter.
 */
package elsaria.haier.com.elsaria.modules.community.post;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quamenia.app.business.app.QuameniaFragment;
import com.quamenia.app.business.common.beans.PostBean;
import com.quamenia.app.business.common.beans.TabItem;
import com.quamenia.app.business.common.tab.SimpleTabLayoutAdapter;
import com.quamenia.app.business.constant.Values;
import com.quamenia.app.business.util.FormatUtils;
import com.quamenia.app.business.util.ImageX;
import com.allevia.common.x.EmptyX;
import com.allevia.common.x.ListX;
import com.allevia.common.x.SizeX;
import com.allevia.common.x.ViewX;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvarix.component.basic.app.Layout;
import com.telvarix.mantis.annotation.Lookup;

import java.util.List;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.modules.community.post.detail.CommunityPostDetailActivity;
import elsaria.haier.com.elsaria.x.HViewX;

@Layout(R.layout.community_post_fragment)
public class CommunityPostFragment extends QuameniaFragment implements CommunityPostContract.V {

    /**
     * Creates the fragment with an empty argument Bundle; this class reads nothing from it.
     */
    public static CommunityPostFragment newInstance() {
        Bundle args = new Bundle();
        CommunityPostFragment fragment = new CommunityPostFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.title_tab) TabLayout           mTitleTably;
    @BindView(R.id.content_rv) RecyclerView       mContentRv;
    @BindView(R.id.refresh_srl) SmartRefreshLayout mRefreshSrl;


    /**
     * Filled by CommunityPostFragment_LOOKUP under key -100 with a CommunityPostPresenter for the
     * "MVP_P" tag.
     */
    @Lookup(clazz = CommunityPostPresenter.class, value = "MVP_P") CommunityPostContract.P  mPresenter;
    private BaseQuickAdapter<PostBean, BaseViewHolder> mPostAdapter;

    @Override
    public void init() {

        // Each tab's extra is the type key passed to changeTabType and must match a key the
        // presenter puts in its map; onTabSelected indexes this array by tab position, so the
        // order here is the tab order.
        TabItem[] tabItems = new TabItem[]{
                new TabItem("最热", "hot"),
                new TabItem("最新", "latest"),
                new TabItem("精品", "best"),
        };

        SimpleTabLayoutAdapter simpleTabLayoutAdapter = new SimpleTabLayoutAdapter(tabItems);
        SimpleTabLayoutAdapter.Style style = new SimpleTabLayoutAdapter.Style();
        style.setSelectedTextColor(Color.parseColor("#333333"));
        style.setNormalTextColor(Color.parseColor("#666666"));
        style.setTextSize(13);
        simpleTabLayoutAdapter.setStyle(style);
        simpleTabLayoutAdapter.bindTabLayout(mTitleTably);

        // The adapter is given the presenter's list itself rather than a copy, which is how the
        // presenter's clear and addAll calls reach the screen once it notifies.
        mPostAdapter = new BaseQuickAdapter<PostBean, BaseViewHolder>(R.layout.community_post_item, mPresenter.getListDatas()) {

            private int halfWidth  = SizeX.WIDTH / 2;
            private int halfHeight = (int) (halfWidth * 1.5);

            // Picture slots are loaded at a third of the screen width with a height of 1.5 times
            // that; on a 1080-pixel-wide screen that is 360 by 540.
            private int aThirdWidth  = SizeX.WIDTH / 3;
            private int aThirdHeight = (int) (aThirdWidth * 1.5);

            private int dp29 = SizeX.dp2px(29);

            @Override
            protected void convert(BaseViewHolder helper, PostBean item) {
                ImageView ivV = helper.getView(R.id.v_iv);
                // Rows are recycled, so the badge is hidden first and shown again only for flag 0
                // or 1, each with its own icon; any other value leaves it hidden.
                ViewX.setVisibility(View.GONE, ivV);
                if (item.getvFlage() == 0) {
                    ViewX.setVisibility(View.VISIBLE, ivV);
                    ivV.setImageResource(R.drawable.icon_v1);
                } else if (item.getvFlage() == 1) {
                    ViewX.setVisibility(View.VISIBLE, ivV);
                    ivV.setImageResource(R.drawable.icon_v2);
                }

                // setGone shows the top tag and its spacer when the post is marked top and hides
                // them otherwise; the summary joins the group name and a friendly creation time
                // with three spaces.
                helper.setText(R.id.name_tv, item.getUserName())
                      .setGone(R.id.tag_tv, Values.isTrue(item.getIsTop()))
                      .setGone(R.id.margin_view, Values.isTrue(item.getIsTop()))
                      .setText(R.id.desc_tv, item.getBriefContent())
                      .setText(R.id.title_tv, item.getTitle())

                      .setText(R.id.vote_tv, String.valueOf(item.getLikeCount()))
                      .setText(R.id.comment_tv, String.valueOf(item.getCommentCount()))

                      .setText(
                              R.id.summary_tv,
                              item.getGroupName() + "   " + FormatUtils.formatFriendlyTime(item.getCreateTime())
                      );

                ImageView headIv = helper.getView(R.id.head_iv);
                View      voteTv = helper.getView(R.id.vote_tv);
                // The vote view's selected state follows whether the post is liked.
                voteTv.setSelected(Values.isTrue(item.getIsLike()));
                ImageX.load(ImageX.Img.of(item.getCoverImage()).view(headIv).size(dp29, dp29));

                List<String> pics = item.getPics();

                List<ImageView> multiIvList = ListX.listOf(
                        helper.getView(R.id.multi_pic_iv_1),
                        helper.getView(R.id.multi_pic_iv_2),
                        helper.getView(R.id.multi_pic_iv_3)
                );

                // With no pictures all three slots are GONE so the row collapses; otherwise they
                // start INVISIBLE to keep their space and only the first min are shown. For
                // example, 2 pictures show slots 1 and 2 and leave slot 3 as a blank gap, while 5
                // pictures show only 3.
                if (EmptyX.isEmpty(pics)) {
                    ListX.foreach(multiIvList, imageView -> ViewX.setVisibility(View.GONE, imageView));
                } else {
                    ListX.foreach(multiIvList, imageView -> ViewX.setVisibility(View.INVISIBLE, imageView));

                    int min = Math.min(multiIvList.size(), pics.size());
                    for (int i = 0; i < min; i++) {
                        ViewX.setVisibility(View.VISIBLE, multiIvList.get(i));
                        ImageX.load(
                                ImageX.Img
                                        .of(pics.get(i))
                                        .view(multiIvList.get(i))
                                        .size(aThirdWidth, aThirdHeight)
                        );
                    }
                }

            }
        };
        mPostAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked position indexes the adapter's data, which is the presenter's list,
                // and that post's id opens the detail screen.
                CommunityPostDetailActivity.startActivity(getContext(), mPostAdapter.getData().get(position).getId());
            }
        });
        mContentRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mContentRv.setAdapter(mPostAdapter);

        mTitleTably.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The position picks the TabItem whose extra is cast back to its String type key.
                int  position = tab.getPosition();
                TabItem tabItem = tabItems[position];
                String type     = (String) tabItem.extra;
                mPresenter.changeTabType(type);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Tapping the current tab again does nothing, so it starts no reload.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        // The first lambda handles load-more and the second refresh; both only forward to the
        // presenter, which later stops the animations through finishLoadMore and finishRefresh.
        HViewX.initSmartRefresh(mRefreshSrl, refreshLayout -> mPresenter.loadMore(), refreshLayout -> mPresenter.refresh());
        // Runs last, once the adapter and listeners exist, since any data the presenter returns is
        // announced through getContentAdapter.
        HViewX.autoRefresh(mRefreshSrl, mPresenter);
    }


    @Override
    public void finishLoadMore(boolean result) {
        // A false result ends the footer as a failed load; the presenter passes false from its
        // error path.
        mRefreshSrl.finishLoadMore(result);
    }

    @Override
    public void setLoadMoreEnable(boolean enable) {
        // Turned off when a page reports no more data, and back on by refresh or by switching to a
        // tab that still has more.
        mRefreshSrl.setEnableLoadMore(enable);
    }

    @Override
    public void finishRefresh() {
        mRefreshSrl.finishRefresh();
    }

    @Override
    public void setRefreshEnable(boolean enable) {
        mRefreshSrl.setEnableRefresh(enable);
    }

    @Override
    public RecyclerView.Adapter getContentAdapter() {
        // The presenter calls notify methods on this; it stays null until init has run.
        return mPostAdapter;
    }
}
