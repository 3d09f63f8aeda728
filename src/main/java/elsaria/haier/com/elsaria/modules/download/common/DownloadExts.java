/*
 * Static helpers for download screens. Two of them set up a WaterRippleView: each sets the
 * progress callback, adds a pair of ripple layers and a clip drawable the first time, then starts
 * the view. A third turns a TaskKey's completed and total lengths into a megabyte text. The two
 * ripple set-ups differ only in the durations and wave heights they pass to the ripple builder.
 */
package elsaria.haier.com.elsaria.modules.download.common;

import android.graphics.Color;
import android.widget.TextView;

import com.quamenia.app.business.download.beans.TaskKey;
import com.allevia.common.x.StringX;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.view.WaterRippleView;

public class DownloadExts {

    public static void displayDownloadingTip(TextView downloadTip, int downloadState, String errorMessage) {
    }


    /**
     * The callback is replaced on every call, even for a view that was set up before, and start
     * runs on every call too.
     */
    public static void initWaterRippleView(WaterRippleView wvStory, WaterRippleView.ProgressCallback progressCallback) {
        wvStory.setProgressCallback(progressCallback);
        // When isInit is true, no ripples or clip drawable are added, so a repeated call only
        // swaps the callback and restarts without adding a second pair of layers.
        if (wvStory.isInit()) {
        } else {
            wvStory.addRipple(new WaterRippleView.Ripple.Builder()
                    .duration(1018)
                    .widthPercent(0.7f)
                    .color(Color.parseColor("#96000000"))
                    .waveHeight(35)
                    .build());
            wvStory.addRipple(new WaterRippleView.Ripple.Builder()
                    .duration(1098)
                    .color(Color.parseColor("#96000000"))
                    .widthPercent(0.8f)
                    .waveHeight(50)
                    .build());
            wvStory.setClipDrawable(wvStory.getResources().getDrawable(R.drawable.shape_rect));
        }
        wvStory.start();
    }


    /**
     * Same flow as initWaterRippleView, with longer durations and lower waves: heights 15 and 10
     * instead of 35 and 50.
     */
    public static void initWaterRippleViewStory(WaterRippleView wvStory, WaterRippleView.ProgressCallback progressCallback) {
        wvStory.setProgressCallback(progressCallback);
        if (wvStory.isInit()) {
        } else {

            wvStory.addRipple(new WaterRippleView.Ripple.Builder()
                    .duration(1518)
                    .widthPercent(0.7f)
                    .color(Color.parseColor("#96000000"))
                    .waveHeight(15)
                    .build());
            wvStory.addRipple(new WaterRippleView.Ripple.Builder()
                    .duration(1598)
                    .color(Color.parseColor("#96000000"))
                    .widthPercent(0.8f)
                    .waveHeight(10)
                    .build());

            wvStory.setClipDrawable(wvStory.getResources().getDrawable(R.drawable.shape_rect));
        }
        wvStory.start();
    }

    /**
     * Divides both lengths by 1024f * 1024f, so 5242880 of 10485760 gives "5.00M / 10.00M". The
     * float divisor keeps the fraction that integer division would drop.
     */
    public static String  downloadSizeFormat(TaskKey task) {
       return StringX.format("%.2fM / %.2fM", (task.getCompleteLength() / (1024f * 1024f)),  (task.getContentLength() / (1024f * 1024f)));
    }
}
