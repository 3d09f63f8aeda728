package elsaria.haier.com.elsaria.base;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the older tabs and pages. The view is inflated from setContentView() and initData runs
 * with it; startLoad runs once, the first time the fragment is shown (not hidden, and visible to
 * the user when it sits in a pager).
 */
public abstract class BaseFragment extends Fragment {

    private View mContentView;
    private boolean mViewCreated;
    private boolean mLoaded;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContentView = inflater.inflate(setContentView(), container, false);
        return mContentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mViewCreated = true;
        initData();
        tryLoad();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        tryLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        tryLoad();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mViewCreated = false;
        mLoaded = false;
    }

    private void tryLoad() {
        if (mViewCreated && !mLoaded && !isHidden() && getUserVisibleHint()) {
            mLoaded = true;
            startLoad();
        }
    }

    @LayoutRes
    protected abstract int setContentView();

    /**
     * Runs once the view exists, before startLoad.
     */
    protected abstract void initData();

    /**
     * Runs the first time the fragment is shown.
     */
    protected abstract void startLoad();

    protected View getContentView() {
        return mContentView;
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewById(@IdRes int id) {
        return (T) mContentView.findViewById(id);
    }
}
