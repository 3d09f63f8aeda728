/*
 * Debug assistant screen that shows the environment, user token, device token, screen metrics and
 * image config, and lets a tester change the shared AssistConfig options. Switch changes write
 * into the static AssistConfig instance and save it at once. Environment buttons do the same, then
 * emit a clear event, log out and kill the process on delayed tasks. Other buttons start scanning,
 * route a typed or clipboard link, open a test web page, or write a text file to external storage.
 */
package com.quamenia.app.business.assistant;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.quamenia.app.business.BizComponent;
import com.quamenia.app.business.R;
import com.quamenia.app.business.common.beans.AppInfo;
import com.quamenia.app.business.manager.AppMgr;
import com.quamenia.app.business.manager.UserMgr;
import com.quamenia.app.business.model.global.GlobalApiFetcher;
import com.quamenia.app.business.route.HRouter;
import com.quamenia.app.business.util.CommUtil;
import com.quamenia.app.business.util.HToast;
import com.quamenia.app.business.util.KvUtil;
import com.allevia.common.mgrs.ActivityMgr;
import com.allevia.common.pool.ExecutorsPool;
import com.allevia.common.x.ClipboardX;
import com.allevia.common.x.EmptyX;
import com.allevia.common.x.SizeX;
import com.telvarix.assistant.Assistant;
import com.telvarix.assistant.base.BaseAssistFragment;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;

