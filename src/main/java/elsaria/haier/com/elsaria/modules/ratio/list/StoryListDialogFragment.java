/*
 * Bottom dialog, 60% of screen height, that shows the story list held by its presenter's paged
 * data. init wires load-more, builds an adapter with one layout per row kind and starts the first
 * load. It also redraws all rows whenever the playing audio source changes, so the current story
 * stays highlighted. The presenter calls back through the view methods below to set the title,
 * count, loading state and the no-more footer. Tapping a story plays it within every loaded story,
 * and any tap closes the dialog.
 */
package elsaria.haier.com.elsaria.modules.ratio.list;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.request.RequestOptions;
import com.quamenia.app.business.adapter.ImageCallback;
import com.quamenia.app.business.app.QuameniaDialogFragment;
import com.quamenia.app.business.db.AppDB;
import com.quamenia.app.business.model.story.bean.StoryItemBean;
import com.quamenia.app.business.player.AudioWorker;
import com.quamenia.app.business.player.HiAudioMgr;
import com.quamenia.app.business.player.data.AudioSrc;
import com.quamenia.app.business.util.FormatUtils;
import com.quamenia.app.business.util.SafeType;
import com.quamenia.app.business.util.StoryUtil;
import com.allevia.common.x.SizeX;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.telvarix.adapter.LightAdapter;
import com.telvarix.adapter.LightHolder;
import com.telvarix.adapter.ModelTypeRegistry;
import com.telvarix.adapter.model.Extra;
import com.telvarix.adapter.model.LightView;
import com.telvarix.component.basic.app.Layout;
import com.telvarix.component.basic.app.data.DialogAttr;
import com.telvarix.mantis.annotation.Lookup;

import java.util.ArrayList;
import java.util.List;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.modules.ratio.RatioContract;
import elsaria.haier.com.elsaria.modules.ratio.bean.StoryItemShowBean;
import elsaria.haier.com.elsaria.x.HViewX;

@Layout(R.layout.ratio_story_list_dialog)
public class StoryListDialogFragment extends QuameniaDialogFragment implements RatioContract.IStoryListView {

  @BindView(R.id.title_tv)
  TextView             mTitleTv;
  @BindView(R.id.count_tv)
  TextView             mCountTv;
  @BindView(R.id.content_rv)
  RecyclerView         mContentRv;
  @BindView(R.id.refresh_srl)
  SmartRefreshLayout   mRefreshSrl;

  @Lookup(clazz = RatioStoryListPresenter.class, value = "MVP_P")
  RatioContract.IStoryListPresenter mPresenter;

  private LightAdapter<StoryItemShowBean> mAdapter;

  @Override
  protected DialogAttr getAttr() {
    // The height is 60% of SizeX.HEIGHT; for example, 2000 px gives a 1200 px dialog.
    DialogAttr attr = new DialogAttr(ViewGroup.LayoutParams.MATCH_PARENT, (int) (SizeX.HEIGHT * 0.6f), Gravity.BOTTOM);
    attr.b2cAnim = true;
    return attr;
  }

