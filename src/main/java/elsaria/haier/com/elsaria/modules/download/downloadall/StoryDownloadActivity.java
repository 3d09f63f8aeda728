/*
 * Lists the stories of the current audio sheet that have no download task yet and lets the user
 * choose which to download. init builds that list, preselects every free story and wires the
 * adapter. Item taps toggle a choice, or start a purchase for a paid story. The all button and the
 * start button both go through onViewClicked. Every change recomputes the chosen count and size
 * shown in the footer, and downloads go to DownloadPrepareMvpView, which closes the screen on
 * success.
 */
package elsaria.haier.com.elsaria.modules.download.downloadall;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quamenia.app.business.adapter.ImageCallback;
import com.quamenia.app.business.app.QuameniaActivity;
import com.quamenia.app.business.constant.Values;
import com.quamenia.app.business.dialog.MsgDialog;
import com.quamenia.app.business.download.prepare.DownloadPrepareMvpView;
import com.quamenia.app.business.download.service.SourceDataPool;
import com.quamenia.app.business.manager.GlobalBuyMgr;
import com.quamenia.app.business.model.story.bean.StoryItemBean;
import com.quamenia.app.business.player.HiAudioMgr;
import com.quamenia.app.business.util.HToast;
import com.quamenia.app.business.util.ImageX;
import com.quamenia.app.business.util.StoryUtil;
import com.quamenia.app.business.view.TitleView;
import com.allevia.common.x.FileX;
import com.allevia.common.x.ListX;
import com.allevia.common.x.NetX;
import com.allevia.common.x.ResourceX;
import com.telvarix.adapter.LightAdapter;
import com.telvarix.component.basic.app.Layout;
import com.telvarix.mantis.annotation.Lookup;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import elsaria.haier.com.elsaria.R;

@Route(path = "/download/page/story")
@Layout(R.layout.download_story_activity)
public class StoryDownloadActivity extends QuameniaActivity implements DownloadStoryContract.V {

    @BindView(R.id.downstory_title_bar)
    TitleView mTitleView;
    @BindView(R.id.recycle_view)
    RecyclerView mRecycleView;
    @BindView(R.id.downstory_all_btn)
    TextView mDownstoryAllBtn;
    @BindView(R.id.downstory_start_btn)
    TextView mDownstoryStartBtn;
    @BindView(R.id.downstory_system_free_space)
    TextView mSysFreeSpcaeTv;
    /**
     * StoryDownloadActivity_LOOKUP assigns this, passing DownloadStoryPresenter.class from the
     * clazz attribute along with the "MVP_P" key.
     */
    @Lookup(clazz = DownloadStoryPresenter.class, value = "MVP_P")
    DownloadStoryContract.P mPresenter;

