package elsaria.haier.com.elsaria.adapter.circle;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jaeger.ninegridimageview.NineGridImageViewAdapter;

import elsaria.haier.com.elsaria.R;

/**
 * Fills the picture grid of a circle post: each cell loads one picture address.
 */
public class CircleItemAdapter extends NineGridImageViewAdapter<String> {

    @Override
    protected void onDisplayImage(Context context, ImageView imageView, String url) {
        Glide.with(context)
                .load(url)
                .into(imageView);
    }
}
