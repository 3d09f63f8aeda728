/*
 * An event that carries one int duration, fixed at construction and read-only afterwards.
 */
package elsaria.haier.com.elsaria.eventbus;

public class BookEvent {
    private int mDuration;

    public BookEvent(int duration) {
        mDuration = duration;
    }

    public int getDuration() {
        return mDuration;
    }
}
