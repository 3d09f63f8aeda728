/*
 * Shows a star-reward dialog. The message and star count come from the factory arguments, and the
 * count is highlighted yellow and enlarged inside a fixed sentence drawn in a font from assets.
 * The background animates across eleven drawable ids twice, then loops over the last four until
 * the fragment is destroyed. The star image animates over five ids twice. The window spans the
 * screen width, and a positive static time closes the dialog after that many milliseconds.
 */
package elsaria.haier.com.elsaria.ui.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.utils.DisplayUtil;

public class StarDiaFragment extends DialogFragment {
    private RelativeLayout linearLayout;
    private ObjectAnimator objectCircleAnimator;
    /**
     * Auto-dismiss delay in milliseconds. It is static, so it is shared by all instances. Only the
     * three-argument factory sets it, and the two-argument one resets it to 0.
     */
    public static int time = 0;
    public static StarDiaFragment newInstance(String msg, String count) {
        Bundle bundle = new Bundle();
        bundle.putString("msg", msg);
        bundle.putString("count", count);
        StarDiaFragment fragment = new StarDiaFragment();
        fragment.setArguments(bundle);
        time = 0;
        return fragment;
    }
    public static StarDiaFragment newInstance(String msg, String count,int showTime) {
        Bundle bundle = new Bundle();
        bundle.putString("msg", msg);
        bundle.putString("count", count);
        StarDiaFragment fragment = new StarDiaFragment();
        fragment.setArguments(bundle);
        time = showTime;
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            // Reads the display size so the dialog window can span the full screen width while its
            // height wraps the content.
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

            dialog.getWindow().setLayout(dm.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),R.style.dialog);
        // Get the layout inflater
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View signinView = inflater.inflate(R.layout.fragment_star_dia, null);
        // Both "msg" and "count" come from a factory. The count must be non-null because it is
        // substituted into the sentence.
        Bundle bundle = getArguments();
        linearLayout = (RelativeLayout) signinView.findViewById(R.id.ll_star_dia);
        ImageView imageView = (ImageView) signinView.findViewById(R.id.star_dia_imageview);
        Typeface fontType = Typeface.createFromAsset(getActivity().getAssets(), "fonts/font_child.ttf");

        TextView textView = (TextView) signinView.findViewById(R.id.star_dia_msg);
        TextView contentView = (TextView) signinView.findViewById(R.id.star_dia_content);
        textView.setTypeface(fontType);
        contentView.setTypeface(fontType);

        textView.setText(bundle.getString("msg"));
        String str = bundle.getString("count");
        // The spans start at index 4, just after the four-character prefix. A count of "10"
        // colours and enlarges indices 4 to 6 (end exclusive), set to opaque yellow and 29sp.
        SpannableString spanString = new SpannableString("恭喜获得####个星星".replace("####", str));
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(DisplayUtil.sp2px(getActivity(), 29));
        spanString.setSpan(new ForegroundColorSpan(0xfffffF00), 4, 4 + str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(span, 4, 4 + str.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        contentView.setText(spanString);
        ObjectAnimator objectAnimator = ObjectAnimator.ofInt(linearLayout, "backgroundResource", R.drawable.star_bg_1, R.drawable.star_bg_2,
                R.drawable.star_bg_3, R.drawable.star_bg_4, R.drawable.star_bg_5, R.drawable.star_bg_6,
                R.drawable.star_bg_7,R.drawable.star_circle_bg_8,R.drawable.star_circle_bg_9,R.drawable.star_circle_bg_10,R.drawable.star_circle_bg_11);
        objectAnimator.setDuration(2000);
        // A repeat count of 1 runs the animation twice, about 4000 ms in all.
        objectAnimator.setRepeatCount(1);
        // Starting before addListener still works because the animation ends later on the main
        // thread, after the listener is attached.
        objectAnimator.start();
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The loop is not started if the fragment has already been detached.
                if (getActivity() == null) {
                    return;
                }
                objectCircleAnimator = ObjectAnimator.ofInt(linearLayout, "backgroundResource", R.drawable.star_circle_bg_8,R.drawable.star_circle_bg_9,R.drawable.star_circle_bg_10,
                        R.drawable.star_circle_bg_11);
                objectCircleAnimator.setDuration(2000);
                // Repeats indefinitely. Only the cancel in onDestroy stops it.
                objectCircleAnimator.setRepeatCount(-1);
                objectCircleAnimator.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        ObjectAnimator imageViewAnimator = ObjectAnimator.ofInt(imageView, "imageResource", R.drawable.iv_star_1, R.drawable.iv_star_2,
                R.drawable.iv_star_3, R.drawable.iv_star_4, R.drawable.iv_star_5);
        imageViewAnimator.setDuration(2000);
        imageViewAnimator.setRepeatCount(1);
        imageViewAnimator.start();

        if (Build.VERSION.SDK_INT >= 21) {
            signinView.setElevation(30);
        }
        builder.setView(signinView);
        // time is static, so the delay is whatever the latest factory call set. The runnable
        // checks for a dialog in case it was already torn down.
        if (time>0){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getDialog()!=null) {
                        getDialog().dismiss();
                    }
                }
            },time);
        }
        return builder.create();
    }

    @Override
    public void onDestroy() {
        // Only the endless loop needs cancelling, because the other animators stop on their own
        // after two runs.
        if (objectCircleAnimator != null) {
            objectCircleAnimator.cancel();
        }
        super.onDestroy();
    }
}