    /**
     * mDownloadBeans holds the stories of the sheet that have no download task yet, the ones the
     * adapter shows, and carries the choose flags.
     */
    private LightAdapter<StoryItemBean> mLightAdapter;
    /**
     * init replaces this list, and the adapter is built on that same object, so choose flags set
     * on it show after notifyDataSetChanged.
     */
    private List<StoryItemBean> mDownloadBeans = new ArrayList<>();
    /**
     * Decides what the all button does next: when true the tap clears every choice, when false it
     * chooses every free story.
     */
    private boolean mIsAllSelect = false;
    private DownloadPrepareMvpView mDownloadPrepareMvpView;
    /**
     * Number of free stories at init. Selecting every free story again switches the button to the
     * all-selected state.
     */
    private int mSelectedListSize = 0;  //已经选择的


    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, StoryDownloadActivity.class));
    }

    /**
     * mDownloadBeans must be built first, because the select-state calls walk it to set choose
     * flags and the adapter is created around it.
     */
    @Override
    public void init() {
        mTitleView.initTitleView("批量下载");
        mTitleView.setClickLeftFinish(getActivity());
        mTitleView.getLeftView().setImageResource(R.drawable.icon_arrow_bottom_black);
        mDownloadPrepareMvpView = new DownloadPrepareMvpView(this);
        // Maps each sheet entry to its linked story and keeps only stories for which
        // SourceDataPool.findTask returns null.
        mDownloadBeans = ListX.filter(ListX.map(HiAudioMgr.getAudioRepo().getAudioSheetSnapshot(), src -> src.linkBizModel),
                item -> SourceDataPool.findTask(item) == null);  // 当前没有下载数据
        List<StoryItemBean> freeBeans = ListX.filter(mDownloadBeans, StoryUtil::testFree);
        //设置全选状态
        if (freeBeans.size() > 0) {
            // With any free story, all free ones start chosen and their count goes into
            // mSelectedListSize. With none, every flag is cleared and mSelectedListSize stays 0,
            // which keeps the tap handler from switching to the all-selected state.
            setStateCancelSelectAll();
            mSelectedListSize = freeBeans.size();
        } else {
            setStateSelectAll();
        }
        // Passes freeBeans as the chosen list, matching what was just selected. With no free
        // stories the footer reads 0 stories and 0.00 M.
        showFreeSpace(freeBeans);
        mLightAdapter = new LightAdapter<>(mDownloadBeans, R.layout.download_story_item);
        mLightAdapter.setBindCallback((holder, bean, extra) -> {
            holder.setCallback(R.id.cover_iv, new ImageCallback(ImageX.Img.of(bean.getCover()).holder(R.drawable.place_holder_story_list)))
                    .setText(R.id.title1_tv, bean.getName())
                    .setText(R.id.downstory_item_size, bean.getAudioSize() + "M")
                    .setVisibleInVisible(R.id.downstory_item_pay_tag, !StoryUtil.testFree(bean))
                    .setSelect(R.id.downstory_item_select_iv, bean.isChoose())
                    .setTextColor(R.id.title1_tv, ResourceX.getColor(!StoryUtil.testFree(bean) ? R.color.text_gray_FFA9A9A9 : R.color.text_black));
            holder.setClick(v -> {
                //判断当前状态
                if (!bean.isChoose()) {
                    // A paid story is never chosen here. Even a successful purchase only updates
                    // its price strategy and redraws the list.
                    if (!StoryUtil.testFree(bean)) {
                        requestStoryAndBuy(bean);
                    } else {
                        bean.setChoose(true);
                    }
                } else {
                    bean.setChoose(false);
                    // Unchoosing any story drops the all-selected state, so the next all-button
                    // tap chooses instead of clearing.
                    mIsAllSelect = false;
                }
                if (!mIsAllSelect) {
                    setViewSelectHalf();
                }
                // Returns to the all-selected state once no free story is left unchosen. For
                // example, with 3 free stories, unchoosing one and then choosing it again leaves 0
                // unchosen. The mSelectedListSize check is needed because with no free stories the
                // filter is always empty and would otherwise always match.
                if (mSelectedListSize > 0 && ListX.filter(mDownloadBeans, storyItemBean -> StoryUtil.testFree(storyItemBean) && !storyItemBean.isChoose()).size() == 0) {
                    setStateCancelSelectAll();
                }
                //计算大小
                List<StoryItemBean> chooseList = ListX.filter(mDownloadBeans, storyItemBean -> storyItemBean.isChoose());
                // Count and size are recomputed from the flags each time rather than tracked, so
                // the footer matches the list after any mix of taps.
                showFreeSpace(chooseList);
                mLightAdapter.notifyDataSetChanged();
            });
        });

        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mRecycleView.setAdapter(mLightAdapter);
    }

    private void requestStoryAndBuy(StoryItemBean subsetStory) {
        GlobalBuyMgr.BuyOpts opts = new GlobalBuyMgr.BuyOpts();
        opts.subsetStory = subsetStory;
        opts.unionStory = null;
        opts.withAudioRemind = false;
        opts.withDialogRemind = true;
        opts.isDownload = true;
        opts.callback = payResult -> {
            // Only result state 19 changes anything. In that case every listed story with the
            // bought story's id gets price strategy "2", the sheet entry is refreshed by id, and
            // the list is redrawn.
            if (payResult.getState() == 19) {
                //刷新数据
                for (StoryItemBean item : mDownloadBeans) {
                    StoryItemBean couseStory = subsetStory;
                    if (couseStory.getStoryId().equals(item.getStoryId())) {
                        item.setPriceStrategy(String.valueOf(2));
                    }
                }
                HiAudioMgr.getAudioRepo().refreshAudioSheet(subsetStory.getStoryId());
                mLightAdapter.notifyDataSetChanged();
            }

        };
        GlobalBuyMgr.getInst().buy(opts);
    }



    @OnClick({R.id.downstory_all_btn, R.id.downstory_start_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.downstory_all_btn:
                // Chooses every free story when not all-selected; paid stories are left as they
                // are.
                if (mIsAllSelect) {
                    setStateSelectAll();
                } else {
                    setStateCancelSelectAll();
                }
                //计算大小
                List<StoryItemBean> storyItemBeans = ListX.filter(mDownloadBeans, storyItemBean -> storyItemBean.isChoose());
                showFreeSpace(storyItemBeans);
                mLightAdapter.notifyDataSetChanged();
                break;
            case R.id.downstory_start_btn:
                //判断网络
                if (!NetX.isNetworkAvailable()) {
                    HToast.show("网络未连接，请检查网络重试");
                    return;
                }
                // 判空
                List<StoryItemBean> list = ListX.filter(mDownloadBeans, storyItemBean -> storyItemBean.isChoose());
                if (list.size() == 0) {
                    HToast.show("没有可下载的故事哦");
                    return;
                }

                // On Wi-Fi the download starts at once. Otherwise a dialog states the count and
                // the size from getChooseSize, and only confirming downloads.
                if (NetX.isWifiConnected()) {
                    downloadList(list);
                } else {
                    MsgDialog.create(getContext())
                            .setContent("下载 " + list.size() + " 个故事，需要消耗 " + getChooseSize(list) + " M流量，是否下载?")
                            .setCancel("取消")
                            .setConfirm("确认", dialog -> {
                                // A static field, so it stays set after this screen finishes.
                                Values.sEnableGprsDownload = true;
                                downloadList(list);
                            })
                            .show();
                }

                break;
        }
    }


    private void downloadList(List<StoryItemBean> finalList) {
        // On success the screen closes. On failure it stays open with the same choices, so start
        // can be tapped again.
        mDownloadPrepareMvpView.downloadStories(finalList, null, b -> {
            if (b) {
                HToast.show("已加入下载队列");
                finish();
            } else {
                HToast.show("下载失败，请重试");
            }
        });
    }

    /**
     * An entry whose size fails to parse is skipped with a debug toast rather than ending the sum.
     * For example, "1.5", "2.25" and "abc" give "3.75", and an empty list gives "0.00".
     */
    public String getChooseSize(List<StoryItemBean> downloadBeans) {
        float size = 0.00f;
        for (StoryItemBean downloadBean : downloadBeans) {
            try {
                size = size + Float.valueOf(downloadBean.getAudioSize());
            } catch (Exception e) {
                HToast.debug("计算出错");
            }
        }
        DecimalFormat decimalFormat = new DecimalFormat("0.00");//格式化小数
        return decimalFormat.format(size);//返回的是String类型
    }

    /**
     * Callers pass the chosen stories, or freeBeans during init.
     */
    private void showFreeSpace(List<StoryItemBean> chooseList) {
        mSysFreeSpcaeTv.setText("共选了 " + chooseList.size() + " 个故事，占用 " + getChooseSize(chooseList) + " M空间，可用空间 " + FileX.getSDAvailableSize());
    }

    /**
     * 选中全部免费故事
     */
    private void setStateCancelSelectAll() {
        mIsAllSelect = true;
        for (StoryItemBean downloadBean : mDownloadBeans) {
            // Paid stories are skipped, so selecting all never starts a purchase.
            if (StoryUtil.testFree(downloadBean)) {
                downloadBean.setChoose(true);
            }
        }
        setViewSelectAll();
    }

    private void setViewSelectHalf() {
        mIsAllSelect = false;
        setSelectState("选择全部", R.drawable.icon_download_all_circle);
    }


    /**
     * 取消所有选择
     */
    private void setStateSelectAll() {
        // Clears paid and free stories alike, unlike selecting, which touches only free ones.
        for (StoryItemBean downloadBean : mDownloadBeans) {
            downloadBean.setChoose(false);
        }
        setViewSelectHalf();
    }

    private void setViewSelectAll() {

        mIsAllSelect = true;
        setSelectState("取消选择", R.drawable.icon_down_select_circle);
    }

    private void setSelectState(String content, @DrawableRes int drawableRes) {
        Drawable drawable = ResourceX.getDrawable(getContext(), drawableRes);
        // setCompoundDrawables draws with the drawable's own bounds, so without setting them here
        // the icon would not appear.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mDownstoryAllBtn.setCompoundDrawables(drawable, null, null, null);
        mDownstoryAllBtn.setText(content);
    }
}
