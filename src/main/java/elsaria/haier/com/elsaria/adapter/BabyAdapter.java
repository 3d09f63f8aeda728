/*
 * Binds baby profiles to a BaseQuickAdapter list: for each BabyBean.DataBean, convert loads the
 * head image, shows the nickname and age, and picks a gender icon. The library calls convert once
 * per item being shown, with a recycled helper, so every view in the row is set on each call.
 */
package elsaria.haier.com.elsaria.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.bean.BabyBean;

/**
 * 宝宝列表
 */

public class BabyAdapter extends BaseQuickAdapter<BabyBean.DataBean, BaseViewHolder> {

    private Context mContext;


    public BabyAdapter(int layoutResId, @Nullable List<BabyBean.DataBean> data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;

    }

    @Override
    protected void convert(BaseViewHolder helper, BabyBean.DataBean item) {
        // TextUtils.isEmpty treats both null and "" as no URL, so either one falls back to the
        // bundled baby head drawable.
        if (TextUtils.isEmpty(item.getHeadImgUrl())) {
            Glide.with(mContext)
                    .load(R.drawable.ic_baby_head)
                    .into((ImageView) helper.getView(R.id.civ_head));
        } else {
            Glide.with(mContext)
                    .load(item.getHeadImgUrl())
                    .into((ImageView) helper.getView(R.id.civ_head));
        }
        helper.setText(R.id.tv_name, item.getNickname());
        // Gender "1" selects the boy icon; any other value, for example "0" or "2", keeps the girl
        // default.
        int resId = R.drawable.ic_girl;//默认女
        if (item.getGender().equals("1")) {//1男
            resId = R.drawable.ic_boy;
        }
        Glide.with(mContext)
                .load(resId)
                .into((ImageView) helper.getView(R.id.iv_gender));
        helper.setText(R.id.tv_age, item.getAges());

    }
}
