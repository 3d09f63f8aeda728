/*
 * Shows a tree of tags, each parent a titled group of selectable child chips, and reports the
 * chosen filter through a callback that FilterMgr sets. The lookup injector fills mPresenter and
 * mType. Loading starts 500 ms after init, and updateDataOnShow runs whenever the page is
 * unhidden. The first non-empty tag list builds the views and fills mTagBeanMap with each chip's
 * TextView; later lists only reapply the check state through that map. Each chip tap updates the
 * model and asks the presenter for a new count, which comes back through updateCount.
 */
package elsaria.haier.com.elsaria.modules.filter;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayout;
import com.quamenia.app.business.app.QuameniaFragment;
import com.quamenia.app.business.common.beans.TagBean;
import com.quamenia.app.business.util.ImageX;
import com.allevia.common.x.EmptyX;
import com.telvarix.component.basic.app.Layout;
import com.telvarix.component.basic.foundation.X;
import com.telvarix.mantis.annotation.Lookup;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import elsaria.haier.com.elsaria.R;

@Layout(value = R.layout.filter_tag_fragment,name = "筛选页面")
public class FilterTagFragment extends QuameniaFragment implements FilterTagContract.V{


    /**
     * Injected from the "type" argument; it picks the noun used in the count text.
     */
    @Lookup("type")
    int mType;
    @Lookup(clazz = FilterTagPresenter.class, value = "MVP_P")
    FilterTagContract.P mPresenter;
    @BindView(R.id.filter_cl)
    ConstraintLayout mConstraintLayout;


    @BindView(R.id.content_cl)
    ViewGroup mContentCl;
    @BindView(R.id.confirm_tv)
    TextView mConfirmTv;
    /**
     * Also acts as the "views built" flag in updateTagsShow: while it is empty, no chips exist
     * yet.
     */
    private Map<String, TextView> mTagBeanMap;


    public static FilterTagFragment newInstance(int type,String pageOrigin,String filterId){

        Bundle args = new Bundle();
        args.putInt("type",type);
        args.putString("pageOrigin",pageOrigin);
        args.putString("filterId",filterId);

        FilterTagFragment fragment = new FilterTagFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private FilterMgr.onFilterResultCallback mFilterResultCallback;

    /**
     * With no callback set, taps on cancel, the background and confirm do nothing.
     */
    public void setFilterResultCallback(FilterMgr.onFilterResultCallback filterResultCallback) {
        mFilterResultCallback = filterResultCallback;
    }

    /**
     * The map is created here, so updateTagsShow must not run before init. The empty layout's
     * refresh calls loadDatas again. The first load runs 500 ms later through X.post bound to this
     * fragment.
     */
    @Override
    public void init() {
        mTagBeanMap = new HashMap<>();
        if(null!=mEmptyLayout){
            mEmptyLayout.setRefreshListener(v -> mPresenter.loadDatas());
        }
        handleRequestState(260);
        X.post(this,()->mPresenter.loadDatas(),500);
    }


    /**
     * Cancel and the outer filter_cl area both report an empty string. Confirm first lets the
     * presenter publish, then reports its classify string.
     */
    @OnClick({R.id.cancle_tv, R.id.confirm_tv,R.id.filter_cl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancle_tv:
            case R.id.filter_cl:
                if(null!=mFilterResultCallback){
                    mFilterResultCallback.onFilterResult("");
                }
                break;
            case R.id.confirm_tv:
                if(null!=mFilterResultCallback){
                    mPresenter.onResultPublish();
                    mFilterResultCallback.onFilterResult(mPresenter.getClassifyStr());
                }
                break;
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            mPresenter.updateDataOnShow();
        }
    }

    @Override
    public void updateTagsShow(List<TagBean> tagBeans) {
        // A null or empty list is ignored and leaves the current views as they are.
        if(EmptyX.isEmpty(tagBeans)) return;

        if(mTagBeanMap.isEmpty()){
            mContentCl.removeAllViews();
            mTagBeanMap.clear();
            for (TagBean tagBean : tagBeans) {
                mContentCl.addView(getTagChildItem(tagBean));
            }
        }else {
            // Update path: only children that already have a chip view change; setViewState skips
            // the others.
            for (TagBean tagBean : tagBeans) {
                for (TagBean childTagBean : tagBean.getChildrenNode()) {
                    setViewState(tagBean,childTagBean);
                }
            }
        }

    }


    @Override
    public void updateCount(int count) {

        String type = "故事";

        // Values 0, 1 and 2 pick three nouns; any other mType keeps the default first noun.
        switch (mType){
            case 0:
                type = "故事";
                break;
            case 1:
                type = "动画";
                break;
            case 2:
                type = "小实验";
                break;
        }

        // With zero matches, the button shows a no-match message and stops taking clicks until a
        // later count is non-zero.
        if(count == 0){
            mConfirmTv.setText("无符合条件的"+type);
            mConfirmTv.setClickable(false);
        }else {
            mConfirmTv.setText("共"+count+"个"+type);
            mConfirmTv.setClickable(true);
        }
    }

    /**
     * Builds one parent group and registers every child chip in mTagBeanMap. In a single-choice
     * group, a tap checks only the tapped child and unchecks its siblings, and tapping an already
     * checked child keeps it checked. For example, with A checked among A, B, C, tapping C leaves
     * only C checked. In a multi-choice group, a tap toggles just that child.
     */
    private View getTagChildItem(TagBean tagBean){
        View view = getLayoutInflater().inflate(R.layout.filter_tag_item, null);
        ImageView iconIv = (ImageView) view.findViewById(R.id.icon_iv);
        TextView titleTv = (TextView) view.findViewById(R.id.title_tv);
        FlexboxLayout contentFbl = (FlexboxLayout) view.findViewById(R.id.item_fbl);
        ImageX.load(ImageX.Img.of(tagBean.getImgUrl()).view(iconIv));
        titleTv.setText(tagBean.getContent());

        for (TagBean childTagBean : tagBean.getChildrenNode()) {
            View childView = getLayoutInflater().inflate(R.layout.filter_tag_child_item, null);
            TextView contentTv = (TextView) childView.findViewById(R.id.content_tv);

            contentTv.setText(childTagBean.getContent());

            contentTv.setSelected(childTagBean.isCheck());

            contentTv.setOnClickListener(v ->{
                if(!tagBean.isMultipleCheck()){
                    for (TagBean bean : tagBean.getChildrenNode()) {
                        bean.setCheck(bean.equals(childTagBean));
                        setViewState(tagBean,bean);
                    }
                }else {
                    childTagBean.setCheck(!childTagBean.isCheck());
                    setViewState(tagBean,childTagBean);
                }
                mPresenter.getFilterCount();
            });
            mTagBeanMap.put(keyOf(tagBean.getId(),childTagBean.getId()),contentTv);
            contentFbl.addView(childView);
        }
        return view;
    }

    /**
     * For example, parent 3 and child 12 give "3_12". Keys stay distinct as long as child ids are
     * distinct within a parent.
     */
    private String keyOf(int id,int cid){
        return id+"_"+cid;
    }

    /**
     * When no chip is registered under the key, nothing changes.
     */
    private void setViewState(TagBean tagBean,TagBean childTagBean){
        TextView view = mTagBeanMap.get(keyOf(tagBean.getId(), childTagBean.getId()));
        if(null!=view){
            view.setSelected(childTagBean.isCheck());
        }
    }
}
