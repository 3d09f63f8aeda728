/*
 * Binds the views of a MusicActivity layout to the activity's fields and sends clicks on twelve of
 * them to the activity's single onViewClicked handler, then undoes all of it in unbind. The
 * two-argument constructor first lets the superclass bind its own views from the same root. It
 * then looks up each required view by resource id and casts it to the field's type. For clickable
 * views it also keeps the view in a private field so the listener can be removed later. unbind
 * works once per instance and clears the activity's fields, then the listeners, then hands off to
 * the superclass.
 */
package elsaria.haier.com.elsaria.modules.music;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.app.HaierActivity_ViewBinding;
import com.quamenia.app.business.view.TitleView;

public class MusicActivity_ViewBinding extends HaierActivity_ViewBinding {
    /**
     * Activity whose fields get filled; unbind sets this to null, and the null doubles as the
     * marker that bindings were already cleared.
     */
    private MusicActivity target;

    /**
     * Views that received a click listener, kept only so unbind can detach each listener after the
     * activity's own fields have been nulled.
     */
    private View audioPlayerTitleClickView;
    private View playModeClickView;
    private View songsListClickView;
    private View previousClickView;
    private View playClickView;
    private View nextClickView;
    private View collectSongsClickView;
    private View songsDownLoadClickView;
    private View songsTimerClickView;
    private View songsLyricClickView;
    private View writerDiscussClickView;
    private View moreDiscussClickView;

