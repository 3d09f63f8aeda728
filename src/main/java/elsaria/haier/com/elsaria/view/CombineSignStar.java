/*
 * Fills itself once, in the constructor, with seven equal star images and afterwards only flips
 * each star's selected flag, so showing progress never adds or removes views.
 */
package elsaria.haier.com.elsaria.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.allevia.common.x.SizeX;

import elsaria.haier.com.elsaria.R;

/**
 * A week of sign-ins as seven stars in a row: setStar(n) lights the first n (0 to 7).
 */
public class CombineSignStar extends LinearLayout {

    private static final int DAYS = 7;

    public CombineSignStar(Context context) {
        this(context, null);
    }

    public CombineSignStar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // Each star is 24dp square with 3dp on either side, so neighbouring stars stand 6dp apart.
        int size = SizeX.dp2px(context, 24f);
        int margin = SizeX.dp2px(context, 3f);
        for (int i = 0; i < DAYS; i++) {
            ImageView star = new ImageView(context);
            LayoutParams lp = new LayoutParams(size, size);
            lp.leftMargin = margin;
            lp.rightMargin = margin;
            star.setImageResource(R.drawable.sign_star);
            addView(star, lp);
        }
        // Starts with every star unlit.
        setStar(0);
    }

    /**
     * A count of 0 or less lights none and 7 or more lights all; for example, 3 selects children 0
     * to 2.
     */
    public void setStar(int count) {
        for (int i = 0; i < getChildCount(); i++) {
            // The star drawable shows lit when selected.
            getChildAt(i).setSelected(i < count);
        }
    }
}
