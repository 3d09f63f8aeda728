/*
 * Callback for a comment input panel: it receives a finished CommentResult, is told of state
 * changes through the seven STATE constants, and answers whether input is currently allowed.
 */
package elsaria.haier.com.elsaria.modules.comment;

import com.quamenia.app.business.model.comment.bean.CommentResult;

public interface CommentVoiceInputCallback {

        int STATE_RECORD_START = 0;
        int STATE_RECORDING = 1;
        int STATE_RECORD_FINISH = 2;
        int STATE_SWITCH_TEXT = 3;
        int STATE_SWITCH_VOICE = 4;
        int STATE_ON_SHOW = 5;
        int STATE_ON_HIDE = 6;

        void onComment(CommentResult result);

        void onStateChanged(int state);

        boolean isInputEnable();
}
