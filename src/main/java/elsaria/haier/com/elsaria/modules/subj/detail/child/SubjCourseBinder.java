/*
 * Binds one story row of a subject's course list from a StoryBean. It fills the position, titles,
 * intro and summary, then switches on the story's price strategy to show a free, paid or purchased
 * state with a matching play button. It loads the cover and routes play-button taps to the row
 * itself.
 */
package elsaria.haier.com.elsaria.modules.subj.detail.child;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.quamenia.app.business.model.story.bean.StoryBean;
import com.quamenia.app.business.util.ImageX;
import com.quamenia.app.business.util.SafeType;
import com.allevia.common.x.EmptyX;
import com.telvarix.adapter.LightHolder;
import com.telvarix.adapter.LightItemBinder;
import com.telvarix.adapter.model.Extra;
import com.telvarix.adapter.model.ModelType;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.utils.HUtils;

public class SubjCourseBinder extends LightItemBinder<StoryBean> {

    @Override
    public ModelType newModelType() {
        return ModelType.singleType(R.layout.subj_course_item);
    }

    @Override
    public void onBindView(LightHolder holder, StoryBean data, Extra extra) {
        // Positions are shown 1-based: the first row, layoutIndex 0, displays "1".
        holder.setText(R.id.head_index_tv, (extra.layoutIndex + 1) + "");
        holder.setText(R.id.head_title_tv, data.getLinkTitle());
        holder.setText(R.id.title_tv, data.getName());
        // The intro is trimmed, so getIntro() must not be null; the summary below also falls back
        // to it.
        holder.setText(R.id.intro_tv, data.getIntro().trim());
        // Uses the description when it is non-empty, otherwise the intro, and trims either one.
        holder.setText(R.id.summary_tv,
                (!EmptyX.isEmpty(data.getDescription()) ? data.getDescription() : data.getIntro()).trim());
        // 按价格策略显示购买状态
        switch (SafeType.integer(data.getPriceStrategy())) {
            // Strategy 2 (free) shows the sign label in its disabled state and hides the price
            // block. The play button gets the yellow background.
            case 2:
                holder.setText(R.id.pay_sign_tv, "免费")
                        .setVisible(R.id.pay_sign_tv)
                        .setInVisible(R.id.pay_price_cl)
                        .getView(R.id.pay_sign_tv)
                        .setEnabled(false);
                holder.setText(R.id.play_tv, "立即收听").setBgRes(R.id.play_tv, R.drawable.shape_rect_round_ffc94d);
                break;
            // Strategy 1 (paid) shows the price block with the new price and hides the sign. The
            // old "¥：…元" price is shown only when getShowPrice() is non-empty. The play button
            // becomes a trial button on the orange background.
            case 1:
                holder.setText(R.id.pay_price_new_tv, String.valueOf(data.getPrice()))
                        .setText(R.id.pay_price_old_tv, "¥：" + data.getShowPrice() + "元")
                        .setVisibleInVisible(R.id.pay_price_old_tv, !EmptyX.isEmpty(data.getShowPrice()))
                        .setInVisible(R.id.pay_sign_tv)
                        .setVisible(R.id.pay_price_cl);
                holder.setText(R.id.play_tv, "免费试听").setBgRes(R.id.play_tv, R.drawable.shape_rect_round_f6aa7b);
                ((TextView) holder.getView(R.id.pay_price_old_tv)).getPaint().setFlags(((TextView) holder.getView(R.id.pay_price_old_tv)).getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线
                break;
            // Strategy 0 (bought) shows the sign in its enabled state. Any other strategy value
            // matches no case, so none of these views is touched and they keep their previous
            // state.
            case 0:
                holder.setText(R.id.pay_sign_tv, "已购买")
                        .setVisible(R.id.pay_sign_tv)
                        .setInVisible(R.id.pay_price_cl)
                        .getView(R.id.pay_sign_tv)
                        .setEnabled(true);
                holder.setText(R.id.play_tv, "立即收听").setBgRes(R.id.play_tv, R.drawable.shape_rect_round_ffc94d);
                break;
        }
        ImageX.load(
                ImageX.Img.of((ImageView) holder.getView(R.id.cover_iv), data.getCover())
                        .holder(R.drawable.place_holder_story_list));

        HUtils.setViewTouch((TextView) holder.getView(R.id.play_tv), 0.95f);
        // Forwards play-button taps to the row view, so they go through the same click handling as
        // tapping the row itself.
        holder.setClick(R.id.play_tv, v -> holder.getItemView().performClick());
    }

}
