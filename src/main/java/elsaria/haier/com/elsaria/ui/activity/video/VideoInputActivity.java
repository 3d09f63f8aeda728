/*
 * Implements a press-and-hold recorder. Touching the record button starts MediaRecordMgr on a new
 * random file. Lifting the finger, or a cancelled touch, stops it, turns the time since the
 * manager's start time into seconds and finishes with the result. The manager is made in initView
 * and released in onDestroy, so it spans the activity's whole life.
 */
package elsaria.haier.com.elsaria.ui.activity.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;

import java.io.File;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.base.BaseActivity;
import elsaria.haier.com.elsaria.modules.comment.media.MediaRecordMgr;

/**
 * Records a voice comment while the button is held. On release it answers RESULT_OK with the
 * recording's path ("voicePath") and whole seconds ("voiceTime"); a recording under one second
 * answers an empty path, which the caller rejects as too short. Closing answers nothing.
 */
public class VideoInputActivity extends BaseActivity {

    private MediaRecordMgr mRecordMgr;
    private TextView mHintTextView;

    @Override
    public int bindLayout() {
        return R.layout.activity_video_input;
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public void initParams(Bundle params) {

    }

    @Override
    public void initView(View view) {
        mRecordMgr = MediaRecordMgr.make();
        mHintTextView = (TextView) findViewById(R.id.video_input_hint);
    }

    @Override
    public void setListener() {
        findViewById(R.id.video_input_close).setOnClickListener(this);
        // A touch listener sees both press and release, which a click listener would not.
        // Returning true on DOWN is what lets the later UP or CANCEL arrive.
        findViewById(R.id.video_input_record).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startRecord();
                        return true;
                    case MotionEvent.ACTION_UP:
                    // A cancelled gesture, for example one the parent takes over, is treated as a
                    // release, so the recording does not keep running.
                    case MotionEvent.ACTION_CANCEL:
                        stopRecord();
                        return true;
                }
                return false;
            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void widgetClick(View v) {
        if (v.getId() == R.id.video_input_close) {
            finish();
        }
    }

    private void startRecord() {
        mHintTextView.setText("松开发送");
        mRecordMgr.start(mRecordMgr.genRandomFile(this), new MediaRecordMgr.OnRecordListener() {
            @Override
            public void onError() {
                ToastUtils.showShort("录音失败");
            }
        });
    }

    private void stopRecord() {
        mHintTextView.setText("按住说话");
        // When no recording is running, for example because start failed, the release only resets
        // the hint and the page stays open.
        if (!mRecordMgr.isRecording()) {
            return;
        }
        // Elapsed time is read before stop(). Integer division floors it, so 1999 ms gives 1 and
        // 999 ms gives 0.
        long seconds = (System.currentTimeMillis() - mRecordMgr.getStartTime()) / 1000;
        File file = mRecordMgr.stop();
        Intent data = new Intent();
        // Zero seconds or a missing file sends an empty path, while voiceTime is still sent, e.g.
        // "0".
        data.putExtra("voicePath", seconds < 1 || file == null ? "" : file.getAbsolutePath());
        data.putExtra("voiceTime", String.valueOf(seconds));
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every way out, including closing without recording.
        mRecordMgr.release();
    }
}
