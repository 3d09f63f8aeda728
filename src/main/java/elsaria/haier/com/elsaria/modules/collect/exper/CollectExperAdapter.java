/*
 * Binds each collected experiment into a row of the collect_game_item layout: cover image, title,
 * source pack name, time, difficulty and video tag. A tap on the cover is passed on to the whole
 * row, so the row click handler set by the host receives it. The delete icon is registered as a
 * child click for the host to handle.
 */
package elsaria.haier.com.elsaria.modules.collect.exper;

import android.view.View;

import com.quamenia.app.business.adapter.ImageCallback;
import com.quamenia.app.business.constant.Values;
import com.quamenia.app.business.model.exper.bean.ExperSubsetBean;
import com.quamenia.app.business.util.ImageX;
import com.quamenia.app.business.util.SafeType;
import com.allevia.common.x.StringX;
import com.telvarix.adapter.LightAdapter;
import com.telvarix.adapter.LightHolder;
import com.telvarix.adapter.model.Extra;

import java.util.List;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.x.HViewX;

public class CollectExperAdapter extends LightAdapter<ExperSubsetBean> {

    public CollectExperAdapter(List<ExperSubsetBean> datas) {
        super(datas, R.layout.collect_game_item);
    }

    @Override
    public void onBindView(LightHolder holder, ExperSubsetBean experSubsetBean, Extra extra) {
        // The base adapter's binding runs first, and the row-specific setup follows it.
        super.onBindView(holder, experSubsetBean, extra);
        View itemView = holder.itemView;
        // callOnClick on itemView makes a cover tap act like a row tap instead of firing a
        // separate child event.
        holder.setClick(R.id.cover_iv, (event) -> itemView.callOnClick())
                .setCallback(R.id.cover_iv, new ImageCallback(ImageX.Img.of(experSubsetBean.getIconUrl())
                        .size(Values.gameWidth, Values.gameHeight).isNotGif(true).holder(R.drawable.place_holder_main_page_story)))
                .setText(R.id.title_tv, experSubsetBean.getTitle())
                .setText(R.id.summary_tv, "来源：《" + experSubsetBean.getPackName() + "》")
                .setText(R.id.time_tv, StringX.format("耗时：%d分钟", experSubsetBean.getNeedTime()))
                .setText(R.id.grade_tv, StringX.format("难度：%d星", SafeType.integer(experSubsetBean.getDifficulty())))
                .setClick(R.id.delete_iv);
        // Like the difficulty, the video tag is passed through SafeType.integer before HViewX
        // binds it to the video_sign_tv view.
        HViewX.bindTechVideoTag(holder.getView(R.id.video_sign_tv), SafeType.integer(experSubsetBean.getVideoTag()));
    }
}
