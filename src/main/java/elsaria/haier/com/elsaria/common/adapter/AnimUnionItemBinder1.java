/*
 * Binds a VideoBean to a second anim list layout that has no options: title, intro, play count,
 * drama count, and a cover at the anim size with the main-page placeholder, with the pay tag
 * always bound. A cover click is forwarded to the row through performClick, so the row's own click
 * listener handles it instead of the inherited click callback.
 */
package elsaria.haier.com.elsaria.common.adapter;

import com.bumptech.glide.request.RequestOptions;
import com.quamenia.app.business.adapter.ImageCallback;
import com.quamenia.app.business.constant.Values;
import com.quamenia.app.business.model.video.bean.VideoBean;
import com.quamenia.app.business.util.FormatUtils;
import com.quamenia.app.business.util.SafeType;
import com.telvarix.adapter.LightHolder;
import com.telvarix.adapter.model.Extra;
import com.telvarix.adapter.model.ModelType;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.x.HViewX;

/**
 * 动漫可聚合的列表样式
 */

public class AnimUnionItemBinder1 extends BizItemBinder<VideoBean> {

    public AnimUnionItemBinder1(int mode) {
        super(mode);
    }

    @Override
    public ModelType newModelType() {
        return ModelType.singleType(R.layout.comm_anim_union_item1);
    }

    @Override
    public void onBindView(LightHolder holder, VideoBean item, Extra extra) {
        // The drama count is built by concatenation, so a count of 8 shows "8集".
        holder.setText(R.id.title_tv, item.getTitle())
              .setText(R.id.intro_tv, item.getIntro())
              .setText(R.id.play_count_tv,FormatUtils.formatPlayCount( item.getQuantity()))
              .setText(R.id.drama_count_tv, item.getTotleDramas() +"集")
              .setClick(R.id.cover_iv,v-> holder.itemView.performClick())
              .setCallback(R.id.cover_iv, new ImageCallback(item.getFilePathTwo(),RequestOptions.overrideOf(Values.animWidth, Values.animHeight).placeholder(R.drawable.place_holder_main_page_video)));
        // The pay status falls back to the default -1 given to SafeType.integer, and the discount
        // flag comes from the show price.
        HViewX.bindPayTag(
                holder.getView(R.id.pay_sign_tv),
                SafeType.integer(item.getPayStatus(), -1),
                HViewX.isOnDiscount(item.getShowPrice())
        );
    }


}
