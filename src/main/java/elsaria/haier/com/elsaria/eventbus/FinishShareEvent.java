/*
 * An event that carries one message string, fixed when the event is constructed.
 */
package elsaria.haier.com.elsaria.eventbus;

public class FinishShareEvent {
    private String finishShareMessage;

    public FinishShareEvent(String finishShareMessage) {
        this.finishShareMessage = finishShareMessage;
    }
}
