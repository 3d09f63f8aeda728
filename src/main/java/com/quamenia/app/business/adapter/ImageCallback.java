/*
 * Binds an image load to a holder's ImageView: the Img description is built when the callback is
 * created, and each bind attaches the view and starts loading through ImageX.
 */
package com.quamenia.app.business.adapter;

import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.quamenia.app.business.util.ImageX;
import com.telvarix.adapter.LightHolder;

public class ImageCallback implements LightHolder.Callback<ImageView> {

    private ImageX.Img mImg;

    public ImageCallback(ImageX.Img img) {
        this.mImg = img;
    }

    public ImageCallback(String url, RequestOptions options) {
        mImg = ImageX.Img.of(null, url)
                .options(options);
    }

    /**
     * A null Img makes bind a no-op.
     */
    @Override public void bind(ImageView view) {
        if(mImg != null){
            mImg.view(view);
            ImageX.load(mImg);
        }
    }

}
