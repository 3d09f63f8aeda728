/*
 * Shows post search results in a list that grows page by page. init sets up the refresh layout and
 * an adapter backed by mPostEntityList. updateNextPage appends a page to that same list and
 * notifies only the inserted range, so init must run before it. convert draws each row and picks
 * one of four picture layouts from the size of the post's picture list.
 */
package elsaria.haier.com.elsaria.modules.search.tabs;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quamenia.app.business.app.QuameniaFragment;
import com.quamenia.app.business.common.beans.PostBean;
import com.quamenia.app.business.util.ImageX;
import com.quamenia.app.business.util.ImageX.Img;
import com.allevia.common.x.SizeX;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvarix.component.basic.app.Layout;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.modules.search.SearchActivity;
import elsaria.haier.com.elsaria.x.HViewX;

@Layout(R.layout.search_post_fragment)
public class SearchPostFragment extends QuameniaFragment {



    /**
     * The arguments bundle is empty; the fragment reads no parameters from it.
     */
    public static SearchPostFragment newInstance() {
        Bundle args = new Bundle();
        SearchPostFragment fragment = new SearchPostFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.content_rv)
    RecyclerView mContentRv;
    @BindView(R.id.refresh_srl)
    SmartRefreshLayout mRefreshSrl;

    /**
     * The adapter is built on this list object, so pages must be added to it in place rather than
     * by assigning a new list.
     */
    private List<PostBean> mPostEntityList = new ArrayList<>();

    private BaseQuickAdapter<PostBean, BaseViewHolder> mPostAdapter;


    /**
     * With 10 posts shown and a page of 5, this adds 5 and notifies an insert at 10 of count 5. A
     * null or empty page inserts nothing but still ends the load-more state.
     */
    public void updateNextPage(List<PostBean> beans) {
        int oldCount = mPostEntityList.size();
        if (beans != null && beans.size() > 0) {
            mPostEntityList.addAll(beans);
            mContentRv.getAdapter().notifyItemRangeInserted(oldCount, mPostEntityList.size() - oldCount);
        }
        mRefreshSrl.finishLoadMore();
    }

