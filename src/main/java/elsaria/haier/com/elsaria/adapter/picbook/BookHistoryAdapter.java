/*
 * Binds each entry of the reading history to a cell through the quick adapter's convert callback.
 * Glide loads the cover and the name is set as the title, in the same way as BookAdapter but with
 * history entries.
 */
package elsaria.haier.com.elsaria.adapter.picbook;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.bean.PictureHistoryBean;

/**
 * Grid of the picture books read: cover and name of each.
 */
public class BookHistoryAdapter extends BaseQuickAdapter<PictureHistoryBean.PicturehistoryData, BaseViewHolder> {

    /**
     * Glide loads are tied to this context, not to the cell.
     */
    private Context mContext;

    public BookHistoryAdapter(int layoutResId, @Nullable List<PictureHistoryBean.PicturehistoryData> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PictureHistoryBean.PicturehistoryData item) {
        // A null or failed imageUrl falls back to the same placeholder drawable that is shown
        // while the image loads.
        Glide.with(mContext)
                .load(item.getImageUrl())
                .apply(new RequestOptions().placeholder(R.drawable.ic_book_place_holder_big).error(R.drawable.ic_book_place_holder_big))
                .into((ImageView) helper.getView(R.id.iv_cover));
        helper.setText(R.id.tv_title, item.getName());
    }
}
