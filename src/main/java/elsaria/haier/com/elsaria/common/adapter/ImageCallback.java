/*
 * LightHolder callback that, on bind, points a prebuilt ImageX.Img at the given ImageView and
 * loads it; a null Img makes bind do nothing.
 */
package elsaria.haier.com.elsaria.common.adapter;

import android.widget.ImageView;

import com.telvarix.adapter.LightHolder;

import com.quamenia.app.business.util.ImageX;

public class ImageCallback implements LightHolder.Callback<ImageView> {
    private ImageX.Img mImg;

    public ImageCallback(ImageX.Img img) {
        mImg = img;
    }


    @Override
    public void bind(ImageView view) {
        if(mImg != null){
            mImg.view(view);
            ImageX.load(mImg);
        }
    }
}
