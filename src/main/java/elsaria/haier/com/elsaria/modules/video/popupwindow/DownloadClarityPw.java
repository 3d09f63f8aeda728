/*
 * Shows the clarity choices in a vertical list inside a popup, one row per VideoClarity, with the
 * row's text and its selected state. A row tap hands that item to the supplied consumer; the popup
 * never dismisses itself, so the consumer must. The adapter works on a copy of the given list,
 * although the VideoClarity objects themselves are shared with the caller.
 */
package elsaria.haier.com.elsaria.modules.video.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.allevia.common.funcs.Consumer;

import java.util.ArrayList;
import java.util.List;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.modules.video.beans.VideoClarity;

public class DownloadClarityPw extends PopupWindow {

    private Context           mContext;
    private RecyclerView      mContentRv;
    private List<VideoClarity> mClarityList;
    private View               rootView;

    private Consumer<VideoClarity> mClickListener;

    public DownloadClarityPw(Context mContext, List<VideoClarity> dataList, Consumer<VideoClarity> clickListener) {
        super(mContext);
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.video_play_clarity_select_dialog_fullscreen, null);
        this.mContext = mContext;
        setContentView(rootView);
        // Focusable so it receives key input; outside touches do not close it.
        setFocusable(true);
        setOutsideTouchable(false);
        setBackgroundDrawable(new ColorDrawable(0));
        mClarityList = new ArrayList<>(dataList);
        this.mClickListener = clickListener;
        // Runs after the list and listener fields are set, because the adapter is built from them.
        initView(rootView);
    }

    protected void initView(View view) {
        mContentRv = view.findViewById(R.id.content_rv);
        mContentRv.setLayoutManager(new LinearLayoutManager(mContext));
        mContentRv.setAdapter(new BaseQuickAdapter<VideoClarity, BaseViewHolder>(R.layout.video_play_clarity_item,
                mClarityList) {
            @Override
            protected void convert(BaseViewHolder helper, final VideoClarity item) {
                // The listener field is read at tap time; with a null consumer a tap does nothing.
                helper.itemView.setOnClickListener(v -> {
                    if (mClickListener != null) {
                        mClickListener.accept(item);
                    }
                });
                TextView text = helper.getView(R.id.content_tv);
                text.setText(item.text);
                // The selected flag drives the row's selected-state styling.
                text.setSelected(item.selected);
            }
        });
    }
}
