/*
 * Builds Glide request options and loads a URL into an ImageView with them. loadImage layers the
 * caller's options, an optional rounded-corner transform and an optional size override onto fresh
 * options. getDefOpts supplies caller options with optional center crop, an optional size and a
 * placeholder drawable.
 */
package elsaria.haier.com.elsaria.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.allevia.common.x.SizeX;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.x.GlideRoundTransform;

public class GlideImgUtils {

    /**
     * 加载图片
     */
    public static void loadImage(String url, ImageView imgView, int roundCorner, int w, int h, RequestOptions opts) {
        RequestOptions mOpts = new RequestOptions();
        if (opts != null) {
            mOpts = mOpts.apply(opts);
        }
        // roundCorner is in dp and is converted to pixels; zero or a negative value adds no
        // rounding.
        if (roundCorner > 0) {
            mOpts = mOpts.transform(new GlideRoundTransform(SizeX.dp2px(roundCorner)));
        }
        // The override applies only when both sizes are non-zero; for example, w=200 with h=0
        // leaves the size unset.
        if (w != 0 && h != 0) {
            mOpts = mOpts.override(w, h);
        }
        Glide.with(imgView.getContext())
                .load(url)
                .apply(mOpts)
                .into(imgView);
    }

    public static RequestOptions getDefOpts(int w, int h, boolean centerCrop) {
        RequestOptions opts = new RequestOptions();
        if (centerCrop) {
            opts = opts.centerCrop();
        }
        if (w != 0 && h != 0) {
            opts = opts.override(w, h);
        }
        opts = opts.placeholder(R.drawable.round_rect_3_f4f4f4);
        return opts;
    }

    public static RequestOptions creatOptions() {
        return new RequestOptions();
    }
}
