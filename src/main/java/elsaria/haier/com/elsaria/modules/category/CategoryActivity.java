/*
 * Shows a screen of category groups. init sets up the title bar and asks the injected presenter to
 * load data, and the presenter calls updateCategoryShow with the group list. Each group becomes an
 * inflated card with an icon, a title and a flex row of child tags. Tapping a child tag opens the
 * category details screen with the child's id and content, the parent's id and the two type
 * values. The presenter and the type values are filled in by CategoryActivity_LOOKUP when it
 * injects with state -100.
 */
package elsaria.haier.com.elsaria.modules.category;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexboxLayout;
import com.quamenia.app.business.app.QuameniaActivity;
import com.quamenia.app.business.common.beans.TagBean;
import com.quamenia.app.business.route.HRouter;
import com.quamenia.app.business.view.TitleView;
import com.telvarix.component.basic.app.Layout;
import com.telvarix.mantis.annotation.Lookup;

import java.util.List;

import elsaria.haier.com.elsaria.R;

@Layout(extra = 1, value = R.layout.category_activity)
@Route(path = "/category/page/index")
public class CategoryActivity extends QuameniaActivity implements CategoryContract.V {

    @BindView(R.id.title_view)      TitleView   mTitleView;
    @BindView(R.id.tag_container)   ViewGroup   mTagContainer;

    @Lookup(clazz = CategoryPresenter.class, value = "MVP_P")
    CategoryContract.P mPresenter;

    /**
     * Defaults of 100 and 0 stay in place when the data provider holds no "oneType" or "type"
     * value; the presenter looks up the same two keys to choose its data source.
     */
    @Lookup("oneType")
    int mOneType = 100;
    @Lookup("type")        int mType = 0;

    @Override
    public void init() {
        mTitleView.initTitleView("全部分类");
        mTitleView.getLineView().setVisibility(View.VISIBLE);
        mTitleView.setClickLeftFinish(getActivity());
        mPresenter.loadDatas();
    }

    /**
     * Builds one group card: loads the icon with Glide, sets the title, then adds one tag view per
     * child to the card's FlexboxLayout.
     */
    private View getTagChildItem(TagBean bean){
        View view = getLayoutInflater().inflate(R.layout.filter_tag_item, null);
        ImageView icon_iv = view.findViewById(R.id.icon_iv);
        TextView title_tv = view.findViewById(R.id.title_tv);
        FlexboxLayout item_fbl = view.findViewById(R.id.item_fbl);
        Glide.with(getActivity()).load(bean.getImgUrl()).into(icon_iv);
        title_tv.setText(bean.getContent());

        // getChildrenNode must not be null here or the loop throws; the presenter only passes
        // groups whose children list is non-empty.
        for(TagBean childBean : bean.getChildrenNode()){
            View childView = getLayoutInflater().inflate(R.layout.filter_tag_child_item, null);
            TextView content_tv = childView.findViewById(R.id.content_tv);
            content_tv.setText(childBean.getContent());
            // The selected state follows the child's isCheck flag, so checked tags are drawn as
            // selected.
            content_tv.setSelected(childBean.isCheck());
            content_tv.setOnClickListener(v ->{
                int tagId = childBean.getId();
                // The lambda captures this child and its parent, so each tag routes with its own
                // ids; mOneType and mType are read when the click happens.
                HRouter.startCategoryDetailsAct(getContext(), tagId, bean.getId(), childBean.getContent(), mOneType, mType);
            });
            item_fbl.addView(childView);
        }
        return view;
    }

    @Override
    public void updateCategoryShow(List<TagBean> mTagBeans) {
        // Old cards are removed first because the presenter can call this twice, once from cache
        // and once from the network, and the second call would otherwise duplicate every group.
        mTagContainer.removeAllViews();
        for(TagBean bean : mTagBeans){
            mTagContainer.addView(getTagChildItem(bean));
        }
    }

}