  @Override
  public void init() {
    // Pull-down refresh is wired here but switched off on the next line, and setRefreshEnable
    // keeps it off, so scrolling only loads more.
    HViewX.initSmartRefresh(mRefreshSrl, (RefreshLayout rl) -> mPresenter.loadMore(), (rl) -> mPresenter.refresh());

    mRefreshSrl.setEnableRefresh(false);
    if (mEmptyLayout != null) {
      handleRequestState(260);
      // The empty layout's retry action reloads the list through the presenter's refresh.
      mEmptyLayout.setRefreshListener((View v) -> mPresenter.refresh());
    }

    int coverSize = SizeX.dp2px(57);

    ModelTypeRegistry type = ModelTypeRegistry.create();
    type.add(StoryItemShowBean.TYPE_DATA, R.layout.ratio_story_list_item);
    type.add(StoryItemShowBean.TYPE_DIVISION, R.layout.ratio_story_list_division);
    type.add(StoryItemShowBean.TYPE_SECTION, R.layout.ratio_story_list_section);

    mAdapter = new LightAdapter<>(mPresenter.getPagedDatas(), type);
    mAdapter.setBindCallback((LightHolder h, StoryItemShowBean m, Extra e) -> {
      switch (m.getItemType()) {
        case StoryItemShowBean.TYPE_DATA:
          // Read on every bind so that the highlighted title follows the story now playing; ids
          // are compared with SafeType.eq.
          StoryItemBean curSubsetStory = StoryUtil.getCurrentSubsetStory();
          StoryItemBean data           = m.getStory();
          h.setCallback(R.id.cover_iv,
                        new ImageCallback(data.getCover(), RequestOptions.overrideOf(coverSize)
                                                                         .placeholder(R.drawable.place_holder_story_cover)))
           .setText(R.id.title_tv, data.getName())
           .setText(R.id.duration_tv, FormatUtils.formatSeconds(data.getDuration()
                                                                     .intValue()))
           .setText(R.id.view_count_tv, FormatUtils.formatPlayCount(data.getPlayCount()
                                                                         .intValue()));

          ((TextView) h.getView(R.id.progress_tv)).setText(AppDB.audioHistoryDao()
                                                                      .findOneNonNull(data.getId()
                                                                                           .intValue())
                                                                      .getProgressStr());

          if (curSubsetStory != null && SafeType.eq(curSubsetStory.getId(), data.getId())) {
            h.setTextColorRes(R.id.title_tv, R.color.colorPrimary);
          }
          else {
            h.setTextColorRes(R.id.title_tv, R.color.color333);
          }
          break;
        case StoryItemShowBean.TYPE_SECTION:
          h.setText(R.id.title_tv, m.getSectionTitle());
          break;
      }
    });
    // Only story rows start playback, since headers and dividers have no story; the dialog closes
    // on every tap.
    mAdapter.setClickEvent((LightHolder holder, StoryItemShowBean m, Extra extra) -> {
      StoryItemBean     data = m.getStory();
      if (data != null) {
        // The playlist is every story row loaded so far, in list order, with headers and dividers
        // dropped.
        List<StoryItemShowBean> datas = mPresenter.getPagedDatas();
        List<StoryItemBean> subset = new ArrayList<>();
        for (StoryItemShowBean item : datas) {
          if (item.getStory() != null) {
            subset.add(item.getStory());
          }
        }
        AudioWorker.playUseRatio(subset, data, mPresenter.getRatioType(), false);
      }
      getDialog().dismiss();
    });
    mContentRv.setLayoutManager(new LinearLayoutManager(getContext()));
    mContentRv.setAdapter(mAdapter);

    // The no-more footer is added hidden and is shown only after setNoMoreData(true).
    LightView view = LightView.from(R.layout.no_more_layout);
    mAdapter.footer()
            .addFooterView(view, null);
    mAdapter.footer()
            .setFooterEnable(false);

    HViewX.autoRefresh(null, mPresenter);

    // Redraws every row when the audio source changes, so the title colours chosen in bind follow
    // the new current story.
    HiAudioMgr.getAudioState().audioSrc.observe(this, (AudioSrc src) -> mAdapter.notifyDataSetChanged());
  }

  @Override
  public RecyclerView.Adapter getPagedAdapter() {
    return mAdapter;
  }

  @Override
  public void finishLoadMore(boolean isSuccess) {
    mRefreshSrl.finishLoadMore(isSuccess);
  }

  @Override
  public void setLoadMoreEnable(boolean enable) {
    mRefreshSrl.setEnableLoadMore(enable);
  }

  @Override
  public void finishRefresh() {
    mRefreshSrl.finishRefresh();
  }

  @Override
  public void setNoMoreData(boolean noMoreData) {
    if (noMoreData) {
      mAdapter.footer()
              .setFooterEnable(true);
    }
    else {
      mAdapter.footer()
              .setFooterEnable(false);
    }
  }

  @Override
  public void setRefreshEnable(boolean enable) {
    mRefreshSrl.setEnableRefresh(false);
  }

  @Override
  public void updateViewShow(String title, int count) {
    mTitleTv.setText(title);
    // A count of 0 clears the count text; otherwise, for example, 12 shows 12个故事.
    if (count == 0) {
      mCountTv.setText("");
    }
    else {
      mCountTv.setText(count + "个故事");
    }
  }
}
