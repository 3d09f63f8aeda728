/*
 * Screen that shows tag groups, each with an image, a title and a wrap of selectable child tags,
 * and lets the user toggle children before confirming. init asks the presenter to load data, and
 * the presenter calls back updateTagsShow, which rebuilds every group view. Each child chip flips
 * the check flag on the same TagBean object the presenter holds. That list is therefore the shared
 * selection state, read both by the ready-button check here and by the presenter's save step.
 * Confirming hands off to the presenter, while closing leaves without saving.
 */
package elsaria.haier.com.elsaria.modules.tag;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexboxLayout;
import com.quamenia.app.business.app.QuameniaActivity;
import com.quamenia.app.business.common.beans.TagBean;
import com.quamenia.app.business.route.HRouter;
import com.telvarix.component.basic.app.Layout;
import com.telvarix.component.basic.foundation.X;
import com.telvarix.mantis.annotation.Lookup;

import java.util.List;

import elsaria.haier.com.elsaria.R;

@Layout(name = "标签选择", value = R.layout.tag_activity)
public class TagActivity extends QuameniaActivity implements TagContract.V {

    @Lookup(clazz = TagPresenter.class, value = "MVP_P") TagContract.P mPresenter;

    @BindView(R.id.tag_container) ViewGroup mTagContainer;
    @BindView(R.id.ready_tv)      TextView  mReadyTv;
    @BindView(R.id.ready_iv)      View      mReadyIv;

    /**
     * Opens the screen with a "type" extra, the same key TagPresenter_LOOKUP reads into mType;
     * jumpMain stays unset, so closing only finishes.
     */
    public static void startActivity(Context context, int type) {
        Intent intent = new Intent(context, TagActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Opens the screen with only jumpMain; when true, both close and confirm start the main screen
     * before finishing.
     */
    public static void startActivity(Context context, boolean jumpMain) {
        Intent intent = new Intent(context, TagActivity.class);
        intent.putExtra("jumpMain", jumpMain);
        context.startActivity(intent);
    }

    @OnClick({R.id.close_iv, R.id.ready_tv})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.close_iv:
                // Closing never saves the selection; it only honours jumpMain, which defaults to
                // false when the extra is absent.
                if (getData().getBoolean("jumpMain", false)) {
                    HRouter.startMainAct(getContext());
                }
                X.finish(getActivity());
                break;
            case R.id.ready_tv:
                mPresenter.finishChooseTag();
                break;
        }
    }


    @Override
    public void init() {
        mPresenter.loadDatas();
    }

    @Override
    public void updateTagsShow(List<TagBean> tagBeans) {
        // Clearing first matters because this runs twice per load, once for the cached list and
        // once for the fresh one; without it the groups would stack as duplicates.
        mTagContainer.removeAllViews();
        for (TagBean tagBean : tagBeans) {
            View tagChildItem = getTagChildItem(tagBean);
            mTagContainer.addView(tagChildItem);
        }
        updateReadyTv();
    }

    private void updateReadyTv() {
        // Enabled as soon as any child in any group is checked; with none checked the button is
        // also made unclickable, so confirming an empty selection is blocked.
        boolean hasCheck = false;
        for (TagBean tagBean : mPresenter.getTagBeans()) {
            for (TagBean child : tagBean.getChildrenNode()) {
                if (child.isCheck()) {
                    hasCheck = true;
                    break;
                }
            }
        }
        mReadyTv.setSelected(hasCheck);
        mReadyIv.setSelected(hasCheck);
        mReadyTv.setClickable(hasCheck);
    }

    private View getTagChildItem(TagBean tagBean) {
        View view = getLayoutInflater().inflate(R.layout.tag_item, null);
        ImageView imageView = view.findViewById(R.id.icon_iv);
        TextView titleTv = view.findViewById(R.id.title_tv);
        FlexboxLayout flexboxLayout = view.findViewById(R.id.item_fbl);
        Glide.with(getActivity()).load(tagBean.getImgUrl()).into(imageView);
        titleTv.setText(tagBean.getContent());
        for (TagBean childrenNode : tagBean.getChildrenNode()) {
            View childView = getLayoutInflater().inflate(R.layout.tag_child_item, null);
            TextView contentTv = childView.findViewById(R.id.content_tv);
            contentTv.setText(childrenNode.getContent());
            contentTv.setSelected(childrenNode.isCheck());
            // Toggles the shared bean rather than only the view, so finishChooseTag sees the
            // change; the ready state is re-evaluated on each tap.
            contentTv.setOnClickListener(v -> {
                childrenNode.setCheck(!childrenNode.isCheck());
                contentTv.setSelected(childrenNode.isCheck());
                updateReadyTv();
            });
            flexboxLayout.addView(childView);
        }
        return view;
    }
}
