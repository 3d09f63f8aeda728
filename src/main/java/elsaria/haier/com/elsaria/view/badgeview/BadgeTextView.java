/*
 * Builds a small red rounded label and attaches it to a target view. The constructor styles it and
 * starts it as a dot. setBadgeCount switches between the dot and a number by changing the text,
 * the minimum size and the padding. setTargetView adds the badge to the target's parent if that
 * parent is a FrameLayout; otherwise it wraps the target in a new FrameLayout that takes the
 * target's place and params. The padding setters store dp values and apply them as margins on the
 * badge's layout params.
 */
package elsaria.haier.com.elsaria.view.badgeview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.allevia.common.x.SizeX;

/**
 * A red badge at the top right corner of another view: the count (over 99 shows "99+"), or a
 * plain dot when the count is 0 or less. setTargetView puts the target and the badge together in
 * a frame where the target stood; the paddings (in dp) move the badge in from that corner.
 */
public class BadgeTextView extends TextView {

    /**
     * Stored in dp; converted to px in applyMargins.
     */
    private int mDefaultRightPadding;
    private int mDefaultTopPadding;

    public BadgeTextView(Context context) {
        super(context);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.RED);
        background.setCornerRadius(SizeX.dp2px(context, 9f));
        setBackground(background);
        // TOP|END gravity puts the badge in the frame's top right corner, and FrameLayout params
        // carry the margins that applyMargins sets.
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setBadgeCount(0);
    }

    public void setTargetView(View target) {
        // Detached first, so calling again with another target moves the badge instead of failing
        // because it already has a parent.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        ViewGroup parent = (ViewGroup) target.getParent();
        // A target with no parent gets no badge, and the badge stays detached.
        if (parent == null) {
            return;
        }
        // Inside an existing frame the badge is simply added on top, with no wrapping.
        if (parent instanceof FrameLayout) {
            parent.addView(this);
            return;
        }
        // The index and params are taken before removal, so the new frame fills exactly the slot
        // the target had.
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams targetParams = target.getLayoutParams();
        parent.removeView(target);
        FrameLayout frame = new FrameLayout(getContext());
        // The target fills the frame, so the frame takes the size that the target's old params
        // gave.
        frame.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        frame.addView(this);
        parent.addView(frame, index, targetParams);
    }

    public BadgeTextView setBadgeCount(int count) {
        int dot = SizeX.dp2px(getContext(), 8f);
        // Zero and negative counts both show the dot: empty text, an 8 dp minimum square and no
        // padding.
        if (count <= 0) {
            setText("");
            setMinWidth(dot);
            setMinHeight(dot);
            setPadding(0, 0, 0, 0);
        } else {
            // E.g. 150 shows "99+" and 7 shows "7", each at least 16 dp square with 4 dp padding
            // on each side.
            setText(count > 99 ? "99+" : String.valueOf(count));
            int pad = SizeX.dp2px(getContext(), 4f);
            setMinWidth(SizeX.dp2px(getContext(), 16f));
            setMinHeight(SizeX.dp2px(getContext(), 16f));
            setPadding(pad, 0, pad, 0);
        }
        return this;
    }

    public BadgeTextView setmDefaultRightPadding(int rightDp) {
        mDefaultRightPadding = rightDp;
        applyMargins();
        return this;
    }

    public BadgeTextView setmDefaultTopPadding(int topDp) {
        mDefaultTopPadding = topDp;
        applyMargins();
        return this;
    }

    private void applyMargins() {
        ViewGroup.LayoutParams params = getLayoutParams();
        // Only params that carry margins are changed; the FrameLayout params set in the
        // constructor already do.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) params;
            lp.rightMargin = SizeX.dp2px(getContext(), mDefaultRightPadding);
            lp.topMargin = SizeX.dp2px(getContext(), mDefaultTopPadding);
            // Set again so the parent lays the badge out with the new margins.
            setLayoutParams(lp);
        }
    }
}
