/*
 * Shows the sleep-timer choices as a bottom sheet with one row per TimingMode. A row is marked
 * selected when its mode equals the audio state's current timingMode. Tapping a row sets that mode
 * on the player, rebinds the rows and closes the sheet. The close icon only dismisses the sheet.
 */
package elsaria.haier.com.elsaria.player.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.quamenia.app.business.player.HiAudioMgr;
import com.quamenia.app.business.player.data.TimingMode;
import com.allevia.common.x.ListX;
import com.telvarix.adapter.LightAdapter;
import com.telvarix.component.basic.app.AppDialog;
import com.telvarix.component.basic.app.data.DialogAttr;

import java.util.List;

import elsaria.haier.com.elsaria.R;

public class TimingDialog extends AppDialog {

    @BindView(R.id.close_timing_iv)
    ImageView    mCloseTimingIv;
    @BindView(R.id.content_rv)
    RecyclerView mContentRv;

    public TimingDialog(Context context) {
        super(context, null);
    }

    @Override
    protected void initOnCreate() {
        mCloseTimingIv.setOnClickListener(v -> dismiss());

        // Seven choices in a fixed order: off, stop after the current story or after two, and stop
        // after 15, 30, 60 or 90 minutes.
        List<Mode> modes = ListX.listOf(new Mode(TimingMode.NONE, "不开启"),
                new Mode(TimingMode.SONG_1, "播完当前故事"),
                new Mode(TimingMode.SONG_2, "播完2集故事"),
                new Mode(TimingMode.TIME_15, "15分钟"),
                new Mode(TimingMode.TIME_30, "30分钟"),
                new Mode(TimingMode.TIME_60, "60分钟"),
                new Mode(TimingMode.TIME_90, "90分钟"));

        LightAdapter<Mode> adapter = new LightAdapter<>(modes, R.layout.audio_timing_item);
        adapter.setBindCallback((holder, mode, extra) -> {
            // The current mode is read on every bind, so the selection reflects state at the time
            // the row is bound.
            TimingMode value = HiAudioMgr.getAudioState().timingMode.getValue();
            holder.setText(R.id.content_tv, mode.title)
                  .setSelect(R.id.content_tv, mode.mode == value)
                  .setClick(R.id.content_tv, view -> {
                      HiAudioMgr.getPlayer()
                                .setTimingMode(mode.mode, true);
                      // Rows are rebound before dismiss so the new selection shows if the same
                      // dialog is shown again.
                      adapter.notifyItem()
                             .change();
                      dismiss();
                  });
        });

        mContentRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mContentRv.setAdapter(adapter);
    }

    /**
     * Rows are not refreshed on show, so a mode changed elsewhere appears only once the rows are
     * rebound.
     */
    @Override
    protected void initOnShow() {

    }

    @Override
    protected DialogAttr getAttr() {
        // Full width with wrap_content height, so the sheet grows to fit all seven rows.
        DialogAttr attr = new DialogAttr(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        attr.b2cAnim = true;
        return attr;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.audio_timing_dialog2;
    }

    /**
     * Pairs a timer mode with the label shown for it in the list.
     */
    static class Mode {
        TimingMode mode;
        String     title;

        Mode(TimingMode mode, String title) {
            this.mode = mode;
            this.title = title;
        }
    }
}
