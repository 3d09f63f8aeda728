/*
 * Binds each picture book of a list page to a grid cell. Glide loads the cover into iv_cover and
 * the name goes into tv_title, with the layout given by the caller.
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
import elsaria.haier.com.elsaria.bean.PictureListBean;

/**
 * Picture book grid: cover and name of each book.
 */
public class BookAdapter extends BaseQuickAdapter<PictureListBean.PictureListData, BaseViewHolder> {

    /**
     * Glide requests are tied to this context.
     */
    private Context mContext;

    public BookAdapter(int layoutResId, @Nullable List<PictureListBean.PictureListData> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PictureListBean.PictureListData item) {
        // The same drawable is used as placeholder and error image, so a missing or failed cover
        // still shows a book shape.
        Glide.with(mContext)
                .load(item.getImageUrl())
                .apply(new RequestOptions().placeholder(R.drawable.ic_book_place_holder_big).error(R.drawable.ic_book_place_holder_big))
                .into((ImageView) helper.getView(R.id.iv_cover));
        helper.setText(R.id.tv_title, item.getName());
    }
}
