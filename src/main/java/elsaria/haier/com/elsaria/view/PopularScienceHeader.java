/*
 * A list header that inflates science_header into this LinearLayout and exposes its count and
 * play-all text views. Taps on play-all go to a PlayAllClickListener, and the button scales while
 * touched.
 */
package elsaria.haier.com.elsaria.view;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.utils.HUtils;

/*
 * 科普列表的头部
 *
 * */
public class PopularScienceHeader extends LinearLayout {
    private TextView mTextView;
    private TextView mTextViewPlayAll;

    /**
     * Optional; while it is null, play-all taps do nothing.
     */
    public PlayAllClickListener playAllListener;

    public interface PlayAllClickListener {
        void playAll(View view);
    }

    public void setPlayAllListener(PlayAllClickListener playAllListener) {
        this.playAllListener = playAllListener;
    }

    public PopularScienceHeader(Context context) {
        this(context, null);
    }

    public PopularScienceHeader(Context context, @Nullable AttributeSet attrs) {
        // Both shorter constructors chain here, so inflation happens on every path.
        this(context, attrs, 0);
    }

    public PopularScienceHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as root must come before initViews so findViewById finds the
        // children.
        inflate(context, R.layout.science_header, this);
        initViews();
    }

    private void initViews() {
        mTextView = findViewById(R.id.science_num_tv);
        mTextViewPlayAll = findViewById(R.id.science_play_all_tv);
        mTextViewPlayAll.setOnClickListener(view -> {
            if (playAllListener != null)
                playAllListener.playAll(view);
        });
        // Returning false leaves the touch unconsumed, so the click listener still fires after
        // HUtils.touchScaleView applies its 0.95 factor.
        mTextViewPlayAll.setOnTouchListener((view, motionEvent) -> {
            HUtils.touchScaleView(view, motionEvent, 0.95f);
            return false;
        });
    }

    /**
     * Callers set the count text and play-all text directly through these views.
     */
    public TextView getTextView() {
        return mTextView;
    }

    public TextView getTextViewPlayAll() {
        return mTextViewPlayAll;
    }

    public void setClickPlayAll(Activity activity) {
    }
}