    @Override
    public void init() {
        HViewX.initSmartRefresh(mRefreshSrl, layout -> {
                    if (getActivity() != null) {
                        if (getActivity() instanceof SearchActivity) {
                        }
                    }
                },
                null);
        // content_rv
        mContentRv.setLayoutManager(new LinearLayoutManager(getContext()));
        // The size fields below are computed once per adapter and reused for every row.
        mPostAdapter = new BaseQuickAdapter<PostBean, BaseViewHolder>(R.layout.search_post_item, mPostEntityList) {

            int dp24    = SizeX.dp2px(24);
            // Heights are 1.5 times the widths. On a 1080 px wide screen this gives halfWidth 540,
            // halfHeight 810, aThirdWidth 360 and aThirdHeight 540.
            int nineDp = 0, halfWidth = SizeX.WIDTH / 2, halfHeight = (int) (halfWidth * 1.5), aThirdWidth = SizeX.WIDTH / 3, aThirdHeight = (int) (aThirdWidth * 1.5);

            // GONE, not INVISIBLE, so hidden pictures take no space and the summary can use it.
            void setVisibility(boolean visible, View... views) {
                for (View view : views) {
                    view.setVisibility(visible ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            protected void convert(BaseViewHolder helper, PostBean entity) {
                // The view count is the sum of two fields, so 120 and 30 display as 150. The other
                // counts are comments and likes.
                helper.setText(R.id.count_tv, String.format(Locale.getDefault(), "浏览%d  评论%d  点赞%d", entity.getQuantity() + entity.getQuantity1(), entity.getCommentCount(), entity.getLikeCount()))
                        .setText(R.id.group_name_tv, entity.getGroupName())
                        .setText(R.id.summary_tv, entity.getContentEs())
                        .setText(R.id.title_tv, entity.getTitle());
                ImageView headIv = helper.getView(R.id.head_iv);
                // The cover is requested at 24dp square to match the head icon.
                ImageX.load(Img.of(entity.getCoverImage()).view(headIv).size(dp24, dp24));

                List<String> pics = entity.getPics();
                // A null picture list is treated as an empty one, so the picture views are reset.
                if (pics == null) pics = new ArrayList<>();

                // Rows are recycled, so every branch below sets max lines, summary height and
                // picture visibility again rather than relying on the inflated defaults.
                TextView summaryTv = helper.getView(R.id.summary_tv);
                ImageView onePicIv = helper.getView(R.id.one_pic_iv);
                ImageView preview1Iv = helper.getView(R.id.multi_pic_iv_1);
                ImageView preview2Iv = helper.getView(R.id.multi_pic_iv_2);
                ImageView preview3Iv = helper.getView(R.id.multi_pic_iv_3);

                // Counts above three use the three-picture layout with the first three pictures.
                if (pics.size() == 0) {
                    summaryTv.setMaxLines(3); // 改变文字最大行数
                    summaryTv.getLayoutParams().height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
                    setVisibility(false, onePicIv, preview1Iv, preview2Iv, preview3Iv);
                } else if (pics.size() == 1) {
                    summaryTv.setMaxLines(3); // 改变文字最大行数
                    // One picture: the summary height is fixed so it sits beside a single image
                    // loaded at a third of the screen width.
                    summaryTv.getLayoutParams().height = SizeX.dp2px(72); // 限制文字高度
                    setVisibility(false, preview1Iv, preview2Iv, preview3Iv);
                    setVisibility(true, onePicIv);
                    ImageX.load(Img.of(pics.get(0)).view(onePicIv).size(aThirdWidth, aThirdHeight));
                } else if (pics.size() == 2) {
                    // Two pictures use the first and third slots with the middle one gone, so the
                    // pair spreads across the row.
                    summaryTv.setMaxLines(2);
                    summaryTv.getLayoutParams().height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
                    setVisibility(false, onePicIv, preview2Iv);
                    setVisibility(true, preview1Iv, preview3Iv);
                    // The ratio is written to the view's own layout params, and the three-picture
                    // branch writes a different one. Each branch must therefore set it again for
                    // recycled rows.
                    ConstraintLayout.LayoutParams params1 = ((ConstraintLayout.LayoutParams) preview1Iv.getLayoutParams());
                    ConstraintLayout.LayoutParams params3 = ((ConstraintLayout.LayoutParams) preview3Iv.getLayoutParams());
                    params1.dimensionRatio = "163:96";
                    params3.dimensionRatio = "163:96";
                    ImageX.load(Img.of(pics.get(0)).view(preview1Iv).size(halfWidth, halfHeight));
                    ImageX.load(Img.of(pics.get(1)).view(preview3Iv).size(halfWidth, halfHeight));
                } else if (pics.size() >= 3) {
                    // Three or more pictures: all three slots are shown with a 107:72 ratio, while
                    // images are still requested at the half-width size.
                    ConstraintLayout.LayoutParams params1 = ((ConstraintLayout.LayoutParams) preview1Iv.getLayoutParams());
                    ConstraintLayout.LayoutParams params3 = ((ConstraintLayout.LayoutParams) preview3Iv.getLayoutParams());
                    params1.dimensionRatio = "107:72";
                    params3.dimensionRatio = "107:72";
                    summaryTv.setMaxLines(2);
                    summaryTv.getLayoutParams().height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
                    setVisibility(false, onePicIv);
                    setVisibility(true, preview1Iv, preview2Iv, preview3Iv);
                    ImageX.load(Img.of(pics.get(0)).view(preview1Iv).size(halfWidth, halfHeight));
                    ImageX.load(Img.of(pics.get(1)).view(preview2Iv).size(halfWidth, halfHeight));
                    ImageX.load(Img.of(pics.get(2)).view(preview3Iv).size(halfWidth, halfHeight));
                }
            }
        };
        // The adapter renders mPostEntityList as soon as it is attached.
        mContentRv.setAdapter(mPostAdapter);
    }
}
