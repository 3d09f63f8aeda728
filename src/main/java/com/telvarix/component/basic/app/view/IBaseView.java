/*
 * Declares a generic findViewById, so callers get the view type they ask for without casting.
 */
package com.telvarix.component.basic.app.view;

import android.view.View;

public interface IBaseView {

    <T extends View> T findViewById(int id);

}
