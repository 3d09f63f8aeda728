/*
 * Shows community partitions as two linked lists: a left list of tag names and a right four-column
 * grid of section headers, each followed by its groups. init asks the presenter for the tags. The
 * presenter then calls setPartitionTags, which builds both adapters, flattens the data into
 * Section rows with a parallel sectionTags list, and attaches the lists. Scrolling the grid looks
 * up the tag of its first visible row in sectionTags and highlights that tag on the left. Tapping
 * a left row highlights it and hands its index to the right adapter.
 */
package elsaria.haier.com.elsaria.modules.community.partition;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quamenia.app.business.app.QuameniaFragment;
import com.telvarix.component.basic.app.Layout;
import com.telvarix.mantis.annotation.Lookup;

import java.util.ArrayList;
import java.util.List;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.modules.community.partition.adapter.LeftAdapter;
import elsaria.haier.com.elsaria.modules.community.partition.adapter.RightAdapter;
import elsaria.haier.com.elsaria.modules.community.partition.bean.PartitionSectionBean;
import elsaria.haier.com.elsaria.modules.community.partition.bean.RightBean;

@Layout(R.layout.community_partition_fragment)
public class CommunityPartitionFragment extends QuameniaFragment implements PartitionContract.V {
    private int myIndex;
    @Lookup(clazz = PartitionPresenter.class, value = "MVP_P")
    PartitionContract.P mPresenter;
    private boolean move;
    /**
     * Flattened right-grid rows: one header row per tag, then one row per group of that tag.
     */
    private List<PartitionSectionBean> Section = new ArrayList<>();
    // Tag index for each row of Section, in the same order.
    private List<Integer> sectionTags = new ArrayList<>();
    @BindView(R.id.partition_recycler_left)
    RecyclerView mRecyclerLeft;
    @BindView(R.id.partition_recycler_right)
    RecyclerView mRecyclerRight;
    private GridLayoutManager mGridLayoutManager;
    private RightAdapter mRightAdapter;
    private LeftAdapter leftAdapter;

    public static CommunityPartitionFragment newInstance() {
        Bundle args = new Bundle();
        CommunityPartitionFragment fragment = new CommunityPartitionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void init() {

        mPresenter.initPartitionTags();
        mRecyclerRight.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //动态的改变左边标题
                //得到当前屏幕显示的第一个item的position
                int fiv = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                // The bounds check also skips the -1 returned when no row is visible. Since
                // sectionTags is filled only after setPartitionTags has created leftAdapter, the
                // check also keeps this from running before that adapter exists.
                if (fiv >= 0 && fiv < sectionTags.size()) {
                    leftAdapter.setSelectedPosition(sectionTags.get(fiv));
                }

            }


        });

    }

    @Override
    public void setPartitionTags(List<RightBean> data) {
        // The right adapter gets Section before it holds any rows; the rows are appended below,
        // and the adapter is attached to the grid only after that.
        mRightAdapter = new RightAdapter(R.layout.community_partition_right_item_content, R.layout.community_partition_right_item_header, Section, mRecyclerRight);
        // The left adapter is given the left RecyclerView, which its moveToMiddle scrolls.
        leftAdapter = new LeftAdapter(R.layout.community_partition_left_item, data, mRecyclerLeft);

        leftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, final View view, final int position) {
                leftAdapter.setSelectedPosition(position);
                mRightAdapter.setSelectedPosition(position);

            }
        });
        mRecyclerLeft.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerLeft.setAdapter(leftAdapter);
        try {
            // tag is pre-incremented once per header, so tags run 0, 1, 2 in data order. Example:
            // tag A with two groups, then tag B with null groups, gives Section [A, g1, g2, B] and
            // sectionTags [0, 0, 0, 1].
            int tag = -1;
            for (RightBean rightBean : data) {
                Section.add(new PartitionSectionBean(true, rightBean.getTagName()));
                sectionTags.add(++tag);
                // A tag with null groups keeps only its header row.
                if (rightBean.getGroups() == null) continue;
                for (RightBean.GroupsBean groups : rightBean.getGroups()) {
                    Section.add(new PartitionSectionBean(groups));
                    sectionTags.add(tag);
                }
            }
        } catch (Exception e) {
            // On failure the rows added so far are kept and the grid is still set up.
            e.printStackTrace();
        }
        // The grid manager is a LinearLayoutManager subclass, which the scroll listener's cast
        // relies on.
        mGridLayoutManager = new GridLayoutManager(getActivity(), 4);
        mRecyclerRight.setLayoutManager(mGridLayoutManager);
        mRecyclerRight.setAdapter(mRightAdapter);
    }
}
