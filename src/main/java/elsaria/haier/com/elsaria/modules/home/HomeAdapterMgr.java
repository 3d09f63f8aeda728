/*
 * Starts and stops home page media with the host's lifecycle: the banner's auto-scroll and the GIF
 * playback of each registered AwesomeImageView. Views are held only through weak references, so
 * this manager does not keep them alive; references to collected views are pruned whenever a view
 * is added. mGifEnable records the last lifecycle state, so views registered later start or stop
 * to match it.
 */
package elsaria.haier.com.elsaria.modules.home;

import android.widget.ImageView;

import com.quamenia.app.business.util.ImageX;
import com.quamenia.app.business.view.AwesomeImageView;
import com.quamenia.app.business.view.BannerViewPager;
import com.telvarix.component.basic.app.view.ILife;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class HomeAdapterMgr implements ILife {

    private WeakReference<BannerViewPager> mWeakReference;

    private boolean mGifEnable = true;
    private List<WeakReference<AwesomeImageView>> mAivWeakList = new LinkedList<>();


    @Override
    public void onResume() {
        if (mWeakReference != null) {
            BannerViewPager vp = mWeakReference.get();
            if (vp != null) {
                vp.start();
            }
        }
        mGifEnable = true;
        for (WeakReference<AwesomeImageView> weakReference : mAivWeakList) {
            AwesomeImageView aiv = weakReference.get();
            // On resume only views still attached to a window restart, while onPause stops every
            // live view whether or not it is attached.
            if (aiv != null && aiv.isAttachedToWindowCompat()) {
                AwesomeImageView.GifCtrl ctrl = aiv.getGifCtrl();
                ctrl.setGifEnable(true);
                ctrl.start();
            }
        }
    }

    @Override
    public void onPause() {
        if (mWeakReference != null) {
            BannerViewPager vp = mWeakReference.get();
            if (vp != null) {
                vp.stop();
            }
        }
        mGifEnable = false;
        for (WeakReference<AwesomeImageView> weakReference : mAivWeakList) {
            AwesomeImageView aiv = weakReference.get();
            if (aiv != null) {
                AwesomeImageView.GifCtrl ctrl = aiv.getGifCtrl();
                ctrl.setGifEnable(false);
                ctrl.stop();
            }
        }
    }

    public void clearBanner() {
        if (mWeakReference != null) {
            BannerViewPager vp = mWeakReference.get();
            if (vp != null) {
                vp.release();
            }
            // The reference object stays in place but empty, so later get calls return null and
            // the lifecycle methods skip the banner.
            mWeakReference.clear();
        }
    }

    public void addAiv(ImageView iv) {
        if (iv instanceof AwesomeImageView) {
            AwesomeImageView aiv = (AwesomeImageView) iv;
            AwesomeImageView.GifCtrl gifCtrl = aiv.getGifCtrl();
            gifCtrl.setGifEnable(mGifEnable);
            // One pass both drops references whose views were collected and checks, by equals,
            // whether iv is already registered.
            Iterator<WeakReference<AwesomeImageView>> iterator = mAivWeakList.iterator();
            boolean contain = false;
            while (iterator.hasNext()) {
                AwesomeImageView aiv1 = iterator.next().get();
                if (aiv1 == null) {
                    iterator.remove();
                } else {
                    if (aiv1.equals(iv)) {
                        contain = true;
                    }
                }
            }
            // A view that is already registered only gets its enable flag set above; start or stop
            // is applied only on first registration.
            if (!contain) {
                mAivWeakList.add(new WeakReference<>(aiv));
                if (mGifEnable) {
                    aiv.getGifCtrl().start();
                } else {
                    aiv.getGifCtrl().stop();
                }
            }
        }
    }

    public void addAiv(ImageView iv, ImageX.Img img) {
        addAiv(iv);
        // Registration comes first, so the view's GIF flag already matches the lifecycle state
        // when ImageX loads into it.
        img.view(iv);
        ImageX.load(img);
    }

    public void setBannerViewPager(BannerViewPager vp) {
        // Any previous banner is released before it is replaced.
        clearBanner();
        mWeakReference = new WeakReference<>(vp);
    }


}
