/*
 * Binds one AudioHistoryDBO into the shared comm_story_subset_item layout. It hides the duration
 * and view-count fields and shows play progress and a formatted play date. The album name goes in
 * the title and the entry title in the intro, and the album cover loads at the story size with a
 * placeholder.
 */
package elsaria.haier.com.elsaria.modules.mine.recent.story;

import android.view.View;
import android.widget.ImageView;

import com.quamenia.app.business.constant.Values;
import com.quamenia.app.business.db.history.AudioHistoryDBO;
import com.quamenia.app.business.util.FormatUtils;
import com.quamenia.app.business.util.ImageX;
import com.allevia.common.x.SizeX;
import com.telvarix.adapter.LightHolder;
import com.telvarix.adapter.model.Extra;
import com.telvarix.adapter.model.ModelType;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.common.adapter.BizItemBinder;

public class RecentStoryItemBinder extends BizItemBinder<AudioHistoryDBO> {

    public RecentStoryItemBinder(int layoutMode) {
        super(layoutMode);
    }

    @Override
    public ModelType newModelType() {
        return ModelType.singleType(R.layout.comm_story_subset_item);
    }

    @Override
    public void onBindView(LightHolder h, AudioHistoryDBO item, Extra ext) {

        // padding
        View itemView = h.itemView;
        // Layout mode 1 sets 9dp top and bottom padding and keeps the side padding. The story
        // fragment builds this binder with mode 0, so its rows keep the layout's own padding.
        if (mLayoutMode == 1) {
            itemView.setPadding(itemView.getPaddingLeft(), SizeX.dp2px(9),
                    itemView.getPaddingRight(), SizeX.dp2px(9));
        }
        // A tap on the cover forwards the same holder, item and Extra to the click callback.
        h.setClick(R.id.cover_iv, v -> mClickCallback.call(h, item, ext));

        h.setGone(R.id.duration_tv, R.id.view_count_tv);
        h.setVisible(R.id.play_time_tv, R.id.view_date_tv);

        h.setText(R.id.play_time_tv, item.getProgressStr())
                .setText(R.id.view_date_tv, FormatUtils.setPlayDate(item.getTimeStamp()))

                .setText(R.id.title_tv, item.getAlbumName())
                .setText(R.id.intro_tv, item.getTitle())
                .setClick(new int[]{R.id.delete_iv});

        ImageView coverIv = h.getView(R.id.cover_iv);
        ImageX.load(ImageX.Img.of(coverIv, item.getAlbumCover())
                .size(Values.storyWidth, Values.storyHeight)
                .holder(R.drawable.place_holder_popular_science));
    }
}
