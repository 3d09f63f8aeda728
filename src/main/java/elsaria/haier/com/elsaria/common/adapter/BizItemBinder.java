/*
 * Base for the list item binders here: it stores the layout mode passed in, which subclasses
 * compare against MODE_BIG and MODE_SMALL, and it builds an mm:ss formatter in the default locale.
 */
package elsaria.haier.com.elsaria.common.adapter;

import com.telvarix.adapter.LightItemBinder;

import java.text.SimpleDateFormat;
import java.util.Locale;

public abstract class BizItemBinder<D> extends LightItemBinder<D> {

    public static final int MODE_BIG   = 0;
    public static final int MODE_SMALL = 1;

    protected int            mLayoutMode;
    SimpleDateFormat mMmssSdf;

    public BizItemBinder(int layoutMode) {
        mLayoutMode = layoutMode;
        mMmssSdf = new SimpleDateFormat("mm:ss", Locale.getDefault());
    }

}
