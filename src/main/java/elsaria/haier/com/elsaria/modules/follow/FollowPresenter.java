/*
 * Drives the paged follow list. refresh resets to page 1, clears the shared list and reloads it,
 * while loadMore advances the page and appends. Both go through fetchDatas, which asks
 * FollowRepository for the current type and page, updates the request state and turns load-more
 * off on the last page. mLastCount holds the list size before an append, so loadMore can notify
 * only the inserted range. changeFollow posts a follow change and shows a toast with the result.
 */
package elsaria.haier.com.elsaria.modules.follow;

import com.allevia.common.funcs.Consumer;
import com.telvarix.component.basic.foundation.api.observer.Observers;
import com.telvarix.component.basic.mvx.mvp.presenter.MvpP;

import java.util.ArrayList;
import java.util.List;

import elsaria.haier.com.elsaria.api.dtos.PageBean;
import elsaria.haier.com.elsaria.app.HaierPresenter;
import elsaria.haier.com.elsaria.modules.follow.beans.FollowBean;
import com.quamenia.app.business.util.HToast;

/**
 * desc 关注presenter
 */
@MvpP(
        repo = FollowRepository.class
)
public class FollowPresenter extends HaierPresenter<FollowRepository, FollowContract.V> implements FollowContract.P {
    /**
     * Created in init and shared with FollowAdapter, so init must run before getListDatas is used.
     */
    private List<FollowBean> mFollowBeansList;

    private int mPageNo = 1;
    private int mLastCount;
    private int mType;
    public static final String KEY_TYPE = "KEY_TYPE";

    @Override
    public void init() {
        mFollowBeansList = new ArrayList<>();
        // Reads the type from the intent extra with a default of 1; it does not use
        // FollowActivity's static fallback.
        mType = mView.getActivity().getIntent().getIntExtra(KEY_TYPE, 1);
    }

    @Override
    public boolean isType() {
        return mType == 1;
    }

    @Override
    public void loadDatas() {

    }

    @Override
    public List<FollowBean> getListDatas() {
        return mFollowBeansList;
    }

    @Override
    public void changeFollow(long userId) {
        mRepo.changeFollow(userId)
                .subscribe(Observers.make(mView, t -> HToast.show("更改成功"), t -> {
                    report(t);
                    HToast.show("更改失败");
                }));
    }


    @Override
    public void loadMore() {
        // The page is advanced before the request. If the request fails, fetchDatas steps it back,
        // so a retry asks for the same page.
        mPageNo++;
        fetchDatas(followPageBean -> {
            mView.finishLoadMore(true);
            mFollowBeansList.addAll(followPageBean.getList());
            // Example: mLastCount is 12 and the page brings 12 more items, so 12 rows are inserted
            // starting at position 12.
            mView.getContentAdapter().notifyItemRangeInserted(mLastCount, getListDatas().size() - mLastCount);
        });
    }

    @Override
    public void refresh() {
        mPageNo = 1;
        // Stale rows are cleared and the adapter is notified before the request, and mLastCount
        // becomes 0.
        mFollowBeansList.clear();
        mView.getContentAdapter().notifyDataSetChanged();
        mView.setRefreshEnable(true);
        mLastCount = getListDatas().size();
        fetchDatas(followPageBean -> {
            mView.finishRefresh();
            mFollowBeansList.addAll(followPageBean.getList());
            mView.getContentAdapter().notifyDataSetChanged();
            // Load-more stays enabled only while the page reports more data.
            mView.setLoadMoreEnable(!followPageBean.page.noMoreData());
        });
    }

    private void fetchDatas(Consumer<PageBean<FollowBean>> callback) {
        mRepo.getFollow(mType, mPageNo)
                .subscribe(Observers.make(mView,
                        followPageBean -> {
                            // State 7 is set on every successful response before the callback
                            // runs. State 2 is also set when the first page leaves the list empty.
                            mView.handleRequestState(7);
                            if (followPageBean.page.noMoreData()) {
                                mView.setLoadMoreEnable(false);
                            }
                            callback.accept(followPageBean);
                            if (mPageNo == 1) {
                                if (getListDatas().isEmpty()) {
                                    mView.handleRequestState(2);
                                }
                            }

                            // Recorded after the callback has appended the items, so it becomes
                            // the start of the next loadMore insert.
                            mLastCount = getListDatas().size();
                        },
                        e -> {
                            report(e);
                            // On the first page, a failure sets state 3 and ends the refresh. On a
                            // later page it ends load-more as failed and steps the page back.
                            if (mPageNo == 1) {
                                mView.handleRequestState(3);
                                mView.finishRefresh();
                            } else {
                                mView.finishLoadMore(false);
                                mPageNo--;
                            }
                        }));

    }

}
