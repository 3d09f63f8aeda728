/*
 * Fills a sectioned list of star-reward tasks. Header entries show a section title, and each task
 * entry shows the task's name, description and a "+" star score, plus an icon and a tap action
 * chosen from the task's code. Binding a task row runs convert, which passes the row's image and
 * action views to setAvatarAndAction. That method first styles the action as done or pending from
 * the done tag, then switches on the code to pick the icon and the screen a tap opens. The
 * Activity given to the constructor launches every screen and supplies colors and drawables.
 */
package elsaria.haier.com.elsaria.adapter.star;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.bean.star.StarSection;
import elsaria.haier.com.elsaria.bean.star.StarTaskBean;
import elsaria.haier.com.elsaria.ui.activity.CircleMainActivity;
import elsaria.haier.com.elsaria.ui.activity.LoginActivity;
import elsaria.haier.com.elsaria.ui.activity.MainActivity;
import elsaria.haier.com.elsaria.ui.activity.circle.AllCircleActivity;
import elsaria.haier.com.elsaria.ui.activity.personal_center.AccountSecurityActivity;
import elsaria.haier.com.elsaria.modules.mine.babyinfo.BabyInfoActivity;
import elsaria.haier.com.elsaria.ui.activity.personal_center.PersonalDataActivity;
import elsaria.haier.com.elsaria.ui.activity.picbook.PicturebookAllActivity;
import elsaria.haier.com.elsaria.ui.activity.quiz.ChooseQuestionTypeActivity;
import elsaria.haier.com.elsaria.ui.activity.video.MainVideoActivity;

public class MyStarAdapter extends BaseSectionQuickAdapter<StarSection, BaseViewHolder> {

    /**
     * Host Activity, kept for the adapter's lifetime; it is the launch context for each task
     * screen, the source of resources, and for profile tasks the holder of the "nickname" extra
     * that is forwarded.
     */
    private final Activity mActivity;