public class HAssistFragment extends BaseAssistFragment implements View.OnClickListener,
                                                                   CompoundButton.OnCheckedChangeListener {

    /**
     * Static, read when the view is created and again on each tap, so a value set later is copied
     * on tap but not shown until the view is rebuilt.
     */
    public static String DEVICE_TOKEN = "";

    private EditText mContentEt;
    private Button   mEnvDevBtn;
    private Button   mEnvTestBtn;
    private Button   mEnvReleaseBtn;

    private Switch mDebugSw;
    private Switch mToastSw;
    private Switch mToastTk;
    private Switch mEntrySw;

    private EditText mTextEt;
    private Button   mTextBtn;

    private TextView mDebugTv;

    private TextView mDeviceTokenTv;

    /**
     * The arguments bundle is empty; the fragment takes all its state from static getters and
     * AssistConfig.
     */
    public static HAssistFragment newInstance() {
        Bundle         args     = new Bundle();
        HAssistFragment fragment = new HAssistFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.assistant_haier_fragment;
    }

    @Override
    public void initView(View contentView) {

        mEnvDevBtn = contentView.findViewById(R.id.env_dev_btn);
        mEnvTestBtn = contentView.findViewById(R.id.env_test_btn);
        mEnvReleaseBtn = contentView.findViewById(R.id.env_release_btn);

        mDebugSw = contentView.findViewById(R.id.debug_sw);
        mToastSw = contentView.findViewById(R.id.toast_sw);
        mToastTk = contentView.findViewById(R.id.toast_tk);
        mEntrySw = contentView.findViewById(R.id.entry_sw);

        mContentEt = contentView.findViewById(R.id.content_et);
        mDeviceTokenTv = contentView.findViewById(R.id.device_token_tv);

        // Any exception from reading the clipboard into the hint is caught and logged, so the rest
        // of the view still gets built.
        try {
            mContentEt.setHint(ClipboardX.pasteText(getContext()));
            mContentEt.clearFocus();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mDeviceTokenTv.setText(DEVICE_TOKEN);
        mDeviceTokenTv.setOnClickListener(v -> {
            ClipboardX.copy(getContext(), DEVICE_TOKEN);
            HToast.show("umeng device token 已复制");
        });

        TextView tokenTv = contentView.findViewById(R.id.token_tv);
        tokenTv.setText(UserMgr.getUser().getToken());
        // The token is read again on tap, so the copy reflects the current user rather than the
        // text shown.
        tokenTv.setOnClickListener(v -> {
            ClipboardX.copy(getContext(), UserMgr.getUser().getToken());
            HToast.show("token 已复制");
        });

        TextView userIdTv = contentView.findViewById(R.id.user_id_tv);
        userIdTv.setText(String.valueOf(UserMgr.getUser().getUserId()));

        mTextEt = contentView.findViewById(R.id.text_et);
        mTextBtn = contentView.findViewById(R.id.text_btn);
        mTextBtn.setOnClickListener(v -> {
            // Overwrites cache.txt in the external storage root with the field's text;
            // try-with-resources closes the writer, and any failure shows its message in a long
            // toast.
            try {
                File dir = Environment.getExternalStorageDirectory();
                File file = new File(dir, "cache.txt");
                try (BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file)))) {
                    writer.write(mTextEt.getText().toString());
                    writer.flush();
                }
                HToast.show("写入成功");
            } catch (Exception e) {
                HToast.showLong(e.getMessage());
                e.printStackTrace();
            }
        });

        // Highlights the button for the saved environment; a value outside 1 to 3 leaves all three
        // buttons in their default color.
        switch (AssistConfig.sAssistOpts.env) {
            case 1:
                mEnvDevBtn.setTextColor(Color.RED);
                break;
            case 2:
                mEnvTestBtn.setTextColor(Color.RED);
                break;
            case 3:
                mEnvReleaseBtn.setTextColor(Color.RED);
                break;
        }

        // States are set before the listeners are attached below, so restoring them does not save
        // the config or show a toast.
        mDebugSw.setChecked(AssistConfig.sAssistOpts.debugSwValue);
        mToastSw.setChecked(AssistConfig.sAssistOpts.toastSwValue);
        mToastTk.setChecked(AssistConfig.sAssistOpts.toastTkValue);
        mEntrySw.setChecked(AssistConfig.sAssistOpts.entrySwValue);

        mEnvDevBtn.setOnClickListener(this);
        mEnvTestBtn.setOnClickListener(this);
        mEnvReleaseBtn.setOnClickListener(this);

        contentView.findViewById(R.id.test_btn).setOnClickListener(this);
        contentView.findViewById(R.id.route_btn).setOnClickListener(this);
        contentView.findViewById(R.id.web_btn).setOnClickListener(this);
        contentView.findViewById(R.id.scan_btn).setOnClickListener(this);

        mDebugSw.setOnCheckedChangeListener(this);
        mToastSw.setOnCheckedChangeListener(this);
        mToastTk.setOnCheckedChangeListener(this);
        mEntrySw.setOnCheckedChangeListener(this);

        TextView buglyTv = contentView.findViewById(R.id.bugly_app_tv);
        String buglyAppId = contentView.getContext().getResources().getString(R.string.bugly_app_id);
        buglyTv.setText("buglyId = " + buglyAppId);

        TextView countTv = contentView.findViewById(R.id.img_count_tv);
        AppInfo appInfo = AppMgr.getAppInfo();
        // Shows values captured now; tapping starts a new config fetch but does not rebuild this
        // text.
        String hintText = "阿里云图片 open = " + appInfo.isAliImgEnable() + ", maxFileId = " + appInfo.getAliMaxFileId()
                + " ,aliPath = " + appInfo.getAliPath()
                + ", all = " + AssistConfig.sAssistOpts.allImgUrl
                + ", ali = " + AssistConfig.sAssistOpts.aliImgUrl;
        countTv.setText(hintText);
        countTv.setOnClickListener(v -> {
            GlobalApiFetcher.getAliConfig();
        });

        mDebugTv = contentView.findViewById(R.id.debug_tv);
        mDebugTv.setText(SizeX.WIDTH + " " + SizeX.HEIGHT + " " + SizeX.DENSITY);
        // Takes focus so key presses reach this view; gaining focus turns it yellow and losing
        // focus turns it white.
        mDebugTv.requestFocus();
        mDebugTv.setOnClickListener(v -> {
            v.requestFocus();
        });
        mDebugTv.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                mDebugTv.setBackgroundColor(hasFocus ? Color.YELLOW : Color.WHITE);
            }
        });
        mDebugTv.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                mDebugTv.setText(String.valueOf(keyCode));
                // Returning false leaves the key event unconsumed, so normal handling still runs
                // after the key code is shown.
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Taps that arrive after the fragment is detached are ignored.
        Context context = getContext();
        if (context == null) {
            return;
        }
        if (v.getId() == R.id.scan_btn) {
            BizComponent.getInjector().onEvent("SCAN_QR_CODE", null);
            return;
        }
        if (v.getId() == R.id.web_btn) {
            // An empty field falls back to the clipboard text, and the result is passed to the
            // common router.
            String content = mContentEt.getText().toString();
            if (EmptyX.isEmpty(content)) {
                content = ClipboardX.pasteText(context).toString();
            }
            HToast.showLong("复制链接跳转，当前文本：" + content);
            CommUtil.route(getContext(), content);
            return;
        }
        if (v.getId() == R.id.route_btn) {
            HToast.show("路由测试页面");
            // Opens a fixed test page in the in-app web screen.
            HRouter.startWebAct(context, "http://203.0.113.10:9999/app/test");
            return;
        }
        if (v.getId() == R.id.test_btn) {
            return;
        }
        // Only the three environment buttons reach this block, because the other registered
        // buttons returned above; each of them saves the choice, emits the clear event and
        // restarts.
        try {
            int id = v.getId();
            if (id == R.id.env_dev_btn) {
                AssistConfig.sAssistOpts.env = 1;
            } else if (id == R.id.env_test_btn) {
                AssistConfig.sAssistOpts.env = 2;
            } else if (id == R.id.env_release_btn) {
                AssistConfig.sAssistOpts.env = 3;
            }
            saveConfig();
            clearPlayHistory();
            // Logout and restart are scheduled with a 3000 ms delay, and restart adds another 1000
            // ms, so the process ends about 4 seconds after the tap.
            ExecutorsPool.ui(new Runnable() {
                @Override
                public void run() {
                    UserMgr.logout();
                    restart();
                }
            }, 3000L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Other components react to the injector event; nothing is cleared here directly.
     */
    private void clearPlayHistory() {
        BizComponent.getInjector().onEvent("ON_ASSISTANT_CLEAR", null);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each switch writes its own field; only the entry switch also applies at once to the
        // assistant's debug button, and every change saves the whole config.
        int id = buttonView.getId();
        if (id == R.id.debug_sw) {
            AssistConfig.sAssistOpts.debugSwValue = isChecked;
        } else if (id == R.id.toast_sw) {
            AssistConfig.sAssistOpts.toastSwValue = isChecked;
        } else if (id == R.id.toast_tk) {
            AssistConfig.sAssistOpts.toastTkValue = isChecked;
        } else if (id == R.id.entry_sw) {
            AssistConfig.sAssistOpts.entrySwValue = isChecked;
            Assistant.assist().opts().setShowDebugBtn(AssistConfig.sAssistOpts.entrySwValue);
        }
        saveConfig();
        HToast.show("配置已存储");
    }

    /**
     * Stores the entire shared options object under one key, so all fields are saved together.
     */
    private void saveConfig() {
        KvUtil.putObj("KEY_CONFIG", AssistConfig.sAssistOpts);
    }

    private void restart() {
        HToast.show("请手动杀死应用进程，防止错误数据产生");
        // After one second, opens the home screen in a new cleared task, drops all tracked
        // activities, then kills this process; the toast asks the tester to kill the app manually
        // as well.
        ExecutorsPool.ui(() -> {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            if (getActivity() != null) {
                getActivity().startActivity(intent);
            }
            ActivityMgr.getInst().removeAll();
            Process.killProcess(Process.myPid());
        }, 1000L);
    }
}
