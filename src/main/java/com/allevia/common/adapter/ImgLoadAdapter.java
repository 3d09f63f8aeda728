/*
 * Declares a pluggable image loader that takes a URL, a target size and an ImageView.
 */
package com.allevia.common.adapter;

import android.content.Context;
import android.widget.ImageView;

public interface ImgLoadAdapter {
  // 加载图片，如果w或h是0，则不用修改img的w或h
  void loadImg(Context context, String url, int width, int height, ImageView img);
}
