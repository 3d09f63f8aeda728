/*
 * Shows a bottom dialog of filter categories for the tech list. init creates the selection map and
 * asks the presenter to load categories, and the presenter calls updateCategoryShow. That call
 * builds one row per category, with a clickable chip for each child tag. Tapping a chip marks it
 * selected, posts a filtered event with the tag id and closes the dialog, while the clear button
 * deselects the chip and posts an unfilter event. mTagCheckedMap keeps the last chip tapped so it
 * can be deselected later.
 */
package elsaria.haier.com.elsaria.modules.home.tech.filter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayout;
import com.quamenia.app.business.app.QuameniaDialogFragment;
import com.quamenia.app.business.common.beans.TagBean;
import com.quamenia.app.business.util.ImageX;
import com.allevia.common.x.EmptyX;
import com.allevia.common.x.SizeX;
import com.telvarix.component.basic.app.Layout;
import com.telvarix.component.basic.app.data.DialogAttr;
import com.telvarix.mantis.annotation.Lookup;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.modules.home.HomeContract;
import elsaria.haier.com.elsaria.modules.home.event.HomeEvent;

@Layout(R.layout.tech_filter_dialog_fragment)
public class TechFilterDialogFragment extends QuameniaDialogFragment implements HomeContract.ITechFilterView {

    private static final String TECH_FILTER_CHECKED = "TECH_FILTER_CHECKED";

    @BindView(R.id.tag_container)
    ViewGroup mTagContainer;
    @BindView(R.id.clear_filter_tv)
    TextView  mClearFilterTv;

    @Lookup(clazz = TechFilterPresenter.class, value = "MVP_V")
    HomeContract.ITechFilterPresenter mPresenter;

    /**
     * Written only under TECH_FILTER_CHECKED, so it never holds more than one view.
     */
    private Map<String, TextView> mTagCheckedMap;

    @Override
    protected DialogAttr getAttr() {
        // Full width and 60% of SizeX.HEIGHT, anchored at the bottom; a height of 2000 gives 1200.
        DialogAttr attr = new DialogAttr(ViewGroup.LayoutParams.MATCH_PARENT, (int) (SizeX.HEIGHT * 0.6f),Gravity.BOTTOM);
        attr.b2cAnim = true;
        return attr;
    }

    @Override
    public void init() {
        // Created before loading so that chip taps and the clear button always find the map.
        mTagCheckedMap = new HashMap<>();
        mPresenter.loadDatas();
    }

    @Override
    public void updateCategoryShow(List<TagBean> tagList) {
        // A null or empty list leaves the rows already shown in place instead of clearing them.
        if (EmptyX.isEmpty(tagList)) return;
        // The presenter can call this twice, first with cached data and then with fresh data, so
        // old rows are removed to avoid duplicates.
        mTagContainer.removeAllViews();
        for (TagBean tagBean : tagList) {
            mTagContainer.addView(getTagChildItem(tagBean,tagList));
        }
    }

    private View getTagChildItem(TagBean tag,List<TagBean> tagList) {
        View itemView = getLayoutInflater().inflate(R.layout.home_tech_filter_tag_item, null);
        ImageView  iconIv    = itemView.findViewById(R.id.icon_iv);
        TextView   titleTv   = itemView.findViewById(R.id.title_tv);
        FlexboxLayout itemFbl = itemView.findViewById(R.id.item_fbl);
        ImageX.load(ImageX.Img.of(tag.getImgUrl()).view(iconIv));
        titleTv.setText(tag.getContent());
        // Each child tag becomes a chip whose selected state starts from the tag's check flag.
        for (TagBean tagBean : tag.getChildrenNode()) {
            View childView = getLayoutInflater().inflate(R.layout.filter_tag_child_item, null);
            TextView contentTv = childView.findViewById(R.id.content_tv);
            contentTv.setText(tagBean.getContent());
            contentTv.setSelected(tagBean.isCheck());
            contentTv.setOnClickListener(v->{
                // The previously tapped chip is deselected before this one is recorded, so only
                // the chip tapped last is shown as selected by a tap.
                setUnSelected();
                mTagCheckedMap.clear();
                mTagCheckedMap.put(TECH_FILTER_CHECKED,contentTv);
                tagBean.setCheck(true);
                contentTv.setSelected(true);
                HomeEvent.postHomeTechFilteredEvent(tagBean.getId());
                dismiss();
            });
            itemFbl.addView(childView);
        }
        return itemView;
    }

    @OnClick({R.id.clear_filter_tv})
    public void OnClick(View v) {
        if (v.getId() == R.id.clear_filter_tv) {
            setUnSelected();
            HomeEvent.postHomeTechUnfilterEvent();
            dismiss();
        }

    }

    /**
     * Reads the one recorded chip and does nothing when no chip has been tapped yet.
     */
    public void setUnSelected() {
        TextView textView = mTagCheckedMap.get(TECH_FILTER_CHECKED);
        if (textView != null) textView.setSelected(false);
    }
}
