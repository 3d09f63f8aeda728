/*
 * Drives a voice question-and-answer session through an AIUIAgent. startVoiceRecord wakes the
 * agent, and InternalHandler starts audio input 500 ms later. The listener stores each event type
 * in mAIUIState and turns a finished recording into a question entry. It also feeds synthesized
 * reply audio into OsMgr's buffer until saveReplyAudio writes it to a pcm file, adds a reply entry
 * and plays it through AudioTrackMgr. mList holds every entry handed to callers, and mStartTime is
 * shared between starting input and the duration check.
 */
package elsaria.haier.com.elsaria.modules.aiui;

import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Message;

import com.quamenia.app.business.db.AppDB;
import com.quamenia.app.business.db.aiui.AiuiDBO;
import com.quamenia.app.business.util.HToast;
import com.quamenia.app.business.util.KvUtil;
import com.iflytek.aiui.AIUIAgent;
import com.iflytek.aiui.AIUIEvent;
import com.iflytek.aiui.AIUIListener;
import com.iflytek.aiui.AIUIMessage;
import com.allevia.common.Common;
import com.allevia.common.able.Releasable;
import com.allevia.common.funcs.Consumer;
import com.allevia.common.x.EmptyX;
import com.allevia.common.x.FileX;
import com.allevia.common.x.PathX;
import com.allevia.common.x.RecycleX;
import com.allevia.common.x.StreamX;
import com.telvarix.adapter.collections.LightDiffList;
import com.telvarix.adapter.collections.LightList;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.nio.charset.Charset;
import java.util.List;

import org.json.JSONObject;

import elsaria.haier.com.elsaria.modules.home.event.HomeEvent;

public class AiUiMgr implements Releasable {

	/**
	 * Used only to estimate reply length: a 93000-byte file gives 93000 / 31000 = 3 seconds, while
	 * 92999 bytes gives 2 because integer division drops the remainder.
	 */
	private static final int    SIZE_PER_SECOND = 31000; // 每秒音频 byte 的大小
	private static final String STR_ERROR_TIP   = "创建 AIUI Agent 失败！";
	private static final String AUI_INIT_TEXT   ="小朋友你好，我是小尔，一个智慧的小机器人，我可是知道很多很多知识的，有任何问题你都可以来问我，按一下下面“问问题”的按钮，就可以问我问题啦。快试试吧，希望你能难倒我哦。";

	private Consumer<AiuiDBO> mOnReplyAutoPlayCallback;
	private Consumer<AiuiDBO> mOnDataAddCallback;
	/**
	 * Set when audio input starts and again after a reply is saved; the end-of-recording handler
	 * subtracts it from the current time.
	 */
	private double           mStartTime;
	/**
	 * Holds either the last event type from the listener or the last message code this class sent,
	 * so startVoiceRecord and closeVoiceRecord can skip a message already issued.
	 */
	private int              mAIUIState   = 1;
	private AIUIAgent      mAIUIAgent;
	private AIUIListener mAIUIListener = new AIUIListener() {
		@Override
		public void onEvent(AIUIEvent event) {
			// Stored before the switch, so every event type, including ignored ones, updates the
			// state checked by startVoiceRecord and closeVoiceRecord.
			mAIUIState = event.eventType;
			switch (event.eventType) {

				case 3:
				case 5:
					closeVoiceRecord();
					break;
				case 11: {
					// 开始录音
					AiUiRecordEvent.postStartRecord();
				}
				break;
				case 12: {
					AiUiRecordEvent.postStopRecord();
					long curTime = System.currentTimeMillis();
					File pcmFile = findLastModifyPcm();
					if (pcmFile == null) {
						HToast.show("录音失败");
						return;
					}
					// The int cast applies to the difference before dividing: started at 1000 and
					// ended at 2500 gives 1500 / 1000 = 1 second, while anything under 1000 ms
					// gives 0 and is rejected below.
					int duration = (int) (curTime - mStartTime) / 1000;
					if(duration<1){
						HToast.show("说话时间太短");
						return;
					}
					// False keeps this entry apart from the reply entries, which saveReplyAudio
					// creates with true.
					AiuiDBO dbo = new AiuiDBO(pcmFile.getAbsolutePath(), false);
					dbo.setDuration(duration);
					mList.updateAdd(dbo);
					if (mOnDataAddCallback != null) mOnDataAddCallback.accept(dbo);
				}
				break;
				case 1: {
					// 返回结果
					AiUiRecordEvent.postStopRecord();
					processReplyTTSResult(event);
				}
				break;
				default:
					break;
			}

		}
	};

	private AudioTrackMgr  mAudioTrackMgr = new AudioTrackMgr();
	private OsMgr          mOsMgr         = new OsMgr();
	/**
	 * getList hands out this same instance, so callers see later additions and the clear in
	 * release.
	 */
	private LightList<AiuiDBO> mList          = new LightDiffList<>();
	private InternalHandler                   mInternalHandler;

