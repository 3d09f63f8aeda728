/*
 * Base MVP fragment acting as a RequestContract.V. preInit styles the optional empty layout and
 * builds PageOpts from the subclass's PageInject annotation. updatePageOpts can adjust those
 * options before a page-loading state is shown. Request states 0 and 1 go to the host activity and
 * all others to the empty layout.
 */
package elsaria.haier.com.elsaria.app;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

import butterknife.BindView;

import com.telvarix.component.basic.mvx.mvp.IMvpPresenter;
import com.telvarix.component.basic.mvx.mvp.app.MvpFragment;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.common.contract.RequestContract;
import elsaria.haier.com.elsaria.common.inject.PageInject;
import elsaria.haier.com.elsaria.view.EmptyLayout;

public abstract class HaierFragment<P extends IMvpPresenter> extends MvpFragment<P> implements RequestContract.V {

    @Nullable
    @BindView(R.id.empty_layout)
    protected EmptyLayout mEmptyLayout;

    private PageInject.PageOpts mPageOpts;

    @Override
    public void preInit() {
        if (mEmptyLayout != null) {
            mEmptyLayout.setBackgroundColor(Color.WHITE);
        }
        mPageOpts = new PageInject.PageOpts(getClass().getAnnotation(PageInject.class));
        updatePageOpts(mPageOpts);
        // handleRequestState sends state 8 to mEmptyLayout, but only if an activity is already
        // attached when preInit runs.
        if (mPageOpts.showPageLoading) {
            // 8：页面加载中
            handleRequestState(8);
        }
    }

    @Override
    public boolean handleRequestState(int state) {
        FragmentActivity activity = getActivity();
        if(activity == null){
            return false;
        }
        // 0：加载中，1：请求结束，交给所在 activity 处理
        if(state == 0 || state == 1){
            if(activity instanceof RequestContract.V){
                ((RequestContract.V) activity).handleRequestState(state);
            }
            // Returns true for states 0 and 1 whether or not the host handled them.
            return true;
        }
        if (mEmptyLayout != null) {
            mEmptyLayout.handleRequestState(state);
        }
        return false;
    }

    /**
     * pageOpt 修改入口
     *
     * @param pageOpts pageOpts
     */
    protected void updatePageOpts(PageInject.PageOpts pageOpts) {
    }
}
