/*
 * Shows a screen where the user picks a baby's gender and birth date and saves them. init wires
 * the two gender radio buttons and asks the presenter to load data. When the presenter calls back
 * onFetchBabyInfoResult, the screen shows the loaded gender and builds an inline date picker set
 * to the birthday. The presenter's bean is the shared state: gender clicks and the picker listener
 * write into it, and confirm sends it through updateBabyInfo. Until loading finishes the bean is
 * null, so every writer checks it and shows a wait toast.
 */
package elsaria.haier.com.elsaria.modules.mine.babyinfo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.quamenia.app.business.app.QuameniaActivity;
import com.quamenia.app.business.util.HToast;
import com.quamenia.app.business.view.TitleView;
import com.telvarix.component.basic.app.Layout;
import com.telvarix.mantis.annotation.Lookup;

import java.util.Calendar;
import java.util.Date;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.modules.mine.beans.BabyInfoBean;
import elsaria.haier.com.elsaria.utils.HUtils;

/**
 * description: 宝宝信息
 **/
@Layout(name = "宝宝信息页面", value = R.layout.personal_baby_info_activity)
public class BabyInfoActivity extends QuameniaActivity implements BabyInfoContract.V {

    /**
     * The intent carries no extras, because the screen loads its own data through the presenter.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, BabyInfoActivity.class));
    }

    @BindView(R.id.title_view)
    TitleView      mTitleView;
    @BindView(R.id.baby_info_boy_iv)
    ImageView      mBoyIv;
    @BindView(R.id.baby_info_girl_iv)
    ImageView      mGirlIv;
    @BindView(R.id.rb_boy)
    RadioButton    mBoyGenderRb;
    @BindView(R.id.rb_girl)
    RadioButton    mGirlGenderRb;
    @BindView(R.id.baby_info_wheelview_container)
    FrameLayout    mWheelviewContainer;
    @BindView(R.id.baby_info_confirm_tv)
    TextView       mConfirm;
    @BindView(R.id.first_view_tv)
    TextView       mFistViewTv;
    @BindView(R.id.jump_over_tv)
    TextView       mJumpTv;

    /**
     * Filled in by BabyInfoActivity_LOOKUP under the key MVP_P with BabyInfoPresenter as the
     * class; init calls loadDatas on it, so it has to be set before init runs.
     */
    @Lookup(clazz = BabyInfoPresenter.class, value = "MVP_P")
    BabyInfoContract.P mPresenter;

    /**
     * Stays null until the first successful load builds it in initTimePicker.
     */
    private TimePickerView mTimePicker;

    @Override
    public void init() {
        mTitleView.setClickLeftFinish(this);
        mTitleView.initTitleView("宝宝信息");
        mTitleView.getLineView().setVisibility(View.VISIBLE);
        // These two views are hidden here, so on this screen the user cannot reach the
        // jump_over_tv branch of onViewClicked.
        mFistViewTv.setVisibility(View.GONE);
        mJumpTv.setVisibility(View.GONE);
        // 注册选择事件
        // rb 是通过 onclick 选中的，所以当 click 被触发的时候，一定是用户点击了，这时候不用考虑反选
        mBoyGenderRb.setOnClickListener(v -> {
            mBoyIv.setSelected(true);
            mGirlIv.setSelected(false);
            mGirlGenderRb.setChecked(false);
            // 填充 baby 性别
            BabyInfoBean baby = mPresenter.getBabyInfo();
            // The image and button states above change even when the data has not loaded; only the
            // write into the bean is skipped.
            if (baby == null) {
                HToast.show("请稍候～");
                return;
            }
            // "1" marks a boy; onFetchBabyInfoResult reads the same code back, and the presenter
            // sends it unchanged as the gender form field.
            baby.setGender("1");
        });
        mGirlGenderRb.setOnClickListener(v -> {
            mGirlIv.setSelected(true);
            mBoyIv.setSelected(false);
            mBoyGenderRb.setChecked(false);
            // 填充 baby 性别
            BabyInfoBean baby = mPresenter.getBabyInfo();
            if (baby == null) {
                HToast.show("请稍候～");
                return;
            }
            // "0" marks a girl, although onFetchBabyInfoResult shows any value other than "1" as a
            // girl.
            baby.setGender("0");
        });
        // Starts the asynchronous fetch; the views are filled only once the presenter calls
        // onFetchBabyInfoResult.
        mPresenter.loadDatas();
    }

