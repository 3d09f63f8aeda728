/*
 * Lets a parent set usage limits, which are stored in SpUtils as strings and booleans: an allowed
 * session length, a rest length, weekday and weekend start and end times, and two on/off switches.
 * Each picker writes its choice to its label and to its SpUtils key in the same callback. initView
 * rebuilds every label from those keys and falls back to fixed defaults when a key is empty. The
 * use-time switch and a new use-time choice stop MyTimerService, while the period switch starts or
 * stops ForbiddenUseTimerService. onDestroy starts the forbidden-period service again when the
 * period switch is on and IS_PARENT_CLOSE_FORBIDDEN, which onCreate resets to false, is still
 * false.
 */
package elsaria.haier.com.elsaria.ui.activity.personal_center;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.base.BaseActivity;
import elsaria.haier.com.elsaria.service.ForbiddenUseTimerService;
import elsaria.haier.com.elsaria.service.MyTimerService;
import elsaria.haier.com.elsaria.utils.ServiceUtils;
import elsaria.haier.com.elsaria.utils.SpUtils;

/**
 * 功能:时间控制
 */
public class TimeControlActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_use_time)
    LinearLayout layoutUseTime;
    @BindView(R.id.tv_use_time)
    TextView tv_use_time;
    @BindView(R.id.ll_rest_time)
    LinearLayout layoutRestTime;
    @BindView(R.id.tv_rest_time)
    TextView tv_rest_time;
    @BindView(R.id.sw_time_control)
    Switch swTimeControl;
    @BindView(R.id.sw_disable_time_control)
    Switch swDisableTime;
    @BindView(R.id.tv_weekday_use_time_start)
    TextView weekdayStart;
    @BindView(R.id.tv_weekday_use_time_end)
    TextView weekdayEnd;
    @BindView(R.id.tv_weekend_use_time_start)
    TextView weekendStart;
    @BindView(R.id.tv_weekend_use_time_end)
    TextView weekendEnd;

    private OptionsPickerView pvUsingOptions;//使用时间
    /**
     * Both option lists are rebuilt each time their picker opens, and the select callbacks look up
     * the chosen text in them by position.
     */
    private ArrayList<String> usingTimelist, mRestList;

    /**
     * Set in onViewClicked just before timePickerView opens: 0 is weekday start, 1 weekday end, 2
     * weekend start, 3 weekend end. The shared picker callback reads it to choose which label and
     * key to update.
     */
    private int type; // timePickerView选择时间的识别

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reset each time the screen opens, so onDestroy sees false and runs checkForbiddenUse
        // unless the flag is set to true while the screen is open.
        SpUtils.getInstance().put("IS_PARENT_CLOSE_FORBIDDEN",false);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_back, R.id.ll_use_time, R.id.ll_rest_time, R.id.tv_weekday_use_time_start, R.id.tv_weekday_use_time_end, R.id.tv_weekend_use_time_start, R.id.tv_weekend_use_time_end})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_use_time:
                //使用时间单选
                timeAllowToUse();
                break;
            case R.id.ll_rest_time:
                //休息时间单选
                timeRest();
                break;
            case R.id.tv_weekday_use_time_start:
                type = 0;
                timePickerView();
                break;
            case R.id.tv_weekday_use_time_end:
                type = 1;
                timePickerView();
                break;
            case R.id.tv_weekend_use_time_start:
                type = 2;
                timePickerView();
                break;
            case R.id.tv_weekend_use_time_end:
                type = 3;
                timePickerView();
                break;
        }
    }

    /**
     * Offers three fixed rest lengths, and the choice is stored under REST_TIME as the full
     * display text, such as "8 分钟", not as a number.
     */
    private void timeRest() {
        mRestList = new ArrayList<>();
        mRestList.add("3"+" 分钟");
        mRestList.add("8"+" 分钟");
        mRestList.add("15"+" 分钟");
        OptionsPickerView optionsPickerRestTime =new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = mRestList.get(options1);
                tv_rest_time.setText(tx);
                // The saved value is read back from the label, so the stored text is exactly what
                // is shown.
                SpUtils.getInstance().put("REST_TIME",tv_rest_time.getText().toString());
            }
        })
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {

                    }
                })
                .build();
        optionsPickerRestTime.setNPicker(mRestList,null,null);
        optionsPickerRestTime.show();
    }

    /**
     * Builds 19 options by stepping from 0 to 90 in fives: index 0 is the 无限制 entry, then "5 分钟"
     * through "90 分钟". For example, index 6 gives "30 分钟", which is the default initView shows
     * when nothing is saved.
     */
    private void timeAllowToUse() {
        usingTimelist = new ArrayList<>();
        for (int i=0;i<=90;i+=5){
            if(i==0){
                usingTimelist.add("无限制");
            }else {
                usingTimelist.add(i+" 分钟");
            }
        }
        pvUsingOptions = new OptionsPickerBuilder(TimeControlActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = usingTimelist.get(options1);
                tv_use_time.setText(tx);
                // Stored trimmed, in the same way the use-time switch listener saves it.
                SpUtils.getInstance().put("USING_TIME",tv_use_time.getText().toString().trim());
                //取消时间显示之前的后台服务状态
                Intent ServiceIntent = new Intent(mContext,MyTimerService.class);
                stopService(ServiceIntent);
            }
        })
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {

                    }
                })
                .build();

        pvUsingOptions.setNPicker(usingTimelist,null,null);
        pvUsingOptions.show();
    }

    /**
     * One time picker serves all four time labels; it shows only the hour and minute columns, and
     * type decides which label and key receive the result.
     */
    private void timePickerView() {
        new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                switch (type) {
                    case 0:
                        // The "  至" suffix on start labels is for display only, and the saved
                        // value is just the HH:mm text. initView later adds a single-space " 至"
                        // when it rebuilds the label, so the spacing differs after the screen
                        // reopens.
                        weekdayStart.setText(getTime(date) + "  至");
                        SpUtils.getInstance().put("WEEKDAY_USE_START",getTime(date));
                        break;
                    case 1:
                        weekdayEnd.setText(getTime(date));
                        SpUtils.getInstance().put("WEEKDAY_USE_END",getTime(date));
                        break;
                    case 2:
                        weekendStart.setText(getTime(date) + "  至");
                        SpUtils.getInstance().put("WEEKEND_USE_START",getTime(date));
                        break;
                    case 3:
                        weekendEnd.setText(getTime(date));
                        SpUtils.getInstance().put("WEEKEND_USE_END",getTime(date));
                        break;
                    default:
                        break;
                }
            }
        }).setType(new boolean[]{false, false, false, true, true, false})// 只显示时、分
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(1.2f)
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCenterLabel(false)
                .build()
                .show();

    }

    /**
     * Formats as 24-hour HH:mm in the default locale and time zone, so 9:05 PM becomes "21:05";
     * the date part of the picked value is dropped.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        return format.format(date);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_time_control;
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public void initView(View view) {
        // mContext is set to this activity here, and the time picker, the service intents and the
        // ServiceUtils check all use it.
        mContext = this;
        tv_title.setText("时间控制");
        // Each block below uses the saved text when its key is non-empty, or otherwise a default:
        // "30 分钟" for use, "3 分钟" for rest, and 22:00 to 06:00 for both weekdays and weekends.
        if(TextUtils.isEmpty((String) SpUtils.getInstance().get("USING_TIME",""))){
            tv_use_time.setText("30 分钟");
        }else {
            tv_use_time.setText((String) SpUtils.getInstance().get("USING_TIME",""));
        }
        if(TextUtils.isEmpty((String) SpUtils.getInstance().get("REST_TIME",""))){
            tv_rest_time.setText("3 分钟");
        }else {
            tv_rest_time.setText((String) SpUtils.getInstance().get("REST_TIME",""));
        }
        //初始化禁止时间段
        if(TextUtils.isEmpty((String) SpUtils.getInstance().get("WEEKDAY_USE_START",""))){
            weekdayStart.setText("22:00 至");
        }else {
            weekdayStart.setText((String) SpUtils.getInstance().get("WEEKDAY_USE_START","") + " 至");
        }
        if(TextUtils.isEmpty((String) SpUtils.getInstance().get("WEEKDAY_USE_END",""))){
            weekdayEnd.setText("06:00");
        }else {
            weekdayEnd.setText((String) SpUtils.getInstance().get("WEEKDAY_USE_END",""));
        }
        if(TextUtils.isEmpty((String) SpUtils.getInstance().get("WEEKEND_USE_START",""))){
            weekendStart.setText("22:00 至");
        }else {
            weekendStart.setText((String) SpUtils.getInstance().get("WEEKEND_USE_START","") + " 至");
        }
        if(TextUtils.isEmpty((String) SpUtils.getInstance().get("WEEKEND_USE_END",""))){
            weekendEnd.setText("06:00");
        }else {
            weekendEnd.setText((String) SpUtils.getInstance().get("WEEKEND_USE_END",""));
        }

        //初始化时间控制开关
        swTimeControl.setChecked((Boolean) SpUtils.getInstance().get("TIME_CONTROL_SWITCH",true));
        swDisableTime.setChecked((Boolean) SpUtils.getInstance().get("PERIOD_TIME_COTROL_SWITCH",true));
    }

    @Override
    public void setListener() {
        swTimeControl.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning the switch on saves the use and rest texts currently shown, so the
                // defaults that initView displayed become stored values.
                if(isChecked){
                    SpUtils.getInstance().put("TIME_CONTROL_SWITCH",true);
                    SpUtils.getInstance().put("USING_TIME",tv_use_time.getText().toString().trim());
                    String content_rest = tv_rest_time.getText().toString();
                    SpUtils.getInstance().put("REST_TIME",content_rest);
                }else {
                    //关闭程锁之前先取消掉之前关闭的后台程锁服务
                    Intent ServiceIntent = new Intent(mContext, MyTimerService.class);
                    stopService(ServiceIntent);
                    SpUtils.getInstance().put("TIME_CONTROL_SWITCH",false);
                }
            }
        });
        swDisableTime.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    SpUtils.getInstance().put("PERIOD_TIME_COTROL_SWITCH",true);
                    //检测是否在禁止时间段
                    checkForbiddenUse();
                }else {
                    SpUtils.getInstance().put("PERIOD_TIME_COTROL_SWITCH",false);
                    // The service is checked by its class name string, so renaming or moving
                    // ForbiddenUseTimerService also requires changing this literal.
                    boolean isServiceRunning = ServiceUtils.isServiceRunning(mContext, "elsaria.haier.com.elsaria.service.ForbiddenUseTimerService");
                    if (isServiceRunning) {
                        //关闭程锁之前先取消掉之前关闭的应用的后台服务
                        Intent ServiceIntent = new Intent(mContext, ForbiddenUseTimerService.class);
                        stopService(ServiceIntent);
                    }
                }
            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void initParams(Bundle params) {

    }

    /**
     * Runs on every exit, including the back button. Calling startService on a service that is
     * already running delivers another start request rather than creating a second instance.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //检查禁止禁止时间模块，是否为关闭的状态
        boolean isClose = (Boolean) SpUtils.getInstance().get("IS_PARENT_CLOSE_FORBIDDEN",false);
        //若禁止时间模块未被关闭，则再次检测
        if(!isClose){
            checkForbiddenUse();
        }
    }

    /**
     * 设置禁止时间，检测是否禁止使用
     */
    private void checkForbiddenUse() {
        // Defaults to true when the key has never been written, so the service starts unless the
        // period switch has been turned off and left off.
        Boolean forbidden = (Boolean) SpUtils.getInstance().get("PERIOD_TIME_COTROL_SWITCH",true);
        if (forbidden) {
            //启动后台服务检测禁止使用时间段
            Intent ForbiddenUseService = new Intent(mContext, ForbiddenUseTimerService.class);
            startService(ForbiddenUseService);
        }
    }

}
