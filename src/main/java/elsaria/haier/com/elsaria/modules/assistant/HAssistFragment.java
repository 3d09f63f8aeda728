/*
 * Debug assistant screen. It shows the push device token, user token and user id, and copies a
 * token when its label is tapped. It writes typed text to a file on external storage, opens URLs,
 * and edits the shared AppInit.sAssistConfig, saving the whole object after each change. Choosing
 * an environment also clears local play history, logs out after 3000 ms, and 1000 ms later sends
 * the user home and kills the process.
 */
package elsaria.haier.com.elsaria.modules.assistant;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.allevia.assistant.Assistant;
import com.allevia.assistant.base.BaseAssistFragment;
import com.allevia.common.mgrs.ActivityMgr;
import com.allevia.common.pool.ExecutorsPool;
import com.allevia.common.x.ClipboardX;
import com.allevia.common.x.EmptyX;
import com.allevia.webkit.WebKit;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;

import elsaria.haier.com.elsaria.AppInit;
import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.common.mgrs.UserMgr;
import elsaria.haier.com.elsaria.modules.music.data.SongsListDbUtils;
import elsaria.haier.com.elsaria.modules.music.event.MusicActivityEvent;
import elsaria.haier.com.elsaria.modules.music.history.StoryHistoryDbUtils;
import elsaria.haier.com.elsaria.modules.video.data.VideoListDbUtils;
import elsaria.haier.com.elsaria.route.HRouter;
import com.quamenia.app.business.util.KvUtil;
import com.quamenia.app.business.util.HToast;

