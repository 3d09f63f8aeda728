/*
 * Shows the science tab page: init loads an animated GIF into the icon and sets the left button's
 * selected state from a stored story's favorite flag. onDestroy swaps the icon for a transparent
 * shape before the base teardown.
 */
package elsaria.haier.com.elsaria.modules.ratio.tab.science;

import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.quamenia.app.business.model.story.bean.StoryItemBean;
import com.quamenia.app.business.util.SafeType;
import com.telvarix.component.basic.app.Layout;
import com.telvarix.mantis.annotation.Lookup;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.modules.ratio.RatioUtil;
import elsaria.haier.com.elsaria.modules.ratio.tab.RatioTabPageFragment;

@Layout(R.layout.ratio_science_fragment)
@Route(path = "/ratio/fragment/index/science")
public class RatioScienceFragment extends RatioTabPageFragment {

    @BindView(R.id.icon_iv)
    ImageView mIconIv;

    /**
     * Written by RatioScienceFragment_LOOKUP.inject from the int stored under AUDIO_ANIM_FLAG.
     */
    @Lookup("AUDIO_ANIM_FLAG")
    int mFlag;

    @Override
    protected int getRatioType() {
        return 258;
    }

    @Override
    public void init() {
        super.init();
        FragmentActivity activity = getActivity();
        // Without an attached activity there is no context for Glide, so the whole setup,
        // including the button icon, is skipped.
        if (activity == null) {
            return;
        }
        mLeftBtn.setImageResource(R.drawable.ratio_icon_clock);
        Glide.with(activity).asGif().load(R.drawable.ratio_science_table).into(mIconIv);
        StoryItemBean playStory = RatioUtil.getPlayStory(259);
        // With no story found, the button keeps whatever selected state it already had.
        if (playStory != null) {
            mLeftBtn.setSelected(SafeType.isTrue(playStory.getFavo()));
        }
    }

    @Override
    public void onDestroy() {
        mIconIv.setImageResource(R.drawable.shape_transparent);
        super.onDestroy();
    }
}
