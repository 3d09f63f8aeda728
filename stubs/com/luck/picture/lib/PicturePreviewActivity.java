/*
 * Part of the stand-in for PictureSelector (PictureSelector 2.x; the registry serves only v2.7.3 and later, built on AndroidX, with another API):
 * shows pictures full screen, one per page from the one asked for; a tap closes.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.photoview.PhotoView;

import java.util.List;

/**
 * Shows the medias extra in a black ViewPager with one PhotoView per page, each loading its
 * compressed copy if set, else its path. The start position is clamped into range, a missing or
 * empty list finishes at once, and a tap closes.
 */
public class PicturePreviewActivity extends Activity {

    static final String EXTRA_MEDIAS = "com.luck.picture.lib.MEDIAS";
    static final String EXTRA_POSITION = "com.luck.picture.lib.POSITION";
    static final String EXTRA_THEME = "com.luck.picture.lib.THEME";

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int theme = getIntent().getIntExtra(EXTRA_THEME, 0);
        if (theme != 0) {
            setTheme(theme);
        }
        super.onCreate(savedInstanceState);
        final List<LocalMedia> medias = (List<LocalMedia>) getIntent().getSerializableExtra(EXTRA_MEDIAS);
        if (medias == null || medias.isEmpty()) {
            finish();
            return;
        }
        ViewPager pager = new ViewPager(this);
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return medias.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                PhotoView view = new PhotoView(PicturePreviewActivity.this);
                view.setOnPhotoTapListener((v, x, y) -> finish());
                LocalMedia media = medias.get(position);
                String path = media.getCompressPath() != null ? media.getCompressPath() : media.getPath();
                Glide.with(PicturePreviewActivity.this).load(path).into(view);
                container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(Math.max(0, Math.min(getIntent().getIntExtra(EXTRA_POSITION, 0), medias.size() - 1)));
        setContentView(pager);
    }
}
