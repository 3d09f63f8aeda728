/*
 * Bottom dialog that lists video clarity choices and reports the one tapped. The constructor keeps
 * a copy of the choices and the click callback, initViewOnCreate fills the list from them, and
 * setWindowParams makes the dialog cancelable and sized to the full width at the bottom of the
 * screen. The dialog does not close itself on a tap, so closing is left to the callback.
 */
package elsaria.haier.com.elsaria.modules.video;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.allevia.common.funcs.Consumer;
import com.telvarix.component.basic.app.AppDialog2;

import java.util.ArrayList;
import java.util.List;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.modules.video.beans.VideoClarity;

public class SelectClarityDialog extends AppDialog2 {

    /**
     * The dialog layout uses id content_tv for this list, and each row layout also uses
     * content_tv, for its TextView.
     */
    @BindView(R.id.content_tv)
    RecyclerView mContentRv;

    private List<VideoClarity>      mClarityList;
    private Consumer<VideoClarity> mClickListener;

    public SelectClarityDialog(Context context, List<VideoClarity> clarityList, Consumer<VideoClarity> clickListener) {
        super(context, R.style.dialog_theme);
        // Copies the list, so later changes to the caller's list do not reach the adapter. A null
        // list throws here.
        mClarityList = new ArrayList<>(clarityList);
        mClickListener = clickListener;
    }

    @Override
    protected void initViewOnCreate() {
        mContentRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mContentRv.setAdapter(new BaseQuickAdapter<VideoClarity, BaseViewHolder>(R.layout.video_play_clarity_item_color666, mClarityList) {
            @Override
            protected void convert(BaseViewHolder helper, VideoClarity item) {
                // The listener is set again each time a row is bound, so a recycled row always
                // reports the item bound to it last.
                helper.itemView.setOnClickListener(v -> {
                    // A null callback is allowed; the tap is then ignored.
                    if (mClickListener != null) {
                        mClickListener.accept(item);
                    }
                });
                TextView view = helper.getView(R.id.content_tv);
                view.setText(item.text);
                // The selected flag lets the row layout show the current clarity with its selected
                // style.
                view.setSelected(item.selected);
            }
        });
    }

    @Override
    protected void setWindowParams() {
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setAnimationBottomToCenter();
        // Full width, height wrapped to the content, anchored to the bottom.
        setDialogAttributes(MATCH, WRAP, Gravity.BOTTOM);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.video_play_clarity_select_dialog;
    }

}
