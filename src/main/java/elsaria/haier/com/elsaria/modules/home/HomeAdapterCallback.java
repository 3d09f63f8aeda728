/*
 * Lets an adapter hand an ImageView to its host through addAiv.
 */
package elsaria.haier.com.elsaria.modules.home;

import android.widget.ImageView;

public interface HomeAdapterCallback {
    void addAiv(ImageView aiv);
}