    @OnClick({R.id.baby_info_boy_iv, R.id.baby_info_girl_iv, R.id.jump_over_tv, R.id.baby_info_confirm_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.baby_info_boy_iv:
                // performClick runs the radio button's click listener, so tapping an image and
                // tapping its button take the same path.
                mBoyGenderRb.performClick();
                break;
            case R.id.baby_info_girl_iv:
                mGirlGenderRb.performClick();
                break;
            case R.id.baby_info_confirm_tv:
                // 数据未加载完成时选择器尚未创建
                if (mTimePicker != null) {
                    // returnData pushes the wheel's current date to the OnTimeSelectListener,
                    // which writes it into the bean; it must run before updateBabyInfo, or the old
                    // birthday would be sent.
                    mTimePicker.returnData();
                }
                mPresenter.updateBabyInfo();
                // Finishes right after starting the update, without waiting for its result; the
                // presenter's toast reports success or failure.
                jumpNextPage();
                break;
            case R.id.jump_over_tv:
                jumpNextPage();
                break;
            default:
                break;
        }
    }

    @OnTouch(R.id.baby_info_confirm_tv)
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.baby_info_confirm_tv) {
            HUtils.touchScaleView(v, event, 0.95f);
        }
        // Returning false leaves the event unconsumed, so the click listener on the same view
        // still fires after the scale effect.
        return false;
    }

    private void jumpNextPage() {
        finish();
    }

    @Override
    public void onFetchBabyInfoResult() {
        BabyInfoBean baby = mPresenter.getBabyInfo();
        if (baby == null) {
            HToast.show("请稍候～");
            return;
        }
        // Any gender other than "1", including "0", shows as a girl; the presenter has already
        // replaced a null gender with "1".
        if ("1".equals(baby.getGender())) {
            mBoyGenderRb.setChecked(true);
            mBoyIv.setSelected(true);
        } else {
            mGirlGenderRb.setChecked(true);
            mGirlIv.setSelected(true);
        }
        Calendar calendar = Calendar.getInstance();
        // The birthday is held as epoch milliseconds; with the presenter's fallback this is
        // 2014-01-01 00:00 local time.
        calendar.setTime(new Date(baby.getBirthday()));
        // Each successful fetch builds a new picker; this is the only place mTimePicker is
        // assigned.
        initTimePicker(calendar);
    }

    private void initTimePicker(Calendar calendar) {
        Calendar start = Calendar.getInstance();
        // 可选的最早日期
        start.set(2000, 0, 1);
        // With end left at the current time, the selectable range runs from 2000-01-01 to today.
        Calendar end = Calendar.getInstance();

        // Called with the chosen date when returnData runs; it stores that date in the presenter's
        // bean as epoch milliseconds.
        OnTimeSelectListener listener = (date, v) -> {
            BabyInfoBean baby = mPresenter.getBabyInfo();
            if (baby == null) {
                HToast.show("请稍候～");
                return;
            }
            baby.setBirthday(date.getTime());
        };

        // The picker is drawn inside mWheelviewContainer instead of as a dialog, and the type
        // flags show only the year, month and day wheels.
        mTimePicker = new TimePickerBuilder(getActivity(), listener)
                .setLayoutRes(R.layout.pickerview_custom_time, v -> {

                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .setDividerColor(Color.TRANSPARENT)
                .setContentTextSize(18)
                .setRangDate(start, end)
                .setDate(calendar)
                .setDecorView(mWheelviewContainer)
                .setOutSideColor(Color.TRANSPARENT)
                .setOutSideCancelable(false)
                .build();
        // Together with setOutSideCancelable(false), this stops the embedded picker from being
        // dismissed by the back key or by an outside tap.
        mTimePicker.setKeyBackCancelable(false);
        // Shown without animation, with the confirm view passed as the view that triggered it.
        mTimePicker.show(mConfirm, false);
    }

}