    /**
     * The raw-typed list goes straight to the base adapter, and its elements reach convert and
     * convertHead as StarSection. layoutResId inflates task rows and sectionHeadResId inflates
     * header rows.
     */
    public MyStarAdapter(Activity mActivity, int layoutResId, int sectionHeadResId, List data) {
        super(layoutResId, sectionHeadResId, data);
        this.mActivity = mActivity;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, StarSection item) {
        // Header entries carry their title in item.header rather than in item.t.
        helper.setText(R.id.my_star_task_item_title, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, StarSection item) {
        // For a task entry the bean lives in item.t. A star value of 5, for example, renders as
        // "+5" in the score view.
        StarTaskBean.DataBean dataBean = item.t;
        helper.setText(R.id.textView, dataBean.getName());
        helper.setText(R.id.textView2, dataBean.getInfo());
        helper.setText(R.id.my_star_score, "+" + dataBean.getStarValue());
        ImageView imageView = helper.getView(R.id.imageView);
        TextView textView3 = helper.getView(R.id.textView3);
        // All state that depends on the code or the done flag is set in one helper. This matters
        // because recycled rows keep whatever the previous task left on these views.
        setAvatarAndAction(imageView, textView3, item.t);
    }

    /**
     * Runs in two steps. The done or pending styling sets enabled state, text, color and
     * background on the action, then the switch sets the icon and click listener. Every branch of
     * both steps sets the same properties, so a recycled row keeps nothing from its last task.
     */
    private void setAvatarAndAction(ImageView imageView, TextView action, StarTaskBean.DataBean dataBean) {
        // Only the exact string "1" counts as done. A null tag or any other value, such as "0",
        // gets the pending style.
        if ("1".equals(dataBean.getDoneTag())) {
            setTaskComplete(action, dataBean);
        } else {
            setTaskNot(action, dataBean);
        }
        // The code must be non-null, because a switch on a null String throws
        // NullPointerException. An unlisted code clears the image and listener the recycled
        // view last had. A done task still gets a listener, but its action is disabled, so
        // taps do not reach it.
        switch (dataBean.getCode()) {
            case "TASK_TYPE_ADD_BABY":
                imageView.setImageResource(R.drawable.iv_add_baby);
                action.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mActivity, BabyInfoActivity.class);
                        mActivity.startActivity(intent);
                    }
                });
                break;
            // The three account-binding codes below differ only in their icon; each one opens the
            // account security screen.
            case "TASK_TYPE_ATTACH_QQ":
                imageView.setImageResource(R.drawable.iv_attach_qq);
                action.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mActivity, AccountSecurityActivity.class);
                        mActivity.startActivity(intent);
                    }
                });
                break;
            case "TASK_TYPE_ATTACH_WECHAT":
                imageView.setImageResource(R.drawable.iv_attach_wechat);
                action.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mActivity, AccountSecurityActivity.class);
                        mActivity.startActivity(intent);
                    }
                });
                break;
            case "TASK_TYPE_ATTACH_WEIBO":
                imageView.setImageResource(R.drawable.iv_attach_weibo);
                action.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mActivity, AccountSecurityActivity.class);
                        mActivity.startActivity(intent);
                    }
                });
                break;
            // From here most cases use the startActivity helper, which builds a plain Intent with
            // no extras.
            case "TASK_TYPE_COMPLETE_QUESTION":
                imageView.setImageResource(R.drawable.iv_complete_question);
                action.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(ChooseQuestionTypeActivity.class);
                    }
                });
                break;
            case "TASK_TYPE_JOIN_GROUP":
                imageView.setImageResource(R.drawable.iv_join_group);
                action.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(AllCircleActivity.class);
                    }
                });
                break;
            // A new comment opens MainActivity, while the follow and post tasks below both open
            // CircleMainActivity.
            case "TASK_TYPE_NEW_COMMENT":
                imageView.setImageResource(R.drawable.iv_new_comment);
                action.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(MainActivity.class);
                    }
                });
                break;
            case "TASK_TYPE_NEW_FOLLOW":
                imageView.setImageResource(R.drawable.iv_new_follow);
                action.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(CircleMainActivity.class);
                    }
                });
                break;
            case "TASK_TYPE_NEW_POST":
                imageView.setImageResource(R.drawable.iv_new_post);
                action.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(CircleMainActivity.class);
                    }
                });
                break;
            case "TASK_TYPE_READ_PICBOOK":
                imageView.setImageResource(R.drawable.iv_read_picbook);
                action.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(PicturebookAllActivity.class);
                    }
                });
                break;
            // The registration task leads to the login screen.
            case "TASK_TYPE_REGISTRY":
                imageView.setImageResource(R.drawable.iv_registry);
                action.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(LoginActivity.class);
                    }
                });
                break;
            // The avatar and nickname tasks both open the personal data screen and forward the
            // host's own "nickname" extra. If the host was started without it, getStringExtra
            // returns null and that null is put as the extra.
            case "TASK_TYPE_SET_HEADIMAGE":
                imageView.setImageResource(R.drawable.iv_set_avatar);
                action.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mActivity, PersonalDataActivity.class);
                        intent.putExtra("nickname", mActivity.getIntent().getStringExtra("nickname"));
                        mActivity.startActivity(intent);
                    }
                });
                break;
            case "TASK_TYPE_SET_NICKNAME":
                imageView.setImageResource(R.drawable.iv_set_nickname);
                action.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mActivity, PersonalDataActivity.class);
                        intent.putExtra("nickname", mActivity.getIntent().getStringExtra("nickname"));
                        mActivity.startActivity(intent);
                    }
                });
                break;
            // Sharing and watching a video both open the main video screen.
            case "TASK_TYPE_SHARE_VIDEO":
                imageView.setImageResource(R.drawable.iv_share_video);
                action.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(MainVideoActivity.class);
                    }
                });
                break;
            case "TASK_TYPE_WATCH_VIDEO":
                imageView.setImageResource(R.drawable.iv_watch_video);
                action.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(MainVideoActivity.class);
                    }
                });
                break;
            default:
                imageView.setImageDrawable(null);
                action.setOnClickListener(null);
                break;
        }
    }

    /**
     * Shows the bean's done tip in the completion color and removes the button background, so the
     * action reads as plain text.
     */
    private void setTaskComplete(TextView action, StarTaskBean.DataBean dataBean) {
        action.setEnabled(false);
        action.setText(dataBean.getDoneTip());
        action.setTextColor(mActivity.getResources().getColor(R.color.my_star_text_complete));
        action.setBackground(null);
    }

    /**
     * Re-enables the action, because a recycled view may have been disabled by setTaskComplete. It
     * then shows the go tip in the call-to-action color on the button background.
     */
    private void setTaskNot(TextView action, StarTaskBean.DataBean dataBean) {
        action.setEnabled(true);
        action.setText(dataBean.getGoTip());
        action.setTextColor(mActivity.getResources().getColor(R.color.my_star_goto));
        // API 21 added the theme-aware getDrawable(int, Theme), and passing null applies no theme.
        // Older devices use the single-argument form.
        if (Build.VERSION.SDK_INT >= 21) {
            action.setBackground(mActivity.getResources().getDrawable(R.drawable.my_star_button_bg, null));
        } else {
            action.setBackground(mActivity.getResources().getDrawable(R.drawable.my_star_button_bg));
        }
    }

    /**
     * Shared launcher for tasks that need no extras; the raw Class parameter accepts any Activity
     * class.
     */
    private void startActivity(Class activity) {
        Intent intent = new Intent(mActivity, activity);
        mActivity.startActivity(intent);
    }

}