public class HAssistFragment extends BaseAssistFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Read when the view is built and again on each tap. The label shows the value held at
     * initView time, while a tap copies whatever value is current then.
     */
    public static String DEVICE_TOKEN = "";

    private Switch mDebugSw;
    private Switch mToastSw;
    private Switch mEntrySw;

    private Button mTextBtn;
    private Button mEnvDevBtn;
    private Button mEnvTestBtn;
    private Button mEnvReleaseBtn;
    private EditText mContentEt;
    private EditText mTextEt;
    private TextView mDeviceTokenTv;

    /**
     * Created with an empty argument bundle; the fragment reads no arguments.
     */
    public static HAssistFragment newInstance() {
        Bundle bundle = new Bundle();
        HAssistFragment fragment = new HAssistFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override public int getLayoutId() {
        return R.layout.assistant_haier_fragment;
    }

    @Override public void initView(View view) {
        mEnvDevBtn      = view.findViewById(R.id.env_dev_btn);
        mEnvTestBtn     = view.findViewById(R.id.env_test_btn);
        mEnvReleaseBtn  = view.findViewById(R.id.env_release_btn);
        mDebugSw        = view.findViewById(R.id.debug_sw);
        mToastSw        = view.findViewById(R.id.toast_sw);
        mEntrySw        = view.findViewById(R.id.entry_sw);
        mContentEt      = view.findViewById(R.id.content_et);
        mDeviceTokenTv  = view.findViewById(R.id.device_token_tv);
        try {
            // The clipboard text is shown as the hint, previewing what the web button falls back
            // to when this field is left empty. Clipboard errors are caught so the rest of the
            // view still builds.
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
        TextView userTokenTv = view.findViewById(R.id.token_tv);
        userTokenTv.setText(UserMgr.getUser().getToken());
        userTokenTv.setOnClickListener(v -> {
            ClipboardX.copy(getContext(), UserMgr.getUser().getToken());
            HToast.show("token 已复制");
        });

        TextView useridTv = view.findViewById(R.id.user_id_tv);
        useridTv.setText(String.valueOf(UserMgr.getUser().getUserId()));

        mTextEt   = view.findViewById(R.id.text_et);
        mTextBtn  = view.findViewById(R.id.text_btn);
        // Each tap truncates and rewrites cache.txt at the external storage root with the field's
        // text. The writer is closed by try-with-resources, and any failure's message is shown in
        // a long toast.
        mTextBtn.setOnClickListener(v->{

            try {
                File externalStorageDirectory = Environment.getExternalStorageDirectory();
                File cacheTxt = new File(externalStorageDirectory, "cache" + ".txt");
                try (BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(cacheTxt)))) {
                    writer.write(mTextEt.getText().toString());
                    writer.flush();
                }
                HToast.show("写入成功");
            } catch (Exception e) {
                HToast.showLong(e.getMessage());
                e.printStackTrace();
            }
        });

        // 1: dev, 2: test, 3: release
        switch (AppInit.sAssistConfig.env) {
            // Only the button for the current env is marked red. A value other than 1, 2 or 3
            // leaves all three unmarked.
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
        // Switch states are set before the change listeners are attached further down. Otherwise
        // this initial setChecked would trigger onCheckedChanged, saving the config and showing a
        // toast on every open.
        mDebugSw.setChecked(AppInit.sAssistConfig.debugSwValue);
        mToastSw.setChecked(AppInit.sAssistConfig.toastSwValue);
        mEntrySw.setChecked(AppInit.sAssistConfig.entrySwValue);
        mEnvDevBtn.setOnClickListener(this);
        mEnvTestBtn.setOnClickListener(this);
        mEnvReleaseBtn.setOnClickListener(this);

        view.findViewById(R.id.test_btn).setOnClickListener(this);
        view.findViewById(R.id.route_btn).setOnClickListener(this);
        view.findViewById(R.id.web_btn).setOnClickListener(this);

        mDebugSw.setOnCheckedChangeListener(this);
        mToastSw.setOnCheckedChangeListener(this);
        mEntrySw.setOnCheckedChangeListener(this);
    }


    /**
     * The web, route and test ids are handled first and return. The only other registered ids are
     * the three env buttons, so only they reach the environment switch below.
     */
    @Override public void onClick(View v) {
        Context context = getContext();
        if (context == null) return;
        if (v.getId() == R.id.web_btn) {
            // 优先读取 editText
            String url = mContentEt.getText().toString();
            // Text typed in the field wins; the clipboard is used only when the field is empty.
            if (EmptyX.isEmpty(url))
                url = ClipboardX.pasteText(context).toString();
            // Anything starting with "http" (so https too) is opened; other text is only echoed in
            // a toast.
            if (!EmptyX.isEmpty(url) && url.startsWith("http")) {
                HToast.show("跳转：" + url);

                HRouter.startWebAct(context, url);
            } else {
                HToast.showLong("复制链接跳转，当前文本：" + url);
            }
            return;
        }
        if (v.getId() == R.id.route_btn) {
            HToast.show("路由测试页面");
            HRouter.startWebAct(context, "http://203.0.113.10:9999/demo/test");
            return;
        }
        if (v.getId() == R.id.test_btn) {
            WebKit.openVideo(getActivity(),"http://s3.media.example/KXSY_10.mp4");
            return;
        }
        // Even re-selecting the current environment saves, clears history and restarts. With
        // delays of 3000 ms here and 1000 ms in restart, the process ends about 4 s after the tap.
        try {
            switch (v.getId()) {
                case R.id.env_dev_btn:
                    AppInit.sAssistConfig.env = 1;
                    break;
                case R.id.env_test_btn:
                    AppInit.sAssistConfig.env = 2;
                    break;
                case R.id.env_release_btn:
                    AppInit.sAssistConfig.env = 3;
                    break;
            }
            saveConfig();
            //清空播放历史
            clearPlayHistory();
            ExecutorsPool
                    .ui(new Runnable() {
                        @Override
                        public void run() {
                            UserMgr.logout();//退出登录重启应用
                            restart();
                        }
                    }, 3000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Playback is paused through the event first, then the song lists, video table and story
     * history are emptied.
     */
    private void clearPlayHistory() {
        MusicActivityEvent.postActvPauseEvent();
        SongsListDbUtils.deleteSongsListAll();
        SongsListDbUtils.deleteServiceSongsList();
        VideoListDbUtils.deleteAllVideo();//清空动画表
        StoryHistoryDbUtils.truncateTableStoryHistory();//清空故事列表
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Every toggle saves the whole config and shows a toast. The entry switch also updates the
        // assistant's debug button visibility right away.
        int id = buttonView.getId();
        switch (id) {
            case R.id.debug_sw:
                AppInit.sAssistConfig.debugSwValue = isChecked;
                break;
            case R.id.toast_sw:
                AppInit.sAssistConfig.toastSwValue = isChecked;
                break;
            case R.id.entry_sw:
                AppInit.sAssistConfig.entrySwValue = isChecked;
                Assistant.assist().opts().setShowDebugBtn(AppInit.sAssistConfig.entrySwValue);
                break;
        }
        saveConfig();
        HToast.show("配置已存储");
    }

    private void saveConfig() {
        // The whole config object is stored under one key, so all four fields are saved together.
        KvUtil.putObj("KEY_CONFIG", AppInit.sAssistConfig);
    }


    /**
     * Clears the task and shows the home screen, drops every activity tracked by ActivityMgr, then
     * kills this process. getActivity is checked because the fragment may be detached by the time
     * the delayed task runs.
     */
    private void restart() {
        HToast.show("请手动杀死应用进程，防止错误数据产生");
        ExecutorsPool.ui(() -> {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            if (getActivity() != null)
                getActivity().startActivity(intent);
            ActivityMgr.getInst().removeAll();
            android.os.Process.killProcess(android.os.Process.myPid());
        }, 1000);
    }
}
