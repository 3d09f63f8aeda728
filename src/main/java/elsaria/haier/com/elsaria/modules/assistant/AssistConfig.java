/*
 * Mutable assistant settings: an environment code plus three on/off flags, saved and edited as one
 * object.
 */
package elsaria.haier.com.elsaria.modules.assistant;

public class AssistConfig {

    public int     env           = 1;
    public boolean debugSwValue  = true;
    public boolean toastSwValue  = true;
    public boolean entrySwValue  = true;
}
