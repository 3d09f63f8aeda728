/*
 * Binds a VideoItemBean to the anim subset item layout. It sets the title, loads the cover by file
 * id at the anim width and height with a story placeholder, hides the tag and fills the duration
 * when there is one. A cover click goes to the click callback inherited from BizItemBinder, and
 * delete_iv is passed to setClick without a handler of its own.
 */
package elsaria.haier.com.elsaria.common.adapter;

import android.view.View;

import com.bumptech.glide.request.RequestOptions;
import com.quamenia.app.business.adapter.ImageCallback;
import com.quamenia.app.business.constant.Values;
import com.quamenia.app.business.model.video.bean.VideoItemBean;
import com.allevia.common.x.SizeX;
import com.telvarix.adapter.LightHolder;
import com.telvarix.adapter.model.Extra;
import com.telvarix.adapter.model.ModelType;

import elsaria.haier.com.elsaria.R;

public class AnimSubsetItemBinder extends BizItemBinder<VideoItemBean> {

    public AnimSubsetItemBinder(int mode) {
        super(mode);
    }

    @Override
    public ModelType newModelType() {
        return ModelType.singleType(R.layout.comm_anim_subset_item);
    }

    @Override
    public void onBindView(LightHolder holder, VideoItemBean item, Extra extra) {
        View itemView = holder.itemView;
        // In layout mode 1 the top and bottom padding become 9dp and the side padding is kept;
        // other modes leave the layout's padding alone.
        if (mLayoutMode == 1) {
            itemView.setPadding(
                    itemView.getPaddingLeft(),
                    SizeX.dp2px(9F),
                    itemView.getPaddingRight(),
                    SizeX.dp2px(9F)
            );
        }
        holder.setClick(R.id.cover_iv, v -> mClickCallback.call(holder, item, extra));
        holder.setText(R.id.title_tv, item.getItemTitle())
              .setGone(R.id.tag_tv)
              .setCallback(R.id.cover_iv, new ImageCallback(item.getFileId(),
                      RequestOptions
                              .overrideOf(Values.animWidth, Values.animHeight)
                              .placeholder(R.drawable.place_holder_story_cover)));
        holder.setClick(R.id.delete_iv);

        // A play time of 0 skips setting the duration text.
        if (item.getPlayTime() != 0) {
            holder.setText(R.id.duration_tv, mMmssSdf.format(item.getPlayTime()));
        }
    }

}
