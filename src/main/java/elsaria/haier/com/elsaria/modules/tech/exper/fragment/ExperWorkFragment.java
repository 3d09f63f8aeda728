/*
 * Lists experiment works with a TechWorksItemBinder that gets the injected like presenter, with
 * deleting and experiment-area info both turned off. Non-sticky "EVENT_UPDATE_EXPER_WORKS"
 * TechEvents replace the list and show or hide the empty group. With six or more works they also
 * add a "more" footer that opens the works screen for the event's subId.
 */
package elsaria.haier.com.elsaria.modules.tech.exper.fragment;

import android.os.Bundle;
import android.support.constraint.Group;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.quamenia.app.business.app.QuameniaFragment;
import com.quamenia.app.business.split.like.LikeContract;
import com.quamenia.app.business.split.like.LikePresenter;
import com.allevia.common.x.EmptyX;
import com.telvarix.adapter.LightAdapter;
import com.telvarix.adapter.ModelTypeRegistry;
import com.telvarix.adapter.collections.LightDiffList;
import com.telvarix.adapter.collections.LightList;
import com.telvarix.adapter.model.LightView;
import com.telvarix.component.basic.app.Layout;
import com.telvarix.mantis.annotation.Lookup;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.common.adapter.TechWorksItemBinder;
import elsaria.haier.com.elsaria.modules.tech.event.TechEvent;
import elsaria.haier.com.elsaria.modules.tech.model.TechWrapBean;
import elsaria.haier.com.elsaria.route.AppPhoneRouter;

@Layout(R.layout.exper_work_fragment)
public class ExperWorkFragment extends QuameniaFragment implements LikeContract.ILikeView {
    @BindView(R.id.content_rv)
    RecyclerView mContentRv;
    @BindView(R.id.empty_group)
    Group mEmptyGp;

    /**
     * Injected by the lookup class as a LikePresenter; injection must happen before init, which
     * hands it to the binder.
     */
    @Lookup(value = "MVP_P", clazz = LikePresenter.class)
    LikeContract.ILikePresenter mLikePresenter;

    private LightList<TechWrapBean> mExperWorkList = new LightDiffList<>();
    private LightAdapter<TechWrapBean> mLightAdapter;
    private boolean mIsFooterAdd;

    public static ExperWorkFragment newInstance() {
        Bundle args = new Bundle();
        ExperWorkFragment fragment = new ExperWorkFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void init() {

        TechWorksItemBinder binder = new TechWorksItemBinder(getContext());
        binder.setLikePresenter(mLikePresenter);
        //是否可删除
        binder.setSupportDelete(false);
        //是否显示实验专区信息
        binder.setShowExper(false);
        // One binder is registered, so every row is drawn by the works binder.
        mLightAdapter = new LightAdapter<>(mExperWorkList, ModelTypeRegistry.create(binder));
        mContentRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mContentRv.setAdapter(mLightAdapter);
    }

    /**
     * Unlike the other fragments here this subscription is not sticky, so events posted before
     * registration are missed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoEvent(TechEvent event) {
        switch (event.msg) {
            case "EVENT_UPDATE_EXPER_WORKS":
                mExperWorkList.update(event.mExperWorkBeans);
                initEmptyUi(event);
                break;
        }
    }

    private void initEmptyUi(TechEvent event) {
        // INVISIBLE keeps the empty group's layout space, where GONE would collapse it.
        if (EmptyX.isEmpty(mExperWorkList)) {
            mEmptyGp.setVisibility(View.VISIBLE);
        } else {
            mEmptyGp.setVisibility(View.INVISIBLE);
        }

        // Six works get a footer, five get none. Footers are removed first, so repeated events
        // never stack two footers.
        if (mExperWorkList.size() >= 6) {
            mLightAdapter.footer().removeAllFooterViews();
            LightView view = LightView.from(R.layout.tech_practice_item_more);
            mLightAdapter.footer().addFooterView(view, vh -> {
                vh.setClick(R.id.tech_work_footer_layout,
                        v -> AppPhoneRouter.startTechExperWorksAct(getActivity(), event.mSubId));
            });
            mIsFooterAdd = true;
        } else {
            mLightAdapter.footer().removeAllFooterViews();
        }
        // Refreshes everything after the list and the footers have changed.
        mLightAdapter.notifyDataSetChanged();
    }
}
