package elsaria.haier.com.elsaria.modules.comment.event;

import com.quamenia.app.business.model.comment.bean.CommentBean;
import com.telvarix.component.basic.foundation.event.BusEvent;

/**
 * Comment signals; msg tells them apart. STOP_COMMENT_VOICE stops a playing voice comment (audio
 * or video starts), UPDATE_COMMENT carries a comment whose replies and likes changed on its
 * detail page, UPDATE_REFRESH asks comment lists to reload.
 */
public class CommentEvent extends BusEvent {

    public static final String STOP_COMMENT_VOICE = "STOP_COMMENT_VOICE";
    public static final String UPDATE_REFRESH     = "UPDATE_REFRESH";
    public static final String UPDATE_COMMENT     = "UPDATE_COMMENT";

    /**
     * Set only by postUpdateCommentEvent.
     */
    public CommentBean comment;

    public static void postStopCommentVoice() {
        CommentEvent event = new CommentEvent();
        event.msg = STOP_COMMENT_VOICE;
        post(event);
    }

    public static void postUpdateCommentEvent(CommentBean comment) {
        CommentEvent event = new CommentEvent();
        event.msg = UPDATE_COMMENT;
        event.comment = comment;
        post(event);
    }
}
