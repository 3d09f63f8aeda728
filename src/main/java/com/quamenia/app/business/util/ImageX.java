/*
 * Loads images into ImageViews with Glide. Img is a chainable builder holding a url, a target
 * view, RequestOptions and a flag that turns off GIF handling; size, holder and options fold into
 * those options, and load reads them. A url ending in "gif" is loaded as an endlessly looping
 * animated GIF with a new option set that keeps only the placeholder, while every other url uses
 * the builder's full options.
 */
package com.quamenia.app.business.util;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.allevia.common.x.EmptyX;
import com.allevia.common.x.SizeX;

import com.quamenia.app.business.R;
import com.quamenia.app.business.view.AwesomeImageView;

public class ImageX {
  public static class Opts {
    public static RequestOptions ad() {
      // Height is SizeX.WIDTH times 0.17592593, truncated to int: a width of 1080 gives (int)
      // 190.0000044 = 190.
      return RequestOptions.overrideOf(SizeX.WIDTH, (int) (SizeX.WIDTH * 0.17592593F))
          .placeholder(R.drawable.place_holder_banner);
    }
  }


  public static class Img {

    private String          url;
    private ImageView       view;
    private RequestOptions options;
    private boolean notGif = false;


    public ImageView getView() {
      return view;
    }

    public String getUrl() {
      return url;
    }

    /**
     * A copy of this Img (view, options, gif flag) for another url, so one Img serves as the
     * template of a whole list.
     */
    public Img url(String url) {
      Img img = new Img();
      img.view = view;
      img.url = url;
      img.options = options;
      img.notGif = notGif;
      return img;
    }

    public static Img of(ImageView view, String url) {
      Img crop = new Img();
      crop.view = view;
      crop.url = url;
      crop.options = new RequestOptions();
      return crop;
    }

    /**
     * An Img without a view loads nothing until view(iv) is set, because load returns early when
     * the view is null.
     */
    public static Img of(String url) {
      Img crop = new Img();
      crop.url = url;
      crop.options = new RequestOptions();
      return crop;
    }

    public Img size(int width, int height) {
      options = options.override(width, height);
      return this;
    }

    public Img size(int size) {
      options = options.override(size);
      return this;
    }

    public Img holder(int res) {
      options = options.placeholder(res);
      return this;
    }

    public Img options(RequestOptions op) {
      // apply lays the values set in op over the current options, so earlier size or holder calls
      // stay unless op sets them too.
      this.options = options.apply(op);
      return this;
    }

    public Img view(ImageView iv) {
      this.view = iv;
      return this;
    }

    public Img isNotGif(boolean notGif) {
      this.notGif = notGif;
      return this;
    }
  }

  public static void load(Img img) {
    String url = img.url;
    final ImageView view = img.view;
    boolean notGif = img.notGif;

    if (view == null)
      return;

    // A null or empty url becomes "", so the endsWith check below cannot fail on null, and Glide
    // is then handed an empty string.
    if (EmptyX.isEmpty(url))
      url = "";

    // The suffix test is case-sensitive, so "a.GIF" or "a.gif?v=2" take the static path;
    // isNotGif(true) also forces that path.
    if (url.endsWith("gif") && !notGif) {
      Glide.with(view)
          .asGif()
          .apply(RequestOptions.placeholderOf(img.options.getPlaceholderId())
              .diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter())
          .load(url)
          .into(new ImageViewTarget<GifDrawable>(view) {
            @Override
            protected void setResource(@Nullable GifDrawable resource) {
              view.setImageDrawable(resource);
            }

            @Override
            public void onResourceReady(@NonNull GifDrawable resource,
                @Nullable Transition<? super GifDrawable> transition) {
              // A loop count of -1 makes the GIF repeat without end.
              resource.setLoopCount(-1);
              view.setImageDrawable(resource);
              // An AwesomeImageView plays the GIF through its own controller; any other view
              // starts the drawable directly.
              if (view instanceof AwesomeImageView) {
                ((AwesomeImageView) view).getGifCtrl().start();
              }
              else {
                resource.start();
              }
            }
          });
    }
    else {
      Glide.with(view).load(url).apply(img.options).into(view);
    }
  }
}
