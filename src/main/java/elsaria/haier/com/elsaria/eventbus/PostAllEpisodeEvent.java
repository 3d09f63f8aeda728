/*
 * A marker event with no fields, so its type alone is the signal it carries.
 */
package elsaria.haier.com.elsaria.eventbus;

public class PostAllEpisodeEvent {
}
