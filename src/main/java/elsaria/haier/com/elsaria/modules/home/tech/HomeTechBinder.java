/*
 * Binds the same experiment card as the Lx-based binder, but for the LightAdapter list of
 * HomeItem, reading the ExperUnionBean from techUnionBean. It fills the title, progress row, cover
 * and difficulty tag. Taps on the whole item and on the cover open the experiment screen, passing
 * the last history id when one exists.
 */
package elsaria.haier.com.elsaria.modules.home.tech;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.quamenia.app.business.adapter.ImageCallback;
import com.quamenia.app.business.db.exper.ExperHistoryDBO;
import com.quamenia.app.business.model.exper.bean.ExperUnionBean;
import com.quamenia.app.business.util.ImageX;
import com.quamenia.app.business.util.SafeType;
import com.allevia.common.x.ResourceX;
import com.allevia.common.x.SizeX;
import com.telvarix.adapter.LightHolder;
import com.telvarix.adapter.LightItemBinder;
import com.telvarix.adapter.model.Extra;
import com.telvarix.adapter.model.Ids;
import com.telvarix.adapter.model.ModelType;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.modules.home.beans.HomeItem;
import elsaria.haier.com.elsaria.route.AppPhoneRouter;
import elsaria.haier.com.elsaria.x.HViewX;

public class HomeTechBinder extends LightItemBinder<HomeItem> {

    public static int WIDTH = SizeX.WIDTH;
    public static int HEIGHT = 147 * WIDTH / 354; // 354:147

    /**
     * This shared image template is sized WIDTH by HEIGHT with a placeholder, and url() applies
     * each item's cover at bind time.
     */
    private ImageX.Img mPlayCoverImg = ImageX.Img.of(null).size(WIDTH, HEIGHT).holder(R.drawable.place_holder_banner);

    @Override
    public ModelType newModelType() {
        // Type 9 here matches the item type checked at the top of onBindView.
        return new ModelType(9, R.layout.home_tech_item, 10);
    }

    @Override
    public void onBindView(LightHolder holder, HomeItem data, Extra extra) {
        // Items of any other type are left unbound, so a HomeItem that is not type 9 changes
        // nothing here.
        if (data.getItemType() != 9) {
            return;
        }
        ExperUnionBean techUnionBean = data.techUnionBean;
        ExperHistoryDBO lastHistoryDBO = techUnionBean.getLastHistoryDBO();
        ProgressBar progressBar = holder.getView(R.id.progress_bar_iv);
        TextView progressTv = holder.getView(R.id.progress_bar_tv);
        String introText = "";
        // Each branch resets the progress, label and colour, so recycled holders show nothing
        // stale. No history means 0% in the muted colour.
        if (lastHistoryDBO == null) {
            introText = "上次看到：" + "--";
            progressBar.setProgress(0);
            progressTv.setText("0%");
            progressTv.setTextColor(ResourceX.getColor(R.color.colorCCC));
        } else {
            introText = "上次看到：《" + lastHistoryDBO.getName() + "》";
            progressBar.setProgress(lastHistoryDBO.getPercent());
            progressTv.setText(lastHistoryDBO.getPercent() + "%");
            progressTv.setTextColor(ResourceX.getColor(R.color.colorFFDB00));
        }
        holder
                .setText(R.id.title_tv, techUnionBean.getTitle())
                .setText(R.id.introl_tv, introText)
                .setCallback(R.id.cover_iv, new ImageCallback(mPlayCoverImg.url(techUnionBean.getImageUrl())));
        // The listener captures lastHistoryDBO as it was read at bind time, so the id it passes
        // reflects the history when the row was last bound.
        holder.setClick(Ids.all(R.id.item_view, R.id.cover_iv), v -> {
            if (lastHistoryDBO != null) {
                AppPhoneRouter.startTechExperAct(holder.getContext(), techUnionBean.getId(), lastHistoryDBO.getId(), "exper_view_from_home", "home");
            } else {
                AppPhoneRouter.startTechExperAct(holder.getContext(), techUnionBean.getId(), "exper_view_from_home", "home");
            }
        });
        HViewX.bindGradeTag(holder.getView(R.id.tag_tv), SafeType.integer(techUnionBean.getDifficulty()));
    }
}