    @UiThread
    public MusicActivity_ViewBinding(MusicActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MusicActivity_ViewBinding(final MusicActivity target, View source) {
        // Superclass binding runs first against the same root, so its views are bound before any
        // of this class's lookups.
        super(target, source);

        this.target = target;

        // One reused local holds each clickable view between lookup, cast and listener attachment.
        View view;
        // The description string is used only in the error message when the id is missing; a
        // missing view aborts construction with an exception instead of leaving the field null.
        view = Utils.findRequiredView(source, R.id.audio_player_titleView, "field 'mAudioPlayerTitleView' and method 'onViewClicked'");
        target.mAudioPlayerTitleView = Utils.castView(view, R.id.audio_player_titleView, "field 'mAudioPlayerTitleView'", TitleView.class);
        // Stored so unbind can later detach the listener from exactly this view instance.
        audioPlayerTitleClickView = view;
        // Every clickable view shares target.onViewClicked, which has to tell them apart by the
        // clicked view's id; the debouncing base class drops a further click that arrives before
        // the previous one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Display-only views are found and cast in one call and get no listener, so they need no
        // private holder field.
        target.mAudioPlayerAnimIv = Utils.findRequiredViewAsType(source, R.id.musci_player_iv_icon, "field 'mAudioPlayerAnimIv'", ImageView.class);
        target.mAudioPlayerSeekBar = Utils.findRequiredViewAsType(source, R.id.audio_player_seek_bar, "field 'mAudioPlayerSeekBar'", SeekBar.class);
        target.mAudioPlayerCurrentTime = Utils.findRequiredViewAsType(source, R.id.audio_player_current_time, "field 'mAudioPlayerCurrentTime'", TextView.class);
        target.mAudioPlayerTotalTime = Utils.findRequiredViewAsType(source, R.id.audio_player_total_time, "field 'mAudioPlayerTotalTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.audio_player_iv_play_mode, "field 'mAudioPlayerIvPlayMode' and method 'onViewClicked'");
        target.mAudioPlayerIvPlayMode = Utils.castView(view, R.id.audio_player_iv_play_mode, "field 'mAudioPlayerIvPlayMode'", ImageView.class);
        playModeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.audio_player_iv_songs_list, "field 'mAudioPlayerIvSongsList' and method 'onViewClicked'");
        target.mAudioPlayerIvSongsList = Utils.castView(view, R.id.audio_player_iv_songs_list, "field 'mAudioPlayerIvSongsList'", ImageView.class);
        songsListClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.audio_player_iv_previous, "field 'mAudioPlayerIvPrevious' and method 'onViewClicked'");
        target.mAudioPlayerIvPrevious = Utils.castView(view, R.id.audio_player_iv_previous, "field 'mAudioPlayerIvPrevious'", ImageView.class);
        previousClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.audio_player_iv_play, "field 'mAudioPlayerIvPlay' and method 'onViewClicked'");
        target.mAudioPlayerIvPlay = Utils.castView(view, R.id.audio_player_iv_play, "field 'mAudioPlayerIvPlay'", ImageView.class);
        playClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.audio_player_iv_next, "field 'mAudioPlayerIvNext' and method 'onViewClicked'");
        target.mAudioPlayerIvNext = Utils.castView(view, R.id.audio_player_iv_next, "field 'mAudioPlayerIvNext'", ImageView.class);
        nextClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.audio_player_iv_collect_songs, "field 'mAudioPlayerIvCollectSongs' and method 'onViewClicked'");
        target.mAudioPlayerIvCollectSongs = Utils.castView(view, R.id.audio_player_iv_collect_songs, "field 'mAudioPlayerIvCollectSongs'", ImageView.class);
        collectSongsClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.audio_player_iv_songs_down_load, "field 'mAudioPlayerIvSongsDownLoad' and method 'onViewClicked'");
        target.mAudioPlayerIvSongsDownLoad = Utils.castView(view, R.id.audio_player_iv_songs_down_load, "field 'mAudioPlayerIvSongsDownLoad'", ImageView.class);
        songsDownLoadClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.audio_player_iv_songs_timer, "field 'mAudioPlayerIvSongsTimer' and method 'onViewClicked'");
        target.mAudioPlayerIvSongsTimer = Utils.castView(view, R.id.audio_player_iv_songs_timer, "field 'mAudioPlayerIvSongsTimer'", ImageView.class);
        songsTimerClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The timing text is read between the timer icon and the lyric button but gets no click
        // listener.
        target.mAudioPlayerTimingTv = Utils.findRequiredViewAsType(source, R.id.audio_player_timing_tv, "field 'mAudioPlayerTimingTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.audio_player_songs_lyric, "field 'mAudioPlayerSongsLyric' and method 'onViewClicked'");
        target.mAudioPlayerSongsLyric = Utils.castView(view, R.id.audio_player_songs_lyric, "field 'mAudioPlayerSongsLyric'", ImageView.class);
        songsLyricClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mAudioPlayerBufferProgressBar = Utils.findRequiredViewAsType(source, R.id.audio_player_buffer_progress_bar, "field 'mAudioPlayerBufferProgressBar'", ProgressBar.class);
        target.mAudioPlayerViewPager = Utils.findRequiredViewAsType(source, R.id.audio_player_view_pager, "field 'mAudioPlayerViewPager'", ViewPager.class);
        // Bound as a plain View with no cast, so any widget type under this id is accepted.
        target.mAudioPlayerDiscussLine = Utils.findRequiredView(source, R.id.audio_player_discuss_line, "field 'mAudioPlayerDiscussLine'");
        target.mAudioPlayerDiscussTitleTv = Utils.findRequiredViewAsType(source, R.id.audio_player_discuss_title_tv, "field 'mAudioPlayerDiscussTitleTv'", TextView.class);
        target.mAudioPlayerDiscussCountTv = Utils.findRequiredViewAsType(source, R.id.audio_player_discuss_count_tv, "field 'mAudioPlayerDiscussCountTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.audio_player_writer_discuss, "field 'mAudioPlayerWriterDiscuss' and method 'onViewClicked'");
        // The two discussion controls are cast to Button rather than ImageView, so the layout must
        // declare a Button or a subclass under these ids.
        target.mAudioPlayerWriterDiscuss = Utils.castView(view, R.id.audio_player_writer_discuss, "field 'mAudioPlayerWriterDiscuss'", Button.class);
        writerDiscussClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.audio_player_more_discuss, "field 'mAudioPlayerMoreDiscuss' and method 'onViewClicked'");
        target.mAudioPlayerMoreDiscuss = Utils.castView(view, R.id.audio_player_more_discuss, "field 'mAudioPlayerMoreDiscuss'", Button.class);
        moreDiscussClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.commentContentRv = Utils.findRequiredViewAsType(source, R.id.comment_content_rv, "field 'commentContentRv'", RecyclerView.class);
        // The field mAudioPlayerProgressBar is bound to the comment_content_progress_bar id, which
        // sits with the comment list rather than the audio player ids.
        target.mAudioPlayerProgressBar = Utils.findRequiredViewAsType(source, R.id.comment_content_progress_bar, "field 'mAudioPlayerProgressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        MusicActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each bound field drops the activity's references to these views.
        target.mAudioPlayerTitleView = null;
        target.mAudioPlayerAnimIv = null;
        target.mAudioPlayerSeekBar = null;
        target.mAudioPlayerCurrentTime = null;
        target.mAudioPlayerTotalTime = null;
        target.mAudioPlayerIvPlayMode = null;
        target.mAudioPlayerIvSongsList = null;
        target.mAudioPlayerIvPrevious = null;
        target.mAudioPlayerIvPlay = null;
        target.mAudioPlayerIvNext = null;
        target.mAudioPlayerIvCollectSongs = null;
        target.mAudioPlayerIvSongsDownLoad = null;
        target.mAudioPlayerIvSongsTimer = null;
        target.mAudioPlayerTimingTv = null;
        target.mAudioPlayerSongsLyric = null;
        target.mAudioPlayerBufferProgressBar = null;
        target.mAudioPlayerViewPager = null;
        target.mAudioPlayerDiscussLine = null;
        target.mAudioPlayerDiscussTitleTv = null;
        target.mAudioPlayerDiscussCountTv = null;
        target.mAudioPlayerWriterDiscuss = null;
        target.mAudioPlayerMoreDiscuss = null;
        target.commentContentRv = null;
        target.mAudioPlayerProgressBar = null;

        // Removing the listeners drops the anonymous listener objects, which hold the final target
        // captured in the constructor, so the views no longer reach the activity through them.
        audioPlayerTitleClickView.setOnClickListener(null);
        audioPlayerTitleClickView = null;
        playModeClickView.setOnClickListener(null);
        playModeClickView = null;
        songsListClickView.setOnClickListener(null);
        songsListClickView = null;
        previousClickView.setOnClickListener(null);
        previousClickView = null;
        playClickView.setOnClickListener(null);
        playClickView = null;
        nextClickView.setOnClickListener(null);
        nextClickView = null;
        collectSongsClickView.setOnClickListener(null);
        collectSongsClickView = null;
        songsDownLoadClickView.setOnClickListener(null);
        songsDownLoadClickView = null;
        songsTimerClickView.setOnClickListener(null);
        songsTimerClickView = null;
        songsLyricClickView.setOnClickListener(null);
        songsLyricClickView = null;
        writerDiscussClickView.setOnClickListener(null);
        writerDiscussClickView = null;
        moreDiscussClickView.setOnClickListener(null);
        moreDiscussClickView = null;

        // Superclass cleanup runs last, the reverse of the constructor, where it ran first.
        super.unbind();
    }
}
