/*
 * Posts bus events whose msg is one of two fixed strings, marking when voice input starts and when
 * it stops.
 */
package elsaria.haier.com.elsaria.modules.aiui;

import com.telvarix.component.basic.foundation.event.BusEvent;

public class AiUiRecordEvent extends BusEvent {
    public final static String AIUI_START_RECORD = "AIUI_START_RECORD";
    public final static String AIUI_STOP_RECORD  = "AIUI_STOP_RECORD";

    /**
     * Each call posts a new event instance, so listeners compare msg against these constants.
     */
    public static void postStartRecord() {
        AiUiRecordEvent event = new AiUiRecordEvent();
        event.msg = AIUI_START_RECORD;
        post(event);
    }

    public static void postStopRecord() {
        AiUiRecordEvent event = new AiUiRecordEvent();
        event.msg = AIUI_STOP_RECORD;
        post(event);
    }
}
