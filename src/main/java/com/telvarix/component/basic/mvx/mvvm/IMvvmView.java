package com.telvarix.component.basic.mvx.mvvm;

import com.telvarix.component.basic.app.view.IElegantView;

/**
 * Declares no members of its own beyond those of IElegantView.
 */
public interface IMvvmView extends IElegantView {

}
