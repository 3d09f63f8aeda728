/*
 * Lets a view hand out its IDelegate helper and its ViewOpts.
 */
package com.telvarix.component.basic.app.view;

import com.telvarix.component.basic.app.IDelegate;

public interface IView {

    IDelegate getViewDelegate();

    ViewOpts getViewOpts();

}
