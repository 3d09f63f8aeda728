/*
 * LightHolder callback that loads an image into an ImageView by setting the view as the target of
 * an ImageX.Img and loading it. The constructors build that Img from a size and URL or from a URL
 * and Glide options, or take one already built.
 */
package elsaria.haier.com.elsaria.common.adapter;

import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.telvarix.adapter.LightHolder;

import com.quamenia.app.business.util.ImageX;

public class GlideCallback implements LightHolder.Callback<ImageView> {

    private ImageX.Img mImg;

    public GlideCallback(int w, int h, String url) {
        mImg = ImageX.Img.of(null, url).size(w, h);
    }

    public GlideCallback(String url, RequestOptions options) {
        mImg = ImageX.Img.of(null, url).options(options);
    }

    public GlideCallback(ImageX.Img img) {
        mImg = img;
    }

    @Override
    public void bind(ImageView view) {
        if (mImg != null) {
            mImg.view(view);
            ImageX.load(mImg);
        }
    }

}
