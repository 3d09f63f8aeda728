/*
 * Inflates the row's layout into this view and finds its four child views by id. It then copies
 * the styled attributes onto them; any attribute missing from the XML leaves what the inflated
 * layout gives. After construction, code can change only the right-hand text and whether the arrow
 * and icon are shown.
 */
package elsaria.haier.com.elsaria.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import elsaria.haier.com.elsaria.R;

/**
 * One row of the personal and settings pages: icon, title, a value on the right and an arrow. The
 * attributes of R.styleable.PersonalBodyView fill it from the layout.
 */
public class PersonalBodyView extends ConstraintLayout {
    private ImageView mCoverIv;
    private TextView  mTitleTv;
    private TextView  mContentTv;
    private ImageView mArrowIv;
    /**
     * Default title colour, used when the attribute is absent.
     */
    private int       mTextColor = Color.GRAY;

    public PersonalBodyView(Context context) {
        this(context, null);
    }

    public PersonalBodyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PersonalBodyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated with this view as root, so the ids are looked up among its own children.
        View view = LayoutInflater.from(context).inflate(R.layout.personal_body_item, this);
        mCoverIv = view.findViewById(R.id.personal_icon);
        mTitleTv = view.findViewById(R.id.personal_title_tv);
        mContentTv = view.findViewById(R.id.personal_content_tv);
        mArrowIv = view.findViewById(R.id.personal_end_tv);

        // The attributes are read once; recycle hands the TypedArray back, so every value is taken
        // out before that call.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.PersonalBodyView);
        Drawable cover = array.getDrawable(R.styleable.PersonalBodyView_pb_cover);
        String title = array.getString(R.styleable.PersonalBodyView_pb_title);
        String content = array.getString(R.styleable.PersonalBodyView_pb_content);
        Drawable arrow = array.getDrawable(R.styleable.PersonalBodyView_pb_arrow);
        mTextColor = array.getColor(R.styleable.PersonalBodyView_pb_title_color, mTextColor);
        array.recycle();

        if (cover != null) mCoverIv.setImageDrawable(cover);
        if (title != null) mTitleTv.setText(title);
        if (content != null) mContentTv.setText(content);
        if (arrow != null) mArrowIv.setImageDrawable(arrow);
        // A colour of 0 leaves the title coloured as the inflated layout set it.
        if (mTextColor != 0) {
            mTitleTv.setTextColor(mTextColor);
        }
    }

    public void setContent(String content) {
        mContentTv.setText(content);
    }

    public void hideArrow() {
        // GONE rather than INVISIBLE, so the arrow gives up its space.
        mArrowIv.setVisibility(GONE);
    }

    public void hideIcon() {
        mCoverIv.setVisibility(GONE);
    }
}
