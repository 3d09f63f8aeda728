/*
 * Holds a static onPostInit that takes an IInitFlow and does nothing, giving an empty post-init
 * step.
 */
package com.telvarix.component.basic.app.view;

public abstract class IInitFlow$$CC {

    public static void onPostInit(IInitFlow it) {
        // do nothing
    }

}
