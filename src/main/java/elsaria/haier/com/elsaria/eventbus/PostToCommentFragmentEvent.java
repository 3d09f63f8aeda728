/*
 * An event that carries one int video page number, given to the constructor and changeable later
 * through its setter.
 */
package elsaria.haier.com.elsaria.eventbus;

public class PostToCommentFragmentEvent {
    private int videoPage;

    public PostToCommentFragmentEvent(int videoPage) {
        this.videoPage = videoPage;
    }

    public int getVideoPage() {
        return videoPage;
    }

    public void setVideoPage(int videoPage) {
        this.videoPage = videoPage;
    }
}
