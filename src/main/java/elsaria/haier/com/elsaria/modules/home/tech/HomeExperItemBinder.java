/*
 * Binds a full-span experiment card on the home list, with a title, cover image, difficulty tag
 * and a progress row built from the last watched history entry. Tapping the card opens the
 * experiment screen. onBindView fills the views and onBindEvent handles the tap, and each one
 * reads getLastHistoryDBO on its own.
 */
package elsaria.haier.com.elsaria.modules.home.tech;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.quamenia.app.business.constant.ItemTypes;
import com.quamenia.app.business.db.exper.ExperHistoryDBO;
import com.quamenia.app.business.model.exper.bean.ExperUnionBean;
import com.quamenia.app.business.util.SafeType;
import com.allevia.common.x.ResourceX;
import com.allevia.common.x.SizeX;
import com.telvarix.lxadapter.Lx;
import com.telvarix.lxadapter.LxItemBinder;
import com.telvarix.lxadapter.LxViewHolder;
import com.telvarix.lxadapter.data.LxContext;
import com.telvarix.lxadapter.data.TypeOpts;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.route.AppPhoneRouter;
import elsaria.haier.com.elsaria.x.HViewX;

public class HomeExperItemBinder extends LxItemBinder<ExperUnionBean> {

    public static int WIDTH = SizeX.WIDTH;
    /**
     * The height keeps a 354:147 ratio to the screen width. Multiplying before dividing keeps
     * integer precision; for example, width 1080 gives 158760 / 354 = 448.
     */
    public static int HEIGHT = 147 * WIDTH / 354;

    private RequestOptions mOptions = RequestOptions.overrideOf(WIDTH, HEIGHT)
            .placeholder(R.drawable.place_holder_banner);

    @Override
    protected TypeOpts newTypeOpts() {
        return TypeOpts.make(ItemTypes.EXPER_HOME, R.layout.home_tech_item, Lx.SpanSize.ALL);
    }

    @Override
    protected void onBindView(LxContext ctx, LxViewHolder holder, ExperUnionBean data) {
        ExperHistoryDBO lastHistoryDBO = data.getLastHistoryDBO();
        ProgressBar progressBar = holder.getView(R.id.progress_bar_iv);
        TextView progressTv = holder.getView(R.id.progress_bar_tv);
        String introText = "";
        // Both branches set the text, progress and colour, so a recycled holder never keeps
        // another item's values. With no history the bar shows 0% in the muted colour.
        if (lastHistoryDBO == null) {
            introText = "上次看到：" + "--";
            progressBar.setProgress(0);
            progressTv.setText("0%");
            progressTv.setTextColor(ResourceX.getColor(R.color.colorCCC));
        } else {
            introText = "上次看到：《" + lastHistoryDBO.getName() + "》";
            // getPercent feeds both the bar and the label; for example, 35 sets the bar to 35 and
            // the text to 35%.
            progressBar.setProgress(lastHistoryDBO.getPercent());
            progressTv.setText(lastHistoryDBO.getPercent() + "%");
            progressTv.setTextColor(ResourceX.getColor(R.color.colorFFDB00));
        }
        holder.setText(R.id.title_tv, data.getTitle())
              .setText(R.id.introl_tv, introText)
              .setImage(R.id.cover_iv, data.getImageUrl(), mOptions);
        HViewX.bindGradeTag(holder.getView(R.id.tag_tv), SafeType.integer(data.getDifficulty()));
    }

    @Override
    protected void onBindEvent(LxContext ctx, ExperUnionBean data, int pos) {
        ExperHistoryDBO lastHistoryDBO = data.getLastHistoryDBO();
        // When a history entry exists, its id is passed to the experiment screen; otherwise the
        // overload without that id is used.
        if (lastHistoryDBO != null) {
            AppPhoneRouter.startTechExperAct(ctx.context, data.getId(), lastHistoryDBO.getId(), "exper_view_from_home", "home");
        } else {
            AppPhoneRouter.startTechExperAct(ctx.context, data.getId(), "exper_view_from_home", "home");
        }
    }
}
