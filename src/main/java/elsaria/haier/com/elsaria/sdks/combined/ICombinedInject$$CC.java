/*
 * Static registerPush hook that takes an ICombinedInject and a Context and does nothing.
 */
package elsaria.haier.com.elsaria.sdks.combined;

import android.content.Context;

abstract public class ICombinedInject$$CC {
	static public void registerPush(ICombinedInject inject, Context context) {
	}
}
