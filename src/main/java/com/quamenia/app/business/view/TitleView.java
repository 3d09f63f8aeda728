/*
 * A title bar that inflates its layout into itself and keeps references to its left, center,
 * right-text, right-image, middle-image and divider views. It exposes these views through getters,
 * plus a few setters. The right slot shows either text or an image: each of the two right-side
 * setters shows its own view and hides the other. At start, the divider and middle image are
 * removed from the layout, and the right views are invisible until a setter or caller shows them.
 */
package com.quamenia.app.business.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quamenia.app.business.R;
import com.allevia.common.x.ResourceX;

public class TitleView extends ConstraintLayout {


    private View mParentView;
    private View mLineView;
    private ImageView mLeftView;
    private TextView mRightTextView;
    private TextView mCenterView;
    private ImageView mRightImgView;
    private ImageView mMiddleView;

    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.comm_widget_title, this);
        // In the layout editor initViews is skipped, so every field, and every getter's result,
        // stays null there.
        if (isInEditMode()) return;
        initViews();
    }

    private void initViews() {
        mParentView = findViewById(R.id.title_bar_parent);
        mLineView = findViewById(R.id.line_view);
        mLeftView = findViewById(R.id.title_left_tv);
        mRightTextView = findViewById(R.id.title_right_tv);
        mCenterView = findViewById(R.id.title_text_tv);
        mRightImgView = findViewById(R.id.title_right_iv);
        mMiddleView = findViewById(R.id.title_left2_tv);
        mLineView.setVisibility(GONE);
        // INVISIBLE rather than GONE keeps the space of the right views in the layout until one of
        // them is set.
        mRightTextView.setVisibility(INVISIBLE);
        mRightImgView.setVisibility(INVISIBLE);
        mMiddleView.setVisibility(GONE);
    }

    public View getParentView() {
        return mParentView;
    }

    public View getLineView() {
        return mLineView;
    }

    public ImageView getLeftView() {
        return mLeftView;
    }

    public TextView getRightTextView() {
        return mRightTextView;
    }

    public TextView getCenterView() {
        return mCenterView;
    }

    /**
     * setTextSize(float) reads the value as sp.
     */
    public void setCenterViewSize(float size) {
        mCenterView.setTextSize(size);
    }

    public ImageView getRightImgView() {
        return mRightImgView;
    }

    /**
     * Showing the image sets the right text to GONE, so whichever of setRightImgIconRes and
     * setRightText is called last decides which one appears.
     */
    public void setRightImgIconRes(int id) {
        mRightImgView.setVisibility(VISIBLE);
        mRightImgView.setImageResource(id);
        mRightTextView.setVisibility(GONE);
    }

    public void setMiddleImgIconRes(int id){
        mMiddleView.setVisibility(VISIBLE);
        mMiddleView.setImageResource(id);
    }

    public void setRightText(String text) {
        mRightTextView.setVisibility(VISIBLE);
        mRightTextView.setText(text);
        mRightImgView.setVisibility(GONE);
    }

    public void setClickLeftFinish(Activity activity) {
        // Clicking the left view finishes the given activity; this replaces any click listener set
        // earlier on that view.
        mLeftView.setOnClickListener(v -> activity.finish());
    }

    public void setTitle(String title) {
        mCenterView.setText(title);
    }

    /**
     * Makes the title 16sp, bold and color333; setTitle, by contrast, changes only the text.
     */
    public void initTitleView(String title) {
        mCenterView.setText(title);
        mCenterView.setTextColor(ResourceX.getColor(R.color.color333));
        mCenterView.setTextSize(16);
        mCenterView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD)); //设置为默认加粗
    }

    public ImageView getMiddleImgView() {
        return mMiddleView;
    }

    /**
     * Returns the same middle view as getMiddleImgView.
     */
    public ImageView get() {
        return mMiddleView;
    }

}