	AiUiMgr() {
		mInternalHandler = new InternalHandler(this);
	}

	void setOnReplyAutoPlayCallback(Consumer<AiuiDBO> onReplyAutoPlayCallback) {
		mOnReplyAutoPlayCallback = onReplyAutoPlayCallback;
	}

	void setOnDataAddCallback(Consumer<AiuiDBO> onDataAddCallback) {
		mOnDataAddCallback = onDataAddCallback;
	}

	AudioTrackMgr getAudioTrackMgr() {
		return mAudioTrackMgr;
	}

	List<AiuiDBO> getList() {
		return mList;
	}

	/**
	 * Picks the subdirectory of aiui/wakes with the latest modification time and returns its
	 * all.pcm without checking that the file exists. Returns null when there is no subdirectory or
	 * the listing fails, since a null from listFiles throws inside the try.
	 */
	private File findLastModifyPcm() {
		try {
			File file = PathX.custom(PathX.sdcardRoot(), "aiui/wakes");
			File result = null;
			for (File child : file.listFiles()) {
				if (child.isDirectory() && (result == null || child.lastModified() > result.lastModified())) {
					result = child;
				}
			}
			if (result == null) {
				return null;
			}
			return new File(result, "all.pcm");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}


	/**
	 * Holds the manager only weakly so a pending delayed message cannot keep it alive; the
	 * no-argument Handler constructor binds to the creating thread's Looper, so AiUiMgr must be
	 * built on a thread that has one.
	 */
	static class InternalHandler extends Handler {

		WeakReference<AiUiMgr> mWeakRef;

		InternalHandler(AiUiMgr mgr) {
			mWeakRef = new WeakReference<>(mgr);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			AiUiMgr mgr;
			if (mWeakRef != null && (mgr = mWeakRef.get()) != null) {
				mgr.startRecordInternal();
			}
		}
	}

	/**
	 * On the first run, queues synthesis of the welcome text and sets the KV flag so this happens
	 * once; later runs load saved entries instead, so the first run starts with an empty list.
	 */
	public void init() {
		checkAIUIAgent();
		boolean isFirst = KvUtil.getBool("KEY_AIUI_FIRST", false);
		if (!isFirst) {
			// 首次进入时合成欢迎语音
			byte[] bytes = AUI_INIT_TEXT.getBytes(Charset.forName("utf-8"));
			AIUIMessage writeMsg = new AIUIMessage(27, 1, 0, "vcn=vinn,speed=55,pitch=50,volume=50", bytes);
			mAIUIAgent.sendMessage(writeMsg);
			KvUtil.putBool("KEY_AIUI_FIRST", true);
		} else {
			List<AiuiDBO> dbs = AppDB.aiuiDao().findAll();
			if (!EmptyX.isEmpty(dbs)) {
				mList.updateAddAll(dbs);
			}
		}
	}

	void startPlay(String path) {
		closeVoiceRecord();
		if (FileX.isNotExist(path)) {
			HToast.show("语音文件不存在～");
		} else {
			mAudioTrackMgr.startPlay(path);
		}
	}

	void startVoiceRecord() {
		if (!checkAIUIAgent()) {
			return;
		}
		getAudioTrackMgr().stopPlay();
		// 先发送唤醒消息，改变AIUI内部状态，只有唤醒状态才能接收语音输入
		if (3 != this.mAIUIState) {
			AIUIMessage wakeupMsg = new AIUIMessage(7, 0, 0, "", null);
			mAIUIAgent.sendMessage(wakeupMsg);
		}
		// The delay gives the agent time to handle the wakeup before startRecordInternal sends its
		// input message; release removes this message if it is still pending.
		mInternalHandler.sendEmptyMessageDelayed(0, 500);
	}

	private void startRecordInternal() {
		AIUIMessage wroteMsg = new AIUIMessage(22, 0, 0,
				"sample_rate=16000,data_type=audio,speed=55,pitch=50,volume=50", null);
		mAIUIAgent.sendMessage(wroteMsg);
		// Set locally rather than waiting for an event, so closeVoiceRecord will send its stop
		// even before any event arrives.
		mAIUIState = 22;
		mStartTime = System.currentTimeMillis();
	}

	void closeVoiceRecord() {
		if (mAIUIAgent == null) return;
		// Skips the stop message when the stored state is already 23, but always posts the stop
		// event so listeners update either way.
		if (23 != this.mAIUIState) {
			AIUIMessage stopMsg = new AIUIMessage(23, 0, 0,
					"data_type=audio,sample_rate=16000", null);
			mAIUIAgent.sendMessage(stopMsg);
			mAIUIState = 23;
		}
		AiUiRecordEvent.postStopRecord();
	}


	/**
	 * 存 pcm 文件
	 * tts:合成结果的 pcm 数据追加写入缓存，合成结束后保存为文件
	 */
	private void processReplyTTSResult(AIUIEvent event) {
		// Only replies whose first data entry has params.sub equal to tts and whose first content
		// entry carries cnt_id are used, and the audio chunk is looked up in event.data under that
		// cnt_id. Any parse or lookup failure is caught and printed, dropping that chunk while
		// earlier ones stay buffered.
		try {
			JSONObject bizParamJson = new JSONObject(event.info);
			JSONObject data = bizParamJson.getJSONArray("data").getJSONObject(0);
			JSONObject params = data.getJSONObject("params");
			JSONObject content = data.getJSONArray("content").getJSONObject(0);

			if (!"tts".equals(params.optString("sub")) || !content.has("cnt_id")) {
				return;
			}

			String sid = event.data.getString("sid");
			String cntId = content.getString("cnt_id");
			byte[] buffer = event.data.getByteArray(cntId);
			int dtsFlag = content.getInt("dts");
			int frameId = content.getInt("frame_id");
			int percent = event.data.getInt("percent");
			boolean isCancel = "1".equals(content.getString("cancel"));

			// Values 0 and 1 only append; 2 and 3 append the last chunk and then save, so a file
			// is written once per finished synthesis, and any other value is ignored.
			switch (dtsFlag) {
				case 0: // 开始合成
				case 1:
					mOsMgr.baos.write(buffer);
					break;
				case 2:
				case 3: // 合成结束
					mOsMgr.baos.write(buffer);

					saveReplyAudio();
					break;
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	private File generatePcmFile() {
		File file = PathX.custom(PathX.sdcardRoot(), "aiui/reply");
		return new File(file, System.currentTimeMillis() + ".pcm");
	}

	private boolean checkAIUIAgent() {
		// 创建AIUIAgent
		// 第一个参数为实体上下文
		// 第二个参数为配置文件内容
		// 第三个参数为监听器实体
		if (mAIUIAgent == null) {
			// Created once and reused; the follow-up message is sent only when creation succeeded.
			mAIUIAgent = AIUIAgent.createAgent(Common.app(), getAIUIParams(), mAIUIListener);
			AIUIMessage startMsg = new AIUIMessage(5, 0, 0, null, null);
			if (mAIUIAgent != null) mAIUIAgent.sendMessage(startMsg);
		}

		if (mAIUIAgent == null) {
			HToast.show(STR_ERROR_TIP);
		}
		return mAIUIAgent != null;
	}

	/**
	 * Reads the asset in one read sized by available(); on IOException the empty string goes to
	 * createAgent.
	 */
	private String getAIUIParams() {
		String params = "";
		AssetManager assetManager = Common.app().getResources().getAssets();
		try {
			InputStream ins = assetManager.open("cfg/aiui_phone.cfg");
			byte[] buffer = new byte[ins.available()];

			ins.read(buffer);
			ins.close();

			params = new String(buffer);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return params;
	}


	private void saveReplyAudio() {
		// Snapshots the buffer before reset, so the file holds exactly this reply's chunks and the
		// next reply starts from an empty buffer.
		byte[] bytes = mOsMgr.baos.toByteArray();
		InputStream is = new ByteArrayInputStream(bytes, 0, bytes.length);
		File pcmFile = generatePcmFile();
		StreamX.saveStreamToFile(pcmFile, is);
		mOsMgr.reset();
		AiuiDBO dbo = new AiuiDBO(pcmFile.getAbsolutePath(), true);
		// Marked as playing and handed to both callbacks before playback begins; startPlay then
		// also closes any ongoing recording.
		dbo.setPlaying(true);
		dbo.setDuration((int) (pcmFile.length() / SIZE_PER_SECOND));
		mList.updateAdd(dbo);
		if (mOnDataAddCallback != null) mOnDataAddCallback.accept(dbo);
		if (mOnReplyAutoPlayCallback != null) mOnReplyAutoPlayCallback.accept(dbo);
		mStartTime = System.currentTimeMillis();
		// 自动播放
		startPlay(pcmFile.getAbsolutePath());
	}


	@Override
	public void release() {
		mOsMgr.release();
		getAudioTrackMgr().stopPlay();

		AIUIMessage stopMsgEx = new AIUIMessage(27, 4, 0, "", null);
		mAIUIAgent.sendMessage(stopMsgEx);
		if (mList != null) mList.updateClear();
		mAIUIAgent.destroy();


		// Drops a startRecordInternal call still waiting from startVoiceRecord, which would
		// otherwise send to the destroyed agent.
		mInternalHandler.removeCallbacksAndMessages(null);
		if (mAudioTrackMgr != null) {
			getAudioTrackMgr().release();
		}
		mOnDataAddCallback = null;
		mOnReplyAutoPlayCallback = null;
		HomeEvent.postCheckAiuiList();
	}

	/**
	 * Owns the buffer where processReplyTTSResult collects reply audio; reset empties it between
	 * replies and release recycles it.
	 */
	public static class OsMgr implements Releasable {
		public ByteArrayOutputStream baos = new ByteArrayOutputStream();

		public void reset() {
			baos.reset();
		}

		@Override
		public void release() {
			RecycleX.recycle(baos);
		}
	}

}
